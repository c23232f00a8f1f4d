/*
 * Result listener for ReactionDao that turns each action-1 record into a HistoryEntry and sets the
 * event given at construction as its operator. getReactions passes null, so entries from filtered
 * queries get a null operator.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;

class ReactionResultCollector extends ResultHandlerAdapter {
    ArrayList results = new ArrayList();

    public static final int ACTION_ADD = 1;

    final ReactionDao owner;

    private EventRecord query;

    public ReactionResultCollector(ReactionDao owner, EventRecord event) {
        this.owner = owner;
        query = event;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                HistoryEntry entry = new HistoryEntry(row);
                entry.setOperator(query);
                results.add(entry);
                break;
            default:
                return false;
        }
        return true;
    }
}
