/*
 * Forwards each action event unchanged to the owning SubscriberFrame's onImport; it holds no state
 * except that owner reference.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CardListButtonListener implements ActionListener {
    final SubscriberFrame owner;
    
    CardListButtonListener(SubscriberFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onImport(e);
    }
}
