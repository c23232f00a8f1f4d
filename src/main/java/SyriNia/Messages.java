package SyriNia;

import java.awt.Component;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import STAM.AppLogger;
import STAM.Dokument;

/**
 * Static message boxes. Type 2 asks yes/no and 13 asks for a confirmation (both return 0 for yes,
 * 1 for no or a closed window); 12 shows an error, every other type an information. A title or
 * message that is a key of resources/Bundle or of the "komunikat" scope is shown translated.
 */
public class Messages {

	public static int defaultMessageType = 10;

	private static Component defaultParent;

	public static int showMessage(Component parent, String title, String message, int type) {
		Component owner = (parent != null) ? parent : defaultParent;
		if (type == 2 || type == 13) {
			int answer = JOptionPane.showConfirmDialog(owner, text(message), text(title), JOptionPane.YES_NO_OPTION,
					(type == 2) ? JOptionPane.QUESTION_MESSAGE : JOptionPane.WARNING_MESSAGE);
			return (answer == JOptionPane.CLOSED_OPTION) ? JOptionPane.NO_OPTION : answer;
		}
		JOptionPane.showMessageDialog(owner, text(message), text(title),
				(type == 12) ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
		return JOptionPane.OK_OPTION;
	}

	/** Writes the message to the application log instead of showing it. */
	public static void logMessage(String title, String message, int type, Throwable cause) {
		AppLogger.logWithLevel((type == 12) ? Level.SEVERE : Level.INFO, title + ": " + message, cause);
	}

	public static void setDefaultParent(Component parent) {
		defaultParent = parent;
	}

	/** Until the main frame is first shown, the boxes open over it all the same. */
	public static void setDocument(Dokument document) {
		defaultParent = document.getMainFrame();
	}

	public static String text(String key) {
		if (key == null) {
			return null;
		}
		ResourceBundle bundle = STAM.Messages.getBundle();
		if (bundle.containsKey(key)) {
			return bundle.getString(key);
		}
		String text = app.config.Messages.translateScoped("komunikat", key);
		return "<empty>".equals(text) ? key : text;
	}
}
