/*
 * Forwards each action event it receives to sendActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderSendListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderSendListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.sendActionPerformed(evt);
    }
}
