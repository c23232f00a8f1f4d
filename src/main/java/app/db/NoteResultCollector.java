/*
 * Result listener for NoteDao that builds a Note from each action-1 reply, whether the reply
 * arrives as a Row record or as a string array. Both paths append to the same list in arrival
 * order, and other actions return false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.Note;

class NoteResultCollector extends ResultHandlerAdapter {
    ArrayList results = new ArrayList();

    public static final int ACTION_ADD = 1;

    final NoteDao owner;

    NoteResultCollector(NoteDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                results.add(new Note(row));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleStrings(int action, String[] row) {
        switch (action) {
            case ACTION_ADD:
                results.add(new Note(row));
                break;
            default:
                return false;
        }
        return true;
    }
}
