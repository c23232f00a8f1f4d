/*
 * Forwards each action event it receives, unchanged, to the owning EmployeeFrame's onDeleteClicked
 * method, keeping no state of its own.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterFormSecondActionListener implements ActionListener {
    final EmployeeFrame owner;

    FilterFormSecondActionListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onDeleteClicked(evt);
    }
}
