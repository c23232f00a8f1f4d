/*
 * Forwards item changes from the interval combo to owner.onIntervalChanged, which reacts only to
 * SELECTED events and ignores deselections.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IntervalItemListener implements ItemListener {
    final ServiceTimeDialog owner;

    IntervalItemListener(ServiceTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.onIntervalChanged(itemevent);
    }
}
