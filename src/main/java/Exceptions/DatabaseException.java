package Exceptions;

/**
 * Error reported by the server in a table reply, e.g. "Error DataBase: " and the server's text.
 */
public class DatabaseException extends Exception {

	public DatabaseException(String title, String message) {
		super(title + ": " + message);
	}
}
