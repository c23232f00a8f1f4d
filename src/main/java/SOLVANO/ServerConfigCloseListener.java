/*
 * Passes the close button's action event to ConfigFrame.onCancelClicked, which disposes the frame
 * directly instead of calling close().
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerConfigCloseListener implements ActionListener {
    final ConfigFrame owner;

    ServerConfigCloseListener(ConfigFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onCancelClicked(event);
    }
}
