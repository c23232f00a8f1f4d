package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes item state changes to the owning SubscriberFrame's onDetailsToggled handler.
 */
class CardListToggleListener implements ItemListener {
    final SubscriberFrame owner;

    CardListToggleListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onDetailsToggled(e);
    }
}
