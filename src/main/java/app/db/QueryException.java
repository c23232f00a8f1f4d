/*
 * Checked exception reporting a failed query by message or wrapped cause.
 */
package app.db;

public class QueryException extends Exception {

	public QueryException(String message) {
		super(message);
	}

	public QueryException(Exception e) {
		super(e);
	}
}
