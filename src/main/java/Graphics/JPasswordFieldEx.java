package Graphics;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Password field that takes at most maxLen characters.
 */
public class JPasswordFieldEx extends JPasswordField {

	private int maxLen = Integer.MAX_VALUE;

	public JPasswordFieldEx() {
		setDocument(new PlainDocument() {
			@Override
			public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
				int room = maxLen - getLength();
				if (text != null && room > 0) {
					super.insertString(offset, text.length() > room ? text.substring(0, room) : text, attributes);
				}
			}
		});
	}

	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}
}
