/*
 * Relays each item state change, selections and deselections alike, unchanged to the owning
 * EmployeeFrame, holding no state beyond that reference.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Goes to onHistoryServiceChanged, unlike the onPermissionChanged listeners.
 */
class FilterFormSortListener implements ItemListener {
    final EmployeeFrame owner;

    FilterFormSortListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onHistoryServiceChanged(itemevent);
    }
}
