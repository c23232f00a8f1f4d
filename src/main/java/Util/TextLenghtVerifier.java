package Util;

import javax.swing.JFormattedTextField;

/**
 * Accepts a text from minLength to maxLength characters long.
 */
public class TextLenghtVerifier extends FieldVerifier {

	private final int minLength;
	private final int maxLength;

	public TextLenghtVerifier(int minLength, int maxLength) {
		super(JFormattedTextField.COMMIT_OR_REVERT);
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	@Override
	protected boolean accepts(String text) {
		return text.length() >= minLength && text.length() <= maxLength;
	}
}
