/*
 * Passes each action event, unchanged, to the owning main window's onHistoryLogAction handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ResetActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onHistoryLogAction(evt);
    }
}
