/*
 * Forwards the CardInfoFrame's action button press to onDoIt, which builds and sends the card
 * request for the current state.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoItListener implements ActionListener {
    final CardInfoFrame owner;
    
    DoItListener(CardInfoFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDoIt(e);
    }    
}
