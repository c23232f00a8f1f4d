/*
 * Swing action bound to Alt+Enter in the server list dialog; it calls onEdit on the owning dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditAction
    extends AbstractAction {
    final ServerListDialog owner;

    EditAction(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEdit();
    }
}
