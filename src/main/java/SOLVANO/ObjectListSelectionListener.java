/*
 * On each selection change in TableFrame's troubleList, updates the frame's buttons and then sets
 * the list tooltip for the selected record.
 */
package SOLVANO;

import STAM.model.EventRecord;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ObjectListSelectionListener implements ListSelectionListener {

    private final TableFrame self;

    ObjectListSelectionListener(TableFrame r) {
        this.self = r;
    }

    public void valueChanged(ListSelectionEvent e) {
        // The selected value must be an EventRecord, or the cast throws.
        EventRecord selected = (EventRecord) self.troubleList.getSelectedValue();
        self.updateButtons();
        self.setTooltip(self.troubleList, selected);
    }
}
