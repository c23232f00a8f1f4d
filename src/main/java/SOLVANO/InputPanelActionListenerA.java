package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to InputPanel.access$300.
 */
class InputPanelActionListenerA implements ActionListener {
    final InputPanel outer;

    InputPanelActionListenerA(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InputPanel.access$300(outer, e);
    }
}
