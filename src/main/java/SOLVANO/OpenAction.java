package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the owner's open; the action event itself is not used.
 */
class OpenAction extends AbstractAction {

    final MainWindow3 owner;

    OpenAction(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.open();
    }

}
