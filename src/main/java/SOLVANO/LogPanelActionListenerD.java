package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling EventLogFrame.sendSelectedEvent with the event for every action.
 */
class LogPanelActionListenerD implements ActionListener {
    final EventLogFrame outer;

    LogPanelActionListenerD(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.sendSelectedEvent(e);
    }
}
