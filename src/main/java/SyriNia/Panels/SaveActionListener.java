/*
 * Runs the panel's save path when the save button fires; onSaveClicked validates the form, then
 * inserts or renames the entry.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
    private final PanelSubscriberIdent panel;

    /*package*/ SaveActionListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSaveClicked(evt);
    }
}
