package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Goes to onRoleChanged, separate from the other item handlers.
 */
class FilterFormItemListener implements ItemListener {
    final EmployeeFrame owner;

    FilterFormItemListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onRoleChanged(itemevent);
    }
}
