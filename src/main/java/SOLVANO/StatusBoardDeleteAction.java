/*
 * Swing action that calls delete on the owning StatusBoardFrame each time it fires; the event is
 * ignored.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StatusBoardDeleteAction extends AbstractAction {

    final StatusBoardFrame owner;

    StatusBoardDeleteAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.delete();
    }
}
