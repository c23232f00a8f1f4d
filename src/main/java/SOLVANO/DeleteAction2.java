package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the owner's delete; the action event itself is not used.
 */
class DeleteAction2 extends AbstractAction {

    final MainWindow3 owner;

    DeleteAction2(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.delete();
    }
}
