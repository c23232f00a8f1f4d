/*
 * Relays every item state change from its component to owner.onPermissionChanged, passing the
 * event on unchanged.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterFormScopeListener implements ItemListener {
    final EmployeeFrame owner;

    FilterFormScopeListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onPermissionChanged(itemevent);
    }
}
