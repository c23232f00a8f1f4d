/*
 * Normalizes a phone number and sends one SMS through SmsCommand, returning that command's sent
 * flag.
 */
package app.db;

public class SmsSender extends BaseDao {
	public boolean sendSms(String recipient, String message, int codeType) {
		recipient = recipient.trim();
		// drop all spaces from the phone number
		StringBuffer buf = new StringBuffer();
		// Only space characters are removed, e.g. " 600 100 200 " becomes 600100200, while a tab
		// inside the number stays.
		for (int i = 0; i < recipient.length(); i++) {
			char chr = recipient.charAt(i);
			if (chr == ' ')
				continue;
			buf.append(chr);
		}
		recipient = buf.toString();
		SmsCommand request = new SmsCommand(recipient, message, codeType);
		executeCommit(request);
		System.out.println("Send sms: " + recipient + "  : " + message);
		return request.sent;
	}
}
