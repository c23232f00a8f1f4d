/*
 * Editable combo box whose text editor gets a TypeAheadKeyListener and whose selection changes
 * rewrite the editor text, leaving the characters after caretOffset highlighted.
 */
package SyriNia;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Edytowalny combo box
 */
public class EditableComboBox extends JComboBox {


    /**
     * Pozycja kursora
     */
    public int caretOffset = 0;

    /**
     * pole tekstowe kursor
     */
    public JTextField editorField = null;

    public EditableComboBox() {
        super();
        setEditor(new BasicComboBoxEditor());
        setEditable(true);
    }

    /**
     * Selection changes (Listbox) include also Text field
     *
     * @param selectedIndex
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        super.setSelectedIndex(selectedIndex);
        Object item = getItemAt(selectedIndex);
        if (item == null) {
            return;
        }
        // Copies the chosen item into the editor, then selects from caretOffset to the end with
        // the caret kept at caretOffset: with caretOffset 2 and item "abcd", "ab" stays unselected
        // and "cd" is highlighted.
        editorField.setText(item.toString());
        editorField.setSelectionEnd(caretOffset + editorField.getText().length());

        editorField.moveCaretPosition(caretOffset);
    }

 
    /* Add KeyListener to text component */
    @Override
    public void setEditor(ComboBoxEditor editor) {
        super.setEditor(editor);
        // Only a JTextField editor is tracked and listened to; for any other editor component
        // editorField keeps its previous value.
        if (editor.getEditorComponent() instanceof JTextField) {
            editorField = (JTextField) editor.getEditorComponent();
            editorField.addKeyListener(new TypeAheadKeyListener(this));
        }
    }

 

}
