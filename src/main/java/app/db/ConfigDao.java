/*
 * Builds SQL for the config table and runs it through BaseDao as DbRequest objects, whose type
 * code and argument decide the work. Reads set a ConfigCollector as listener and, once
 * executeCommit has waited for the request, take the CardRecords it gathered. Writes carry only
 * the statement, except sendCardSerial, which sends four strings and does not wait. Text values
 * pass through escape before formatting; numbers are formatted with %d.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.CardRecord;
import STAM.model.SmsSettings;
import java.util.ArrayList;

public class ConfigDao extends BaseDao {

	/**
	 * Sent as the argument of the type 22 request that ends clearSmsSender.
	 */
	public static final String SMS_SENDER_SETTING = "SET_SMS_SENDER";
	/**
	 * Value of the name column that marks the SMS sender row, read by getSmsSender and deleted by
	 * clearSmsSender.
	 */
	public static final String SMS_SENDER_NAME = "senderSMS";

	public static final String GSM_KIND = "GSM";
	public static final String SMETH_KIND = "SMETH";
	public static final String CARD_NAME = "card";

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static String updatePort(int port) {
		return String.format("UPDATE config SET value=%d WHERE name='port';", port);
	}

	public static String selectVavConfig() {
		return "SELECT * FROM config WHERE name='VAV';";
	}

	private static String selectByName(String name) {
		return String.format("SELECT * FROM config WHERE name='%s';", escape(name));
	}

	private static String deleteByName(String name) {
		return String.format("DELETE FROM config WHERE name='%s';", escape(name));
	}

	/**
	 * kind is compared as a quoted literal, e.g. name "VAV" and kind 3 give WHERE name='VAV' AND
	 * kind='3'.
	 */
	private static String selectByNameAndKind(String name, int kind) {
		return String.format("SELECT * FROM config WHERE name='%s' AND kind='%d';",
				escape(name), kind);
	}

	private static String findByName(String name) {
		return String.format("SELECT * FROM config WHERE name='%s';", escape(name));
	}

	private static String deleteByNameAndKind(String name, int kind) {
		return String.format("DELETE FROM config WHERE name='%s' AND kind='%d';", escape(name), kind);
	}

	private static String deleteByNameAndSerial(String name, String serial) {
		return String.format("DELETE FROM config WHERE name='%s' AND serial='%s';",
				escape(name), escape(serial));
	}

	/**
	 * Positional insert of eleven values, so the argument order must match the table's columns;
	 * the boolean enabled flag goes through escape and is stored as the text true or false, and a
	 * null text field is written as the word null inside its quotes.
	 */
	private static String insertConfig(CardRecord card) {
		return String.format(
				"INSERT INTO config VALUES('%s', '%s', '%d', '%s', '%s', '%s', '%s', %d, %d, %d, %d);",
				escape(card.getType()), escape(card.getName()), card.getId(),
				escape(card.getOwnerName()), escape(card.isEnabled()), escape(card.getExpiryDate()),
				escape(card.getRemark()), card.getStatus(), card.getZoneMask(),
				card.getPartitionMask(), card.getUserMask());
	}


	/**
	 * Rewrites the row named VAV, storing name as value, id as kind, ownerName as serial, status
	 * as time, zoneMask as count and partitionMask as failure.
	 */
	public static String updateConfig(CardRecord vav) {
		return String
				.format(
						"UPDATE config SET value='%s', kind='%d', serial='%s', time='%d', count='%d', failure='%d' WHERE name='VAV';",
						escape(vav.getName()), vav.getId(), escape(vav.getOwnerName()), vav
								.getStatus(), vav.getZoneMask(), vav
								.getPartitionMask());
	}


	/**
	 * Returns the first stored sender row, or a new empty CardRecord when none exists, so callers
	 * never receive null.
	 */
	public CardRecord getSmsSender() {
		ConfigCollector collector = new ConfigCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(collector, ConfigCollector.RESULT_ROW);
		request.setArgs(new Object[]{selectByName(SMS_SENDER_NAME)});
		executeCommit(request);
		if (collector.rows.size()>0) {
			return (CardRecord) collector.rows.get(0);
		} else {
			return new CardRecord();
		}
	}


	/**
	 * Three blocking requests in order: the senderSMS row is deleted, the settings' record is
	 * inserted, and the type 22 request carrying SMS_SENDER_SETTING is sent only after both writes
	 * have completed.
	 */
	public void clearSmsSender(SmsSettings settings) {
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setArgs(new Object[]{deleteByName(SMS_SENDER_NAME)});
		executeCommit(request);
		
		request = new DbRequest();
		request.setRequestType(4);
		request.setArgs(new Object[]{insertConfig(settings.getSettings())});
		executeCommit(request);
		
		request = new DbRequest();
		request.setRequestType(22);
		request.setArgs(new Object[]{SMS_SENDER_SETTING});
		executeCommit(request);
	}

	/**
	 * Returns every row named card as a list of CardRecord, empty rather than null when nothing
	 * matches.
	 */
	public ArrayList listCardConfigs() {
		ConfigCollector collector = new ConfigCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(collector, ConfigCollector.RESULT_ROW);
		request.setArgs(new Object[]{findByName(CARD_NAME)});
		executeCommit(request);
		return (collector.rows);
	}

	public CardRecord getConfig(String name, int kind) {
		ConfigCollector collector = new ConfigCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(collector, ConfigCollector.RESULT_ROW);
		request.setArgs(new Object[]{selectByNameAndKind(name, kind)});
		executeCommit(request);
		if (collector.rows.size()>0) {
			return (CardRecord) collector.rows.get(0);
		} else {
			return new CardRecord();
		}
	}

	public void deleteCardConfigs() {
		DbRequest request = new DbRequest();
		request.setRequestType(4);
		request.setArgs(new Object[]{deleteByName(CARD_NAME)});
		executeCommit(request);
	}

	public void deleteCardSerial(String serial) {
		DbRequest request = new DbRequest();
		request.setRequestType(4);
		request.setArgs(new Object[]{deleteByNameAndSerial(CARD_NAME, serial)});
		executeCommit(request);
	}

	public void removeByNameAndKind(String name, int kind) {
		DbRequest request = new DbRequest();
		request.setRequestType(4);
		request.setArgs(new Object[]{deleteByNameAndKind(name, kind)});
		executeCommit(request);
	}

	public void saveConfig(CardRecord card) {
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setArgs(new Object[]{insertConfig(card)});
		executeCommit(request);
	}

	/**
	 * Returns without waiting, because execute is called with commit false and so skips
	 * waitForDone.
	 */
	public void sendCardSerial(int kind, String serial) {
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setArgs("CARD", Integer.toString(kind), serial, "CONFIG");
		execute(request, false);
	}

}
