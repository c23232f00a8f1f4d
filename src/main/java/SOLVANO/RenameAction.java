/*
 * Swing action that calls rename on the owning StatusBoardFrame whenever it fires; the event is
 * ignored.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RenameAction extends AbstractAction {

    final StatusBoardFrame owner;

    RenameAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.rename();
    }
}
