/*
 * Selects the whole text of a field whenever it gains focus, so typing replaces the old value.
 */
package SyriNia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;

public class SelectAllOnFocusListener extends FocusAdapter {

    private JTextField textField;

    public SelectAllOnFocusListener(JTextField field) {
        this.setTextField(field);
    }

    @Override
    public void focusGained(FocusEvent e) {
        textField.setText(textField.getText());
        int seleStartIndex = 0;
        int seleEndIndex = textField.getText().length();
        // The caret is placed at the end first, then the selection is widened to start at 0. For
        // "abc", the result is the range 0 to 3 with the caret at 3.
        textField.setCaretPosition(seleEndIndex);
        textField.setSelectionEnd(seleEndIndex);
        textField.setSelectionStart(seleStartIndex);
    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    public JTextField getTextField2() {
        return textField;
    }

    public void setTextField(JTextField textField) {
        this.textField = textField;
    }

    /**
     * Works only when the spinner's editor is a JSpinner.DefaultEditor; any other editor causes a
     * ClassCastException.
     */
    public static JTextField getSpinnerTextField(JSpinner spinner) {
        return (((JSpinner.DefaultEditor) spinner.getEditor()).getTextField());
    }
}
