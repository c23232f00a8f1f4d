/*
 * Passes each action event, unchanged, to the owning main window's onEmptyAction handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class ImportActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ImportActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onEmptyAction( evt );
    }
}
