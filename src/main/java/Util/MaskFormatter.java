package Util;

import java.text.ParseException;

/**
 * Input mask for a JFormattedTextField (# digit, H hex digit, * any character...), with the given
 * character standing for the places not yet typed.
 */
public class MaskFormatter extends javax.swing.text.MaskFormatter {

	public static MaskFormatter create(String mask, char placeholder) {
		MaskFormatter formatter = new MaskFormatter();
		try {
			formatter.setMask(mask);
		} catch (ParseException e) {
			throw new IllegalArgumentException(mask, e);
		}
		formatter.setPlaceholderCharacter(placeholder);
		return formatter;
	}
}
