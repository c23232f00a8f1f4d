package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning SubscriberFrame's onClearSearch handler.
 */
class CardListRefreshListener implements ActionListener {
    final SubscriberFrame owner;
    
    CardListRefreshListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onClearSearch(e);
    }
}
