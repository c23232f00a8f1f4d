package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning SubscriberFrame through access$200.
 */
class CardListActionListener implements ActionListener {
    final SubscriberFrame owner;
    
    CardListActionListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SubscriberFrame.access$200(this.owner, e);
    }
}
