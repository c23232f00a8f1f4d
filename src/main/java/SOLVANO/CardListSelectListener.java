package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes item state changes to the owning SubscriberFrame's onSelectAll handler.
 */
class CardListSelectListener implements ItemListener {
    final SubscriberFrame owner;

    CardListSelectListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onSelectAll(e);
    }
    
}
