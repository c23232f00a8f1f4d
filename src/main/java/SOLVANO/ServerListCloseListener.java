/*
 * Listener on the Close button; forwards the click to onCloseClicked, which calls onClose and so
 * disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerListCloseListener
    implements ActionListener {
    final ServerListDialog owner;

    ServerListCloseListener(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCloseClicked(e);
    }
}
