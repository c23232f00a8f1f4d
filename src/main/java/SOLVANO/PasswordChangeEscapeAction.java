/*
 * Bound to a released Escape key in the password dialog, it disposes the dialog through close().
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasswordChangeEscapeAction extends AbstractAction {

	final PasswordChangeDialog dialog;

	PasswordChangeEscapeAction(PasswordChangeDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.close();
	}
}
