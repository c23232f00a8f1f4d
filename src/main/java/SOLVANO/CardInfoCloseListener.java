/*
 * Hides the owning CardInfoFrame when its close button fires, reaching the private hideWindow
 * through the static access$300 helper.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CardInfoCloseListener implements ActionListener {
    final CardInfoFrame owner;
    
    CardInfoCloseListener(CardInfoFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        CardInfoFrame.access$300(owner, e);
    }    
}
