/*
 * Collects raw string rows from a server reply for ServerCommandClient.getInfo, keeping each
 * action-1 row as received and returning false for other actions.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;

class InfoCollector extends ResultHandlerAdapter {
	ArrayList results = new ArrayList();

	public static final int ACTION_ADD = 1;

	final ServerCommandClient owner;

	public InfoCollector(ServerCommandClient owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleStrings(int action, String[] row) {
		switch (action) {
		case ACTION_ADD:
			results.add(row);
			break;
		default:
			return false;
		}
		return true;
	}
}
