/*
 * Turns each row delivered under RESULT_ROW into a CardRecord via ConfigMapper and appends it to
 * rows, which ConfigDao reads after its blocking request returns; other ids make handleRecord
 * return false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import java.util.ArrayList;

class ConfigCollector extends ResultHandlerAdapter {
	public static final int RESULT_ROW = 1;
	ArrayList rows = new ArrayList();
	final ConfigDao owner;

	public ConfigCollector(ConfigDao owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleRecord(int id, Row rs) {
		boolean done = true;
		switch (id) {
		case (RESULT_ROW):
			rows.add(new ConfigMapper(owner).toConfig(rs));
			break;
		default:
			done = false;
		}
		return done;
	}

}
