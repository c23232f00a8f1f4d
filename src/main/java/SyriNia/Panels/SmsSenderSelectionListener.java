/*
 * Forwards list selection changes to selectionValueChanged on the PanelSmsSender given at
 * construction, the handler for the first selection.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SmsSenderSelectionListener implements ListSelectionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderSelectionListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        sender.selectionValueChanged(evt);
    }
}
