/*
 * Saves the notes window's location and size to settings each time it moves or resizes, and
 * reloads its notes from the database whenever it is shown.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class NotesFrameAdapter extends ComponentAdapter {
	
	final NotesFrame owner;
	
	NotesFrameAdapter(NotesFrame owner) {
		this.owner = owner;
	}
	
  public void componentMoved( ComponentEvent event ) {
    owner.savePosition( event );
  }

 public void componentResized( ComponentEvent event ) {
    owner.saveSize( event );
  }

 public void componentShown( ComponentEvent event ) {
    owner.onShown( event );
  }
}
