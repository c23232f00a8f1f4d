/*
 * Swing action bound to Escape in the server list dialog; triggering it calls onClose, which
 * disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction
    extends AbstractAction {
    final ServerListDialog owner;

    CancelAction(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onClose();
    }
}
