package Util;

import javax.swing.JFormattedTextField;

/**
 * Accepts a whole number from min to max.
 */
public class IntegerVerifier extends FieldVerifier {

	private final int min;
	private final int max;

	public IntegerVerifier(int min, int max) {
		this(min, max, JFormattedTextField.COMMIT_OR_REVERT);
	}

	public IntegerVerifier(int min, int max, int mode) {
		super(mode);
		this.min = min;
		this.max = max;
	}

	@Override
	protected boolean accepts(String text) {
		try {
			int value = Integer.parseInt(text);
			return value >= min && value <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
