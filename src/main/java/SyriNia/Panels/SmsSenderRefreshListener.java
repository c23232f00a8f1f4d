/*
 * Forwards each action event it receives to refreshActionPerformed on the PanelSmsSender given at
 * construction.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmsSenderRefreshListener implements ActionListener {
    private final PanelSmsSender sender;

    /*package*/ SmsSenderRefreshListener(PanelSmsSender sender) {
        this.sender = sender;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        sender.refreshActionPerformed(evt);
    }
}
