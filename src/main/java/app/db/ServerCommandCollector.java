/*
 * Result listener for ServerCommandClient.getComms that turns each action-1 string row into
 * ComPort objects, skipping the row's first element. Rows under other actions return false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.model.ComPort;

class ServerCommandCollector extends ResultHandlerAdapter {
	ArrayList results = new ArrayList();

	public static final int ACTION_ADD = 1;

	final ServerCommandClient owner;

	public ServerCommandCollector(ServerCommandClient owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleStrings(int action, String[] row) {
		switch (action) {
		case ACTION_ADD:
			// first element is skipped, each following one is a port
			for (int i = 1; i < row.length; i++) {
				ComPort comm = new ComPort(row[i]);
				results.add(comm);
			}
			break;
		default:
			return false;
		}
		return true;
	}
}
