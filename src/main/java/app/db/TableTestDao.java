/*
 * Builds SQL for the tableTest table and reads the rows of one abonent through BaseDao with a
 * TableTestCollector.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.TestRecord;
import java.util.ArrayList;
import java.util.List;

public class TableTestDao extends BaseDao {

	public TableTestDao() {
	}

	public static String selectByIdents(ArrayList idents) {
		return String.format("SELECT * FROM tableTest t WHERE %s AND active='true' ORDER BY ident, type;", buildInClause(idents, "ident"));
	}
	
	/**
	 * The state filter is fixed at 2, so rows in state 2 are left out; abonent 5 gives WHERE
	 * s.abonent_id=5 AND t.state!=2.
	 */
	public static String selectByAbonent(int abonentId) {
		return String.format("SELECT t.* FROM tableTest t INNER JOIN stacje s ON (t.ident=s.ident) WHERE s.abonent_id=%d AND t.state!=%d ORDER BY t.ident, t.type;",
				abonentId, 2);
	}

	/**
	 * Positional insert of eight values and an empty last column; active is formatted as the text
	 * true or false.
	 */
	public static String insertRow(TestRecord testDef) {
		return String.format("INSERT INTO tableTest VALUES('%d', '%d', '%s', '%d', '%d', '%d', '%d', '%d', '');",
				testDef.getRecordId(), testDef.getTimeMode(), testDef.isActive(), testDef.getDuration(),
				testDef.getTolerance(), testDef.getOffset(), testDef.getState(), testDef.getWeight());
	}
	
	public List findRows(int abonentId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		TableTestCollector collector = new TableTestCollector(this);
		request.setListener(collector, TableTestCollector.RESULT_ROW);
		request.setArgs(new Object[]{selectByAbonent(abonentId)});
		executeCommit(request);
		return (collector.rows);
	}
	
}
