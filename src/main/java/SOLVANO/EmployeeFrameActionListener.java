package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to EmployeeFrame.onCloseClicked unchanged.
 */
class EmployeeFrameActionListener implements ActionListener {
    final EmployeeFrame outer;

    EmployeeFrameActionListener(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onCloseClicked(e);
    }
}
