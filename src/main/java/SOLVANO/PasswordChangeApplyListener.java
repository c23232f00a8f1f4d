/*
 * Routes the password dialog's Apply click to PasswordChangeDialog.handleApplyAction, which runs
 * the password change.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordChangeApplyListener implements ActionListener {

	final PasswordChangeDialog dialog;

	PasswordChangeApplyListener(PasswordChangeDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleApplyAction(event);
	}
}
