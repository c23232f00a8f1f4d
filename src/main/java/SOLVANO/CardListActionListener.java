/*
 * Holds the SubscriberFrame to act on and calls its closeWindow without reading the event, so
 * every source it is attached to has the same effect.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning SubscriberFrame's closeWindow.
 */
class CardListActionListener implements ActionListener {
    final SubscriberFrame owner;
    
    CardListActionListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.closeWindow();
    }
}
