package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding selection changes to EmployeeFrame.onPermissionChanged, shared by three
 * listeners.
 */
class EmployeeFrameItemListenerB implements ItemListener {
    final EmployeeFrame outer;

    EmployeeFrameItemListenerB(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        outer.onPermissionChanged(e);
    }
}
