/*
 * A request that asks the server to send one SMS, with the arguments SENDSMS, 0, recipient,
 * message and code type.
 */
package app.db;

import STAM.DbRequest;

public class SmsCommand extends DbRequest {
	/**
	 * Stays false until setSent(true) is called; SmsSender returns this value.
	 */
	boolean sent = false;

	public SmsCommand(String recipient, String message, int codeType) {
		setRequestType(22);
		setArgs("SENDSMS", Integer.toString(0), recipient, message, Integer
				.toString(codeType));
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}
}
