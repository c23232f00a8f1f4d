package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener calling LogPanel.showStatus with the event for every action.
 */
class LogPanelActionListenerB implements ActionListener {
    final LogPanel outer;

    LogPanelActionListenerB(LogPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.showStatus(e);
    }
}
