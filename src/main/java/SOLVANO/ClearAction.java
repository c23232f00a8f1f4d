/*
 * Swing action that clears the board returned by the owning StatusBoardFrame's getBoard, and
 * ignores the event itself.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearAction extends AbstractAction {

    final StatusBoardFrame owner;

    ClearAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.getBoard().clear();
    }
}
