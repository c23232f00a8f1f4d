/*
 * Checked exception that signals a cancelled operation and carries its message.
 */
package STAM;

public class CancelException extends Exception {
    public static final String CANCEL_MESSAGE = "Cancel";

    public CancelException(String message) {
        super(message);
    }
}
