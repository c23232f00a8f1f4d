package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close button handler; onCloseClicked disposes the server list dialog.
 */
class CloseListener2
    implements ActionListener {
    final ServerListDialog owner;

    CloseListener2(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCloseClicked(e);
    }
}
