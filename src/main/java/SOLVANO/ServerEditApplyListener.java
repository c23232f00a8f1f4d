/*
 * Routes the server dialog's Apply click to handleApplyAction, which stores the form as a new
 * Server and hides the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerEditApplyListener implements ActionListener {

	final ServerEditDialog dialog;

	ServerEditApplyListener(ServerEditDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleApplyAction(event);
	}
}
