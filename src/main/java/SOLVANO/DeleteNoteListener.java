/*
 * Wired to the notes window's delete button; passes each action event unchanged to onDelete.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class DeleteNoteListener implements ActionListener {
	
	final NotesFrame owner;
	
	DeleteNoteListener(NotesFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onDelete( evt );
    }
}
