/*
 * Turns each RESULT_ROW record into a VavDef and adds it to rows, which VavDefDao.listDefs
 * returns; other listener ids make handleRecord return false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.VavDef;
import java.util.ArrayList;

class VavDefCollector extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList rows = new ArrayList();
	final VavDefDao owner;

	VavDefCollector(VavDefDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
		case (RESULT_ROW):
			rows.add(new VavDef(rs));
			break;
		default:
			done = false;
		}
		return done;
	}
}
