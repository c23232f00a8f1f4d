package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes each action event on to InputPanel.access$1600.
 */
class InputPanelActionListenerC implements ActionListener {
    final InputPanel outer;

    InputPanelActionListenerC(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InputPanel.access$1600(outer, e);
    }
}
