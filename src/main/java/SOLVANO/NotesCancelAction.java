/*
 * Bound to Escape by the notes window; it hides the window without disposing it.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NotesCancelAction extends AbstractAction {
	
	final NotesFrame owner;
	
	NotesCancelAction(NotesFrame owner) { 
		this.owner = owner;
	}
		
  public void actionPerformed( ActionEvent event ) {
    owner.hideWindow();
  }
}
