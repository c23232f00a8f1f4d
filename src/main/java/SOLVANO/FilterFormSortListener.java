package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Goes to onFormItemSelected, unlike the onFormItemChanged listeners.
 */
class FilterFormSortListener implements ItemListener {
    final EmployeeFrame owner;

    FilterFormSortListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onFormItemSelected(itemevent);
    }
}
