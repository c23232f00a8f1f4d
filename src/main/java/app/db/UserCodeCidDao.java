/*
 * Builds SQL for the usercodecid table and lists the entries of one abonent, joined to stacje by
 * ident and ordered by ident, XYZ and Q.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.ControlEntry;
import java.util.List;

public class UserCodeCidDao extends BaseDao {

	public UserCodeCidDao() {
	}

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static String selectByAbonent(int abonentId) {
		return String.format(
				"SELECT u.* FROM usercodecid u INNER JOIN stacje s ON (s.ident=u.ident) WHERE s.abonent_id=%d ORDER BY u.ident, u.XYZ, u.Q;",
				abonentId);
	}

	/**
	 * Six positional values in column order; the three text fields are escaped.
	 */
	public static String insertCode(ControlEntry entry) {
		return String.format(
				"INSERT INTO userCodeCid VALUES('%d', '%s', '%s', '%d', '%d', '%s');",
				entry.getCategoryText(), escape(entry.getQualifier()), escape(entry.getZoneName()), entry.getCategoryCode(),
				entry.getSubjectCode(), escape(entry.getDetail()));
	}

	/**
	 * Returns the gathered list, empty when the abonent has no rows.
	 */
	public List findCodes(int abonentId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		UserCodeCidCollector handler = new UserCodeCidCollector(this);
		request.setListener(handler, UserCodeCidCollector.RESULT_ROW);
		request.setArgs(new Object[] { selectByAbonent(abonentId) });
		executeCommit(request);
		return (handler.rows);
	}

}
