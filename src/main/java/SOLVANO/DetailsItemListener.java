/*
 * Forwards every item state change, both selections and deselections, unchanged to the owning
 * SubscriberEditorFrame's onItemChanged method.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetailsItemListener implements ItemListener {
    final SubscriberEditorFrame owner;

    DetailsItemListener(SubscriberEditorFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent i) {
        owner.onItemChanged(i);
    }
}
