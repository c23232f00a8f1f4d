package SOLVANO;

import STAM.model.EventRecord;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ObjectListSelectionListener implements ListSelectionListener {

    private final ObjectListPanel self;

    ObjectListSelectionListener(ObjectListPanel r) {
        this.self = r;
    }

    public void valueChanged(ListSelectionEvent e) {
        EventRecord selected = (EventRecord) self.troubleList.getSelectedValue();
        self.updateButtons();
        self.setTooltip(self.troubleList, selected);
    }
}
