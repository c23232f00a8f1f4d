/*
 * Handles the reply to PortConfigDialog's port test. For the test message id, it starts applyPort
 * on a new thread when the second reply string is "OK", and otherwise shows a warning over the
 * dialog.
 */
package SOLVANO;

import STAM.ResultHandlerAdapter;
import SyriNia.Messages;

class PortConfigMessageHandler extends ResultHandlerAdapter {

	final PortConfigDialog dialog;

	PortConfigMessageHandler(PortConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean handleStrings(int messId, String[] list) {
		boolean proper = true;
		switch (messId) {

			/* 
			 * Tworzenie portu
			 */
			case PortConfigDialog.TEST_MESSAGE_ID:
				if (list[1].equals("OK")) {
					Thread applyThread = new PortConfigApplyThread(this);
					applyThread.start();
				} else {
					Messages.showMessage(dialog, "headerPort", "messPort_1", Messages.defaultMessageType);
				}
				break;
			default:
				// Any other message id ends here, and the method returns false.
				proper = false;
		}
		return proper;
	}
}
