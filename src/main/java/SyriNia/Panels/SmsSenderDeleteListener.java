/*
 * Forwards each action event it receives to deleteActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderDeleteListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderDeleteListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.deleteActionPerformed(evt);
    }
}
