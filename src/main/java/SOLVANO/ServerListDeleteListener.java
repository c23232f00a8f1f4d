/*
 * Listener on the Delete button; forwards the click to onDeleteClicked, which runs onDelete's
 * confirmation and removal.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerListDeleteListener
    implements ActionListener {
    final ServerListDialog owner;

    ServerListDeleteListener(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDeleteClicked(e);
    }
}
