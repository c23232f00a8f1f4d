/*
 * Forwards each action event it receives, unchanged, to the owning EmployeeFrame's onSaveClicked
 * method, keeping no state of its own.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterFormActionListener implements ActionListener {
    final EmployeeFrame owner;

    FilterFormActionListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onSaveClicked(evt);
    }
}
