/*
 * Gathers the rows of an archive-log query into a list, turning each row into a ReportFilter
 * through ArchiveLogMapper; rows reported under any other listener id are refused.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import java.util.ArrayList;

class ArchiveLogCollector extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList entries = new ArrayList();
	final ArchiveLogDao owner;

	ArchiveLogCollector(ArchiveLogDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
			case (RESULT_ROW):
					entries.add(new ArchiveLogMapper().mapRow(rs));
					break;
			default:
					done = false;
		}
		return done;
	}
}
