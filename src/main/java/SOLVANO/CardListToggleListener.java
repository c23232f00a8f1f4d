package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes item state changes to the owning SubscriberFrame through access$1700.
 */
class CardListToggleListener implements ItemListener {
    final SubscriberFrame owner;

    CardListToggleListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        SubscriberFrame.access$1700(this.owner, e);
    }
}
