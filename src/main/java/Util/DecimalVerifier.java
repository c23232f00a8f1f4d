package Util;

/**
 * Accepts a text of digits, each from minDigit to maxDigit, at most maxLength long (a negative
 * maxLength sets no limit), e.g. a phone number.
 */
public class DecimalVerifier extends FieldVerifier {

	private final int minDigit;
	private final int maxDigit;
	private final int maxLength;

	public DecimalVerifier(int minDigit, int maxDigit, int maxLength, int mode) {
		super(mode);
		this.minDigit = minDigit;
		this.maxDigit = maxDigit;
		this.maxLength = maxLength;
	}

	@Override
	protected boolean accepts(String text) {
		if (maxLength >= 0 && text.length() > maxLength) {
			return false;
		}
		for (char c : text.toCharArray()) {
			if (c < '0' + minDigit || c > '0' + maxDigit) {
				return false;
			}
		}
		return true;
	}
}
