/*
 * Sends text commands to the server as request type 22, with the command word as the first
 * argument and any parameters after it. Commands that return data (USER, COMM, INFO) go through
 * executeCommit with a collector, and their results come back as a list or a string. The SYNOPTIC
 * and STAMBOX commands use execute(request, false) and set no listener, so nothing in their reply
 * is read.
 */
package app.db;

import java.util.ArrayList;

import STAM.DbRequest;

public class ServerCommandClient extends BaseDao {
	public void sendRestCommand() {
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setArgs(new Object[] { "REST" });
		executeCommit(request);
	}

	public void sendTestCommand(String comPort) {
		String testModem = "1";
		String phoneModem = "-1";
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		// Arguments are TEST, the port, then the fixed strings 1 and -1.
		request.setArgs("TEST", comPort, testModem, phoneModem);
		executeCommit(request);
	}

	public ArrayList getUsers() {
		UserListCollector collector = new UserListCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setListener(collector, UserListCollector.ACTION_ADD);
		request.setArgs(new Object[] { "USER" });
		executeCommit(request);
		return collector.results;
	}

	public void initSynoptic() {
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setArgs("SYNOPTIC", "INIT");
		execute(request, false);
	}

	public void focusSynoptic(int code) {
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setArgs("SYNOPTIC", "FOCUS", Integer.toString(code));
		execute(request, false);
	}

	public void syncStamBox(String message) {
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setArgs("STAMBOX", "SYNC", message);
		execute(request, false);
	}

	public ArrayList getComms() {
		ServerCommandCollector collector = new ServerCommandCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setListener(collector, ServerCommandCollector.ACTION_ADD);
		request.setArgs(new Object[] { "COMM" });
		executeCommit(request);
		return collector.results;
	}

	public String getInfo() {
		InfoCollector collector = new InfoCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(22);
		request.setListener(collector, InfoCollector.ACTION_ADD);
		request.setArgs(new Object[] { "INFO" });
		executeCommit(request);
		// Returns the second string of the first row; with no row, or a first row of one element,
		// the result is "?/?".
		if (collector.results.size() > 0) {
			String[] values = (String[]) collector.results.get(0);
			if (values.length > 1)
				return values[1];
		}
		return "?/?";
	}
}
