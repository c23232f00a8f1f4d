package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes toolbar action events to the owning StatusBoardFrame's onToolbarAction.
 */
class ToolbarActionListener implements ActionListener {

    final StatusBoardFrame owner;

    ToolbarActionListener(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onToolbarAction(e);
    }
}
