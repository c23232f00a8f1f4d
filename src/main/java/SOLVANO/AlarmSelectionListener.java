/*
 * Keeps a TableFrame's buttons and alarm-list tooltip in step with the alarm list's current
 * selection.
 */
package SOLVANO;

import STAM.model.EventRecord;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AlarmSelectionListener implements ListSelectionListener {

    final TableFrame owner;

    AlarmSelectionListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        // getSelectedValue yields null when the selection is cleared, and setTooltip then writes
        // an empty tooltip.
        final EventRecord rec = (EventRecord) owner.alarmList.getSelectedValue();
        owner.updateButtons();
        owner.setTooltip(owner.alarmList, rec);
    }
}
