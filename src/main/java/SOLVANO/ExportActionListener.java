/*
 * Passes each action event, unchanged, to the owning main window's onOpenDialog handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class ExportActionListener implements ActionListener {
	
	final MainFrame owner;
	
	ExportActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onOpenDialog( evt );
    }
}
