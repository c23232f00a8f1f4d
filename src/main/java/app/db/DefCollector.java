/*
 * Collects the rows of a Def query as EventDefinitions for DefDao.listDefs, leaving out those
 * whose type is 0; handleRecord returns true only for RESULT_ROW and false for any other listener
 * id.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EventDefinition;
import java.util.ArrayList;

class DefCollector extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList rows = new ArrayList();
	final DefDao owner;

	DefCollector(DefDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
			case (RESULT_ROW):
					EventDefinition def = new EventDefinition(rs);
					// definitions of type 0 are skipped
					if (def.getType() != 0) {
						rows.add(def);
					}
					break;
			default:
					done = false;
		}
		return done;
	}
}
