/*
 * Passes each action event, unchanged, to the owning main window's onNotesAction handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener {
	
	final MainFrame owner;
	
	HelpActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onNotesAction(evt);
    }
}
