/*
 * Swing action that passes any trigger, such as the Alt+Insert shortcut, to the owning dialog's
 * onAdd.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddAction
    extends AbstractAction {
    final ServerListDialog owner;

    AddAction(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAdd();
    }
}
