/*
 * Passes each action event, unchanged, to the owning main window's onServerSettings handler.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {

	final MainFrame owner;
	
	SaveActionListener(MainFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onServerSettings( evt );
    }
}
