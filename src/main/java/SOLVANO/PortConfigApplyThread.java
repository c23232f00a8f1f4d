/*
 * Once the port test reply reports success, calls the dialog's applyPort on a newly started
 * thread.
 */
package SOLVANO;

class PortConfigApplyThread extends Thread {

	final PortConfigMessageHandler messageHandler;

	PortConfigApplyThread(PortConfigMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void run() {
		messageHandler.dialog.applyPort();
	}
}
