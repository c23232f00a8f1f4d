/*
 * Routes the port dialog's Cancel click to handleCancelAction, which disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortConfigCancelListener implements ActionListener {

	final PortConfigDialog dialog;

	PortConfigCancelListener(PortConfigDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleCancelAction(event);
	}
}
