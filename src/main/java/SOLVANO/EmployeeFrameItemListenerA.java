package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding selection changes to EmployeeFrame.onPermissionChanged, shared by three
 * listeners.
 */
class EmployeeFrameItemListenerA implements ItemListener {
    final EmployeeFrame outer;

    EmployeeFrameItemListenerA(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        outer.onPermissionChanged(e);
    }
}
