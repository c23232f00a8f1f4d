package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that hands every typed key to InputPanel.access$900 with its owner.
 */
class InputPanelKeyTypedAdapterA extends KeyAdapter {
    final InputPanel outer;

    InputPanelKeyTypedAdapterA(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        InputPanel.access$900(outer, e);
    }
}
