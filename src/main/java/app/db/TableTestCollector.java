/*
 * Wraps each RESULT_ROW record in a TestRecord and appends it to rows for TableTestDao.findRows;
 * other listener ids make handleRecord return false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.TestRecord;
import java.util.ArrayList;

class TableTestCollector extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList rows = new ArrayList();
	final TableTestDao owner;

	TableTestCollector(TableTestDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
		case (RESULT_ROW):
			rows.add(new TestRecord(rs));
			break;
		default:
			done = false;
		}
		return done;
	}

}
