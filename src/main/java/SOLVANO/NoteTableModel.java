/*
 * Table model for notes. The constructor sets column names, editability and classes, then fills
 * the rows from a NoteList. Rows are also kept in the inherited map keyed by note id, so adding a
 * row whose id is already present updates the existing row rather than appending a duplicate.
 */
package SOLVANO;

import Util.Table.ObjectTableModel;
import Util.Table.TableObject;

import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JTable;

import STAM.model.Note;

class NoteTableModel extends ObjectTableModel {

  final NotesFrame frame;
  
  public NoteTableModel( NotesFrame frame, NoteList notes ) {
  	super();
    this.frame = frame;
    
    setColumnNames( getColumnNames() );
    setColumnEditable( getColumnEditable() );
    setColumnNames( getColumnNames() );
    setColumnClasses( getColumnClasses() );

    loadNotes( notes );
  }

  public String[] getColumnNames() {
    // Each label is read from resources/Bundle; a missing key makes getString throw
    // MissingResourceException.
    ResourceBundle b = ResourceBundle.getBundle("resources/Bundle");

    return new String[] { b.getString("Lp"), b.getString("Data_wystawienia"), b.getString("Nadawca"), b.getString("Tytul") };
  }

	public Class[] getColumnClasses() {
		return new Class[] { Integer.class, String.class, String.class, String.class };
	}

	public boolean[] getColumnEditable() {		
		// No column is editable, matching NoteRow's empty updateField.
		return new boolean[] { false, false, false, false };
	}

  public void loadNotes( NoteList notes ) {

    for( Iterator it = notes.iterator(); it.hasNext(); )
      addNote( new NoteRow( frame, (Note) it.next() ) );
  }

  public void setCellEditors(JTable table) {
  }
  
  public void setCellRenderers( JTable table ) {
  }  

  public void setLanguage(JTable table) {
  }
  
  /**
   * Column 0 holds the primary key, which is the note id.
   */
  public int getColumnIndexPK() {
    return 0;
  }
  		
  public void addNote( NoteRow i ) {
    // Adding note 7 appends one row; adding note 7 again finds it in the map and updates that row
    // in place.
    NoteRow old = (NoteRow) map.get( i.getPrimaryKey() );
    Object[] row = i.getTableObject();

    if( old == null ) {
      map.put( i.getPrimaryKey(), i );
      addRow( row );
    }
    else
      update( old, i );
  }

  public void add( TableObject object ) {
    addNote( (NoteRow) object );
  }

  public void refresh(Object object) {
    loadNotes((NoteList) object);
  }
}
