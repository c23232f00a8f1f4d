/*
 * Bound to a released Escape key in the port dialog, it disposes the dialog through close().
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PortConfigEscapeAction extends AbstractAction {

	final PortConfigDialog dialog;

	PortConfigEscapeAction(PortConfigDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.close();
	}
}
