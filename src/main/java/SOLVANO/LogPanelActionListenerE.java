package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling LogPanel.openService with the event for every action.
 */
class LogPanelActionListenerE implements ActionListener {
    final LogPanel outer;

    LogPanelActionListenerE(LogPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.openService(e);
    }
}
