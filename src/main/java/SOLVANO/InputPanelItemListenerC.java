package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding each selection change to InputPanel.access$800, shared with siblings.
 */
class InputPanelItemListenerC implements ItemListener {
    final InputPanel outer;

    InputPanelItemListenerC(InputPanel outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        InputPanel.access$800(outer, e);
    }
}
