/*
 * When the server dialog's window is closing, clears the stored server so callers get no result.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ServerEditWindowListener extends WindowAdapter {

	final ServerEditDialog dialog;

	ServerEditWindowListener(ServerEditDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent event) {
		dialog.handleWindowClose(event);
	}
}
