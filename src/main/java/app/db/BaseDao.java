package app.db;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.ResultHandlerAdapter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base implementation of database access facility.
 * All access to the database is made using DbRequest objects.
 */
public abstract class BaseDao {

	public static String buildInClause(ArrayList idents, String column) {
		StringBuffer orFilter = new StringBuffer();
		for (Iterator i = idents.iterator(); i.hasNext();) {
			orFilter.append(String.format("%s = %d ", column, i.next()));
			if (i.hasNext()) {
				orFilter.append(" OR ");
			}
		}
		return orFilter.toString();
	}
	
	protected void runQuery(ResultHandlerAdapter handler, String query, int listenerId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(handler, listenerId);
		request.setArgs(new Object[]{query});
		executeCommit(request);
	}
	
	
	/**
	 * Executes the request and blocks until it is finished.
	 */
	protected void executeCommit(DbRequest request) {
		execute(request, true);
	}
	
	protected void execute(DbRequest request, boolean commit) {
		AppContext.showDialogIn(request, null);
		if (commit) {
			request.waitForDone();
		}
	}

}
