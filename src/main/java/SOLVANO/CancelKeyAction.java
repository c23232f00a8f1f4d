/*
 * Escape-key action bound by InputDialog that stores cancelResult as the dialog's result and hides
 * it, just as Cancel does.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelKeyAction extends AbstractAction {
    final InputDialog dialog;

    CancelKeyAction(final InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.result = InputDialog.cancelResult;
        dialog.setVisible(false);
    }
}
