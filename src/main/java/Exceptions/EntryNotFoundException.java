package Exceptions;

/**
 * An event or entry that was looked for is not there.
 */
public class EntryNotFoundException extends Exception {

	public EntryNotFoundException(String message) {
		super(message);
	}
}
