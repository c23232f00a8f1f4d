package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to EventLogFrame.closeTab.
 */
class LogPanelActionListenerA implements ActionListener {
    final EventLogFrame outer;

    LogPanelActionListenerA(EventLogFrame outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.closeTab(e);
    }
}
