package SOLVANO;

import Util.Table.TableObject;

import STAM.model.Note;

/**
 * Adapts a note to a table row keyed by its note id, showing id, creation time, title and body;
 * cell edits are ignored.
 */
class NoteRow extends TableObject {

  final Note note;
	final NotesFrame frame;

  public NoteRow( NotesFrame frame, Note note ) {
  	super();    
	  this.frame = frame;
	  this.note = note;

    primaryKey = note.getNoteId();          
  }

  public Object[] getTableObject(  ) {
    return new Object[]{ primaryKey, note.getCreated(), note.getTitle(), note.getBody() };
  }

  public Note getNote() {
    return note;
  }

  public void updateField( int column, Object value ) {
  }
}
