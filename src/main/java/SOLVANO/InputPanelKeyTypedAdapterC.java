package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener sharing InputPanel.access$900 with the other typed-key adapters here.
 */
class InputPanelKeyTypedAdapterC extends KeyAdapter {
    final InputPanel outer;

    InputPanelKeyTypedAdapterC(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        InputPanel.access$900(outer, e);
    }
}
