/*
 * Passes each action event, unchanged, to the owning main window's onSynopticAction handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {
	
	final MainFrame owner;
	
	PrintActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onSynopticAction( evt );
    }
}
