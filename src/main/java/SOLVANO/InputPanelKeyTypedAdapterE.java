package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener sharing InputPanel.access$900 with the other typed-key adapters here.
 */
class InputPanelKeyTypedAdapterE extends KeyAdapter {
    final InputPanel outer;

    InputPanelKeyTypedAdapterE(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        InputPanel.access$900(outer, e);
    }
}
