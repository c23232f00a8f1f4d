/*
 * Result listener for ServerCommandClient.getUsers that wraps each action-1 string row in a
 * SubscriberEvent, in arrival order; other actions return false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.model.SubscriberEvent;

class UserListCollector extends ResultHandlerAdapter {
	ArrayList results = new ArrayList();

	public static final int ACTION_ADD = 1;

	final ServerCommandClient owner;

	public UserListCollector(ServerCommandClient owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleStrings(int action, String[] row) {
		switch (action) {
		case ACTION_ADD:
			results.add(new SubscriberEvent(row));
			break;
		default:
			return false;
		}
		return true;
	}
}
