package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener forwarding each selection change to SubscriberEditorFrame.onItemChanged, shared with siblings.
 */
class InputPanelItemListenerD implements ItemListener {
    final SubscriberEditorFrame outer;

    InputPanelItemListenerD(SubscriberEditorFrame outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        outer.onItemChanged(e);
    }
}
