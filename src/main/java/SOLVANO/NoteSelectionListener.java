/*
 * Each selection change in the notes table refreshes the owner's detail text and its edit and
 * delete button states.
 */
package SOLVANO;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class NoteSelectionListener implements ListSelectionListener {
	
	final NotesFrame owner;
	
	NoteSelectionListener(NotesFrame owner) {
		this.owner = owner;
	}
	
  public void valueChanged( ListSelectionEvent event ) {
    owner.updateDetails();
  }
}
