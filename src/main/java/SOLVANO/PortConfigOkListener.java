/*
 * Routes the port dialog's OK click to handleOkAction, which parses the port and sends the test
 * request.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortConfigOkListener implements ActionListener {

	final PortConfigDialog dialog;

	PortConfigOkListener(PortConfigDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.handleOkAction(event);
	}
}
