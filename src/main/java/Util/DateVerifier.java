package Util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;

/**
 * Accepts a text that is wholly a valid date or time in the pattern.
 */
public class DateVerifier extends FieldVerifier {

	private final SimpleDateFormat format;

	public DateVerifier(String pattern) {
		this(pattern, JFormattedTextField.COMMIT_OR_REVERT);
	}

	public DateVerifier(String pattern, int mode) {
		super(mode);
		format = new SimpleDateFormat(pattern);
		format.setLenient(false);
	}

	@Override
	protected boolean accepts(String text) {
		ParsePosition position = new ParsePosition(0);
		return format.parse(text, position) != null && position.getIndex() == text.length();
	}
}
