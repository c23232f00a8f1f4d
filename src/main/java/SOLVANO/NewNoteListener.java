/*
 * Wired to the notes window's new button; passes each action event unchanged to onNew.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class NewNoteListener implements ActionListener {
	
	final NotesFrame owner;
	
	NewNoteListener(NotesFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onNew( evt );
    }
}
