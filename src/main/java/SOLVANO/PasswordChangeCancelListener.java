/*
 * Routes the password dialog's Cancel click to PasswordChangeDialog.handleCancelAction, which
 * disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordChangeCancelListener implements ActionListener {

	final PasswordChangeDialog dialog;

	PasswordChangeCancelListener(PasswordChangeDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleCancelAction(event);
	}
}
