/*
 * Forwards each action event it receives to editActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderEditListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderEditListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.editActionPerformed(evt);
    }
}
