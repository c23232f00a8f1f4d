/*
 * Reruns InputDialog.validateInput on every insert, removal or attribute change in the text
 * field's document, so the OK button's enabled state follows the current text while it is being
 * typed.
 */
package SOLVANO;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final InputDialog dialog;

    DocumentChangeListener(final InputDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void insertUpdate(final DocumentEvent e) {
        dialog.validateInput();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        dialog.validateInput();
    }

    @Override
    public void changedUpdate(final DocumentEvent e) {
        dialog.validateInput();
    }
}
