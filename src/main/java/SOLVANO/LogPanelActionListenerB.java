package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling EventLogFrame.showStatus with the event for every action.
 */
class LogPanelActionListenerB implements ActionListener {
    final EventLogFrame outer;

    LogPanelActionListenerB(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.showStatus(e);
    }
}
