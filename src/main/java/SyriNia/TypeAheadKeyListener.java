/*
 * Type-ahead for an editable combo box. On each letter, digit or space released in the editor, it
 * selects the first item that starts with the text before the caret.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeAheadKeyListener
        extends KeyAdapter {

    final EditableComboBox comboBox;

    TypeAheadKeyListener(EditableComboBox ect) {
        super();
        comboBox = ect;
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        char c = keyEvent.getKeyChar();
        // Keys without a printable character, such as arrows or Backspace, return here, so they
        // never change the selection.
        if (!Character.isLetterOrDigit(c) && !Character.isSpaceChar(c)) {
            return;
        }

        String currentString = comboBox.editorField.getText();
        // The caret offset is stored on the combo box, where other code can read it.
        comboBox.caretOffset = comboBox.editorField.getCaretPosition();

        String pattern = "";
        try {
            pattern = comboBox.editorField.getText(0, comboBox.caretOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int selectedItemIndex = -1;
        int count = comboBox.getItemCount();
        for (int i = 0; i < count; ++i) {
            String item = comboBox.getItemAt(i).toString();
            // The match is case-sensitive and uses each item's toString. For example, items
            // "Alpha" and "Beta" with "Be" typed select index 1. An empty prefix matches the first
            // item.
            if (item.indexOf(pattern) == 0) {
                selectedItemIndex = i;
                break;
            }
        }

        // When nothing matches, the current selection is left as it is.
        if (selectedItemIndex != -1) {
            comboBox.setSelectedIndex(selectedItemIndex);
            return;
        }
    }
}
