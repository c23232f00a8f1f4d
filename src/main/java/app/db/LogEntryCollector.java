/*
 * Gathers action rows as ActionRecords; entries is created only on the first RESULT_ROW record, so
 * it stays null when the query returns no rows, and callers must check for null rather than
 * emptiness.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.ActionRecord;
import java.util.ArrayList;

class LogEntryCollector  extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList entries = null;
	final ActionDao owner;

	LogEntryCollector(ActionDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
			case (RESULT_ROW):
					if (entries==null) entries = new ArrayList();
					ActionRecord rec = new ActionRecord(rs);
					entries.add(rec);
					break;
			default:
					done = false;
		}
		return done;
	}
}
