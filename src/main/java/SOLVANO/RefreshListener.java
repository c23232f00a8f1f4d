/*
 * Wired to the refresh button; onRefresh reloads every note from the database.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	
	final NotesFrame owner;
	
	RefreshListener(NotesFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onRefresh( evt );
    }
}
