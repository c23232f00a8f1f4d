package Util;

import java.awt.KeyboardFocusManager;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.JTextComponent;

/**
 * Verifier of a text field. The mode is a focus-lost behaviour of JFormattedTextField: with
 * PERSIST (3) a wrong text keeps the focus in the field; with any other mode the last accepted
 * text (the text the field held when it took the focus, the last one that passed, or the one given
 * to setLastValue) is put back and the focus moves on.
 */
abstract class FieldVerifier extends InputVerifier {

	private final int mode;
	private String lastValue;

	static {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", event -> {
			if (event.getNewValue() instanceof JTextComponent) {
				JTextComponent field = (JTextComponent) event.getNewValue();
				if (field.getInputVerifier() instanceof FieldVerifier) {
					((FieldVerifier) field.getInputVerifier()).setLastValue(field.getText());
				}
			}
		});
	}

	FieldVerifier(int mode) {
		this.mode = mode;
	}

	protected abstract boolean accepts(String text);

	public void setLastValue(String value) {
		lastValue = value;
	}

	@Override
	public boolean verify(JComponent input) {
		return accepts(((JTextComponent) input).getText());
	}

	@Override
	public boolean shouldYieldFocus(JComponent input) {
		JTextComponent field = (JTextComponent) input;
		if (verify(input)) {
			lastValue = field.getText();
			return true;
		}
		if (mode == JFormattedTextField.PERSIST) {
			return false;
		}
		field.setText(lastValue);
		return true;
	}
}
