package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the owner's refresh; the action event itself is not used.
 */
class RefreshAction extends AbstractAction {

    final MainWindow3 owner;

    RefreshAction(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }
}
