package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards every selection change to SubscriberEditorFrame.onItemChanged unchanged.
 */
class InputPanelItemListenerA implements ItemListener {
    final SubscriberEditorFrame outer;

    InputPanelItemListenerA(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        outer.onItemChanged(e);
    }
}
