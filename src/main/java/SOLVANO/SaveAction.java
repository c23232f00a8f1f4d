/*
 * Swing action that calls save on the owning StatusBoardFrame whenever it fires; the event is
 * ignored.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAction extends AbstractAction {

    final StatusBoardFrame owner;

    SaveAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.save();
    }

}
