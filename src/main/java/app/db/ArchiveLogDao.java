/*
 * Reads the ArchiveLog table by sending a fixed select through BaseDao.runQuery and gathering each
 * row with an ArchiveLogCollector; it also builds a select on Tel filtered by a list of idents.
 */
package app.db;

import java.util.ArrayList;

public class ArchiveLogDao extends BaseDao {

	public ArchiveLogDao() {
	}

	public static String selectByIdents(ArrayList idents) {
		return String.format("SELECT * FROM Tel WHERE %s ORDER BY ident", buildInClause(idents, "ident"));
	}
	
	private String archiveLogQuery() {
		return String.format("SELECT id, user, createDate, rangeFrom, rangeTo, description, fileName, fileId FROM ArchiveLog;");
	}

	public ArrayList listArchiveLogs() throws QueryException {
		ArchiveLogCollector collector = new ArchiveLogCollector(this);
		try {
			runQuery(collector, archiveLogQuery(), ArchiveLogCollector.RESULT_ROW);
		} catch (Exception e) {
			throw new QueryException(e );
		}
		return collector.entries;
	}
	
}
