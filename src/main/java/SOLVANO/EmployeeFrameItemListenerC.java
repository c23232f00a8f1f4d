package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding selection changes to EmployeeFrame.onPermissionChanged, shared by three
 * listeners.
 */
class EmployeeFrameItemListenerC implements ItemListener {
    final EmployeeFrame outer;

    EmployeeFrameItemListenerC(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        outer.onPermissionChanged(e);
    }
}
