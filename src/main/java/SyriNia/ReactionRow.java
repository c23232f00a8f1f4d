/*
 * Wraps one HistoryEntry as a table row keyed by a long primary key. It yields six cells: key,
 * date, delay, user name, text and comment.
 */
package SyriNia;

import STAM.model.HistoryEntry;
import Util.Calendar;
import Util.Table.TableObject;

class ReactionRow extends TableObject {

    HistoryEntry reaction;
    final EntryTablePanel owner;

    public ReactionRow(EntryTablePanel owner, long pk, HistoryEntry lr) {
        this.owner = owner;
        this.primaryKey = pk;
        this.reaction = lr;
    }

    public Object[] getTableObject() {
        // The delay is the entry's timestamp minus its operator's getOccurredAt() in milliseconds,
        // formatted by Calendar.toDiffString; an entry made 90000 ms after that time passes 90000.
        return new Object[]{primaryKey, reaction.getDate().toString(),
                    Calendar.toDiffString(reaction.getDate().getTimeInMillis() - reaction.getOperator().getOccurredAt().getTimeInMillis()),
                    reaction.getUserName(), reaction.getText(), reaction.getComment()};
    }

    public void updateField(int colIndex, Object fieldValue) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
