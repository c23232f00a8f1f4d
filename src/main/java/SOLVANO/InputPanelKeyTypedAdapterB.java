package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that hands every typed key to InputPanel.access$200 instead.
 */
class InputPanelKeyTypedAdapterB extends KeyAdapter {
    final InputPanel outer;

    InputPanelKeyTypedAdapterB(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        InputPanel.access$200(outer, e);
    }
}
