package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling EventLogFrame.openSelectedEvent with the event for every action.
 */
class LogPanelActionListenerC implements ActionListener {
    final EventLogFrame outer;

    LogPanelActionListenerC(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.openSelectedEvent(e);
    }
}
