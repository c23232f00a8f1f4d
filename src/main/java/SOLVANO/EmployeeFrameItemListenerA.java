package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding selection changes to EmployeeFrame.access$900, shared by three
 * listeners.
 */
class EmployeeFrameItemListenerA implements ItemListener {
    final EmployeeFrame outer;

    EmployeeFrameItemListenerA(EmployeeFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        EmployeeFrame.access$900(outer, e);
    }
}
