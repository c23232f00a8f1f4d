/*
 * Wired to the notes window's edit button; passes each action event unchanged to onEdit.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class EditNoteListener implements ActionListener {
	
	final NotesFrame owner;
	
	EditNoteListener(NotesFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onEdit( evt );
    }
}
