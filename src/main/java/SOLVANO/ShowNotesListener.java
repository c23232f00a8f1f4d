/*
 * Wired to the time button; onShowNotes opens the note dialog or shows a message.
 */
package SOLVANO;

import java.awt.event.ActionListener;

class ShowNotesListener implements ActionListener {
	
	final NotesFrame owner;
	
	ShowNotesListener(NotesFrame owner) {
		this.owner = owner;
	}
	
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      owner.onShowNotes( evt );
    }
}
