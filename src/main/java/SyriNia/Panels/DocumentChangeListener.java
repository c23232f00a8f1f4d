/*
 * Forwards every document change, whether an insert, a removal or an attribute change, to the
 * wrapped InputDialog, which re-runs validateInput so the dialog's state follows the text as it is
 * typed.
 */
package SyriNia.Panels;

import SOLVANO.InputDialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    private InputDialog refreshTarget;

    public DocumentChangeListener(InputDialog refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        refreshTarget.validateInput();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        refreshTarget.validateInput();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        refreshTarget.validateInput();
    }

}
