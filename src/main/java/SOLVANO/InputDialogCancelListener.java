/*
 * Forwards Cancel button presses to InputDialog.handleCancel, which hides the dialog with result
 * set to cancelResult.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputDialogCancelListener implements ActionListener {
    final InputDialog dialog;

    InputDialogCancelListener(InputDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        InputDialog.handleCancel(dialog, e);
    }

}
