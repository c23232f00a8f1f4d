/*
 * Relays each item state change, selections and deselections alike, unchanged to the owning
 * EmployeeFrame, keeping no state; the value listener shares this same target.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Goes to onSubscriberCheckChanged, unlike the onPermissionChanged listeners.
 */
class FilterFormOptionListener implements ItemListener {
    final EmployeeFrame owner;

    FilterFormOptionListener(EmployeeFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onSubscriberCheckChanged(itemevent);
    }
}
