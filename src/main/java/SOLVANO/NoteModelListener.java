/*
 * Keeps the owner's note table in step with its NoteList. An add appends one row and a removal
 * drops the row found by note id, while a bulk add or a clear replaces the whole model with a
 * fresh one built from the list. The list is already updated when each event fires.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import STAM.model.Note;

class NoteModelListener implements PropertyChangeListener {
	
	final NotesFrame owner;
	
	NoteModelListener(NotesFrame owner) {
		this.owner = owner;
	}
	
  public void propertyChange( PropertyChangeEvent e ) {
    String type = e.getPropertyName();
    // The cast requires a NoteTableModel to be installed before any list event fires.
    NoteTableModel m = (NoteTableModel) owner.table.getModel();

    if( NoteList.ADD_EVENT.equals( type ) ) {
      m.addNote( new NoteRow( owner, (Note) e.getNewValue() ) );
    } else if( NoteList.ADD_ALL_EVENT.equals( type ) ) {
      NoteTableModel m2 = new NoteTableModel( owner, owner.notes );
      owner.table.setModel( m2 );
    } else if( NoteList.REMOVE_EVENT.equals( type ) ) {
      m.remove( m.getEntity( ((Note) e.getNewValue()).getNoteId() ) );
    } else if( NoteList.CLEAR_EVENT.equals( type ) ) {
      NoteTableModel m2 = new NoteTableModel( owner, owner.notes );
      owner.table.setModel( m2 );
    }
  }
}
