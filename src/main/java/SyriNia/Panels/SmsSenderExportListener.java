/*
 * Forwards each action event it receives to exportActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderExportListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderExportListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.exportActionPerformed(evt);
    }
}
