/*
 * Forwards each action event it receives to clearActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderClearListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderClearListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.clearActionPerformed(evt);
    }
}
