/*
 * Forwards action events to AboutDialog.handleClose, passing along the AboutDialog instance given
 * at construction.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateListener implements ActionListener {
    final AboutDialog owner;

    ActionDelegateListener(AboutDialog aboutDialog) {
        this.owner = aboutDialog;
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        AboutDialog.handleClose(owner, e);
    }

}
