/*
 * Forwards each action event it receives to importActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderImportListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderImportListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.importActionPerformed(evt);
    }
}
