/*
 * Routes the server dialog's Cancel click to handleCancelAction, which clears the stored server
 * and hides the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerEditCancelListener implements ActionListener {

	final ServerEditDialog dialog;

	ServerEditCancelListener(ServerEditDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleCancelAction(event);
	}
}
