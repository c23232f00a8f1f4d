package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling LogPanel.openSelectedEvent with the event for every action.
 */
class LogPanelActionListenerC implements ActionListener {
    final LogPanel outer;

    LogPanelActionListenerC(LogPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.openSelectedEvent(e);
    }
}
