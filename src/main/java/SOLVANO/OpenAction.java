/*
 * Swing action that calls open on the owning StatusBoardFrame whenever it fires; the event is
 * ignored.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenAction extends AbstractAction {

    final StatusBoardFrame owner;

    OpenAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.open();
    }

}
