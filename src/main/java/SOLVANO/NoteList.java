/*
 * Holds notes in an ArrayList and announces each change through the inherited fire method, passing
 * an event name, a null old value and the new value, so listeners can mirror the list. Every
 * mutator changes the list before firing.
 */
package SOLVANO;

import Util.FiredObject;

import java.util.ArrayList;
import java.util.Iterator;

import STAM.model.Note;

class NoteList extends FiredObject {

  public static final String ADD_EVENT = "add";
  public static final String ADD_ALL_EVENT = "addAll";
  public static final String REMOVE_EVENT = "remove";
  public static final String CLEAR_EVENT = "clear";

  private final ArrayList notes;

  NoteList() {
    this(new ArrayList());
  }

  private NoteList(ArrayList notes) {
    this.notes = notes;
  }

  void addNote( Note t ) {
    notes.add( t );
    fire( ADD_EVENT, null, t );
  }

  void addNotes( ArrayList lt ) {
    notes.addAll( lt );
    fire( ADD_ALL_EVENT, null, lt );
  }

  final void removeNote( Note t ) {
    notes.remove( t );
    fire( REMOVE_EVENT, null, t );
  }

  final void clearNotes() {
    notes.clear();
    // The clear event carries the list itself, not a note, as its new value.
    fire( CLEAR_EVENT, null, this );
  }

  public Iterator iterator() {
    return notes.iterator();
  }
}
