package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to LogPanel.access$400.
 */
class LogPanelActionListenerA implements ActionListener {
    final LogPanel outer;

    LogPanelActionListenerA(LogPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LogPanel.access$400(outer, e);
    }
}
