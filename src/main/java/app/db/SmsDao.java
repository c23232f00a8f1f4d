/*
 * Builds SQL for the SMS table and reads one subscriber's messages. The static builders only
 * return text. getSmsByAbonent sends its SELECT as request type 1001 and collects SmsMessage
 * objects.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import STAM.DbRequest;
import STAM.model.SmsMessage;

public class SmsDao extends BaseDao {

	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * The condition comes from the inherited buildInClause applied to t.ident; this statement has
	 * no closing semicolon.
	 */
	public static String selectSmsByFilter(ArrayList idents) {
		StringBuffer buf = new StringBuffer();
		buf
				.append("SELECT s.* FROM SMS s INNER JOIN Tel t ON (s.GSM_tel_nr=t.GSM_tel_nr) WHERE %s ORDER BY t.ident");

		return String.format(buf.toString(), buildInClause(idents, "t.ident"));
	}

	/**
	 * Reaches the messages through two joins: phone number to tel, then ident to stacje.
	 */
	public static String selectSmsByAbonent(int abonentId) {
		StringBuffer buf = new StringBuffer();
		buf
				.append("SELECT sms.* FROM sms INNER JOIN tel t ON (sms.GSM_tel_nr= t.GSM_tel_nr) ");
		buf.append("INNER JOIN stacje s ON (t.ident= s.ident) WHERE ");
		buf.append("s.abonent_id=");
		buf.append(abonentId);
		buf.append(";");
		return buf.toString();
	}

	/**
	 * Seven quoted values in table column order. The text fields are escaped, and isEnabled is
	 * written as true or false.
	 */
	public static String insertSms(SmsMessage sms) {
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO SMS VALUES(");
		buf.append("'").append(escapeLiteral(sms.getRecipient())).append("', ");
		buf.append("'").append(escapeLiteral(sms.getNote())).append("', ");
		buf.append("'").append(sms.isEnabled()).append("', ");
		buf.append("'").append(escapeLiteral(sms.getCodeType())).append("', ");
		buf.append("'").append(escapeLiteral(sms.getCode())).append("', ");
		buf.append("'").append(escapeLiteral(sms.getGsmCode())).append("', ");
		buf.append("'").append(escapeLiteral(sms.getMessageText())).append("');");
		return buf.toString();
	}

	public List getSmsByAbonent(int abonentId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		SmsResultCollector collector = new SmsResultCollector(this);
		request.setListener(collector, SmsResultCollector.ACTION_ADD);
		request.setArgs(new Object[] { selectSmsByAbonent(abonentId) });
		executeCommit(request);
		return collector.results;
	}
}
