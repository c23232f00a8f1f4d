/*
 * Forwards list selection changes to secondSelectionValueChanged on the PanelSmsSender given at
 * construction, a different handler from the one SmsSenderSelectionListener calls.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SmsSenderSecondSelectionListener implements ListSelectionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderSecondSelectionListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        sender.secondSelectionValueChanged(evt);
    }
}
