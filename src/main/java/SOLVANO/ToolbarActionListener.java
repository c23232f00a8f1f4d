package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes toolbar action events to the owning MainWindow3's onToolbarAction.
 */
class ToolbarActionListener implements ActionListener {

    final MainWindow3 owner;

    ToolbarActionListener(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onToolbarAction(e);
    }
}
