package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards every selection change to InputPanel.access$800 unchanged.
 */
class InputPanelItemListenerA implements ItemListener {
    final InputPanel outer;

    InputPanelItemListenerA(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        InputPanel.access$800(outer, e);
    }
}
