package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning SubscriberFrame through access$1500.
 */
class CardListRefreshListener implements ActionListener {
    final SubscriberFrame owner;
    
    CardListRefreshListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SubscriberFrame.access$1500(this.owner, e);
    }
}
