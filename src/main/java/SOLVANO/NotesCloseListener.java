/*
 * Wired to the close button; the notes window only hides itself here, it is not disposed.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesCloseListener implements ActionListener {
	
	final NotesFrame owner;
	
	NotesCloseListener(NotesFrame owner) {
		this.owner = owner;
	}
	
  public void actionPerformed( ActionEvent event ) {
    owner.onClose( event );
  }
}
