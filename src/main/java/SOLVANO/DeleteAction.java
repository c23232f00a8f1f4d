/*
 * Swing action bound to Alt+Delete in the server list dialog; it calls onDelete, which asks for
 * confirmation first.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteAction
    extends AbstractAction {
    final ServerListDialog owner;

    DeleteAction(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDelete();
    }
}
