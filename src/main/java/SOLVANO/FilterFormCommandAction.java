/*
 * Swing action whose every invocation calls owner.closeDialog, ignoring the event; it is created
 * with no name or icon.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterFormCommandAction extends AbstractAction {
    final EmployeeFrame owner;

    FilterFormCommandAction(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.closeDialog();
    }
}
