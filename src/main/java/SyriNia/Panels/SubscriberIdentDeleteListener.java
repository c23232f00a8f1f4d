/*
 * Deletes the selected entry when the delete button fires, through the panel's onDeleteClicked.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberIdentDeleteListener implements ActionListener {
    private final PanelSubscriberIdent panel;

    /*package*/ SubscriberIdentDeleteListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onDeleteClicked(evt);
    }
}
