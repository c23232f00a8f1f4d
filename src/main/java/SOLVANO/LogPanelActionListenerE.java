package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling EventLogFrame.openService with the event for every action.
 */
class LogPanelActionListenerE implements ActionListener {
    final EventLogFrame outer;

    LogPanelActionListenerE(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.openService(e);
    }
}
