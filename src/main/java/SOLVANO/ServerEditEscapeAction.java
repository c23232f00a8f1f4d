/*
 * Bound to a released Escape key in the server dialog, it cancels: it clears the stored server and
 * hides the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ServerEditEscapeAction extends AbstractAction {

	final ServerEditDialog dialog;

	ServerEditEscapeAction(ServerEditDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.cancel();
	}
}
