/*
 * Builds and sends SQL for the Notatka table: insert, update, delete and a per-user listing.
 * Insert and update first call note.save(), then format every note field into a literal, escaping
 * the free-text values. Both also stamp the row with the current day's midnight counted in
 * minutes. Insert and select pass a NoteResultCollector so that returned rows come back as Note
 * objects; update and delete set no listener.
 */
package app.db;

import Util.Calendar;

import java.util.ArrayList;

import STAM.DbRequest;
import STAM.model.Employee;
import STAM.model.Note;
import validation.ValidationException;

public class NoteDao extends BaseDao {
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	private String buildInsertNoteSql(Note note) {
		Calendar todayDate = new Calendar();
		// midnight of the current day
		Calendar today = new Calendar(todayDate.get(java.util.Calendar.YEAR), todayDate
				.get(java.util.Calendar.MONTH), todayDate.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);

		// The first column is NULL so the database assigns the id; the 13 placeholders take the
		// arguments below one for one, in order.
		StringBuffer buf = new StringBuffer();
		buf
				.append("INSERT INTO Notatka VALUES(NULL, '%d', '%s', '%s', '%d', '%d', '%s', '%s', '%s', '%d', '%d', '%s', '%s', '%d');");
		// The last value uses long division by 60 000, so 3 600 000 ms gives 60 minutes; the two
		// date fields are written as yyyy-MM-dd text.
		String sql = String.format(buf.toString(), // INSERT INTO Notatka
													// VALUES(
				note.getOwnerId(), // '%d'
				escapeLiteral(note.getTitle()), // '%s'
				escapeLiteral(note.getCreated()), // '%s'
				note.getVisibility(), // '%d',
				note.getAccessFlags(), // '%d',
				escapeLiteral(note.getAuthor()), // '%s',
				note.getModified().toString("yyyy-MM-dd"), // '%s',
				note.getExpires().toString("yyyy-MM-dd"), // '%s',
				note.getMinutesSince2000(), // '%d',
				note.getKind(), // '%d',
				escapeLiteral(note.getBody()), // '%s',
				escapeLiteral(note.getExtra()), // '%s'
				today.getTimeInMillis() / (60 * 1000l)); // '%d');

		return sql;
	}

	private String buildUpdateNoteSql(Note note) {
		Calendar todayDate = new Calendar();
		// midnight of the current day
		Calendar today = new Calendar(todayDate.get(java.util.Calendar.YEAR), todayDate
				.get(java.util.Calendar.MONTH), todayDate.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);

		StringBuffer buf = new StringBuffer();
		// The SET list takes the same value order as the insert, and getNoteId fills the final %d
		// for the WHERE clause.
		buf
				.append("UPDATE Notatka SET typ='%d', nadawca='%s', wystawiona='%s', odbiorca='%d', kasowalnosc='%d', adresat='%s', waznaod='%s', waznado='%s', naczas='%d', dzientygodnia='%d', tytul='%s', tresc='%s', counter='%d' WHERE notatka_id='%d';");
		String sql = String.format(buf.toString(),
				note.getOwnerId(), // '%d'
				escapeLiteral(note.getTitle()), // '%s'
				escapeLiteral(note.getCreated().toString()), // '%s'
				note.getVisibility(), // '%d',
				note.getAccessFlags(), // '%d',
				escapeLiteral(note.getAuthor()), // '%s',
				note.getModified().toString("yyyy-MM-dd"), // '%s',
				note.getExpires().toString("yyyy-MM-dd"), // '%s',
				note.getMinutesSince2000(), // '%d',
				note.getKind(), // '%d',
				escapeLiteral(note.getBody()), // '%s',
				escapeLiteral(note.getExtra()), // '%s'
				today.getTimeInMillis() / (60 * 1000l), // '%d',
				note.getNoteId()); // '%d' );
		return sql;
	}

	public ArrayList getNotesByAuthor(Employee user) {
		NoteResultCollector collector = new NoteResultCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(collector, NoteResultCollector.ACTION_ADD);
		StringBuffer buf = new StringBuffer();
		buf
				.append("SELECT * FROM Notatka WHERE nadawca='%1$s' OR (typ!=%2$d AND nadawca!='%1$s') ORDER BY wystawiona;");
		// %1$s appears twice, so the login is given once. The result is every note this user sent,
		// plus notes from other senders whose typ is not 1, ordered by wystawiona.
		String sql = String.format(buf.toString(), escapeLiteral(user.getLogin()), 1);
		request.setArgs(new Object[] { sql });
		executeCommit(request);
		return collector.results;
	}

	public Note addNote(Note note) throws ValidationException {
		// If save throws ValidationException, no SQL is built or sent.
		note.save();
		String sql = buildInsertNoteSql(note);
		NoteResultCollector collector = new NoteResultCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setListener(collector, NoteResultCollector.ACTION_ADD);
		// Request type 2 also carries the table name, and the row it returns comes back through
		// the collector.
		request.setArgs(sql, "Notatka");
		executeCommit(request);
		// Throws IndexOutOfBoundsException when no row arrives through the listener.
		return (Note) collector.results.get(0);
	}

	public void updateNote(Note note) throws ValidationException {
		note.save();
		String sql = buildUpdateNoteSql(note);
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		// No listener is set, so nothing in the reply is read.
		request.setArgs(new Object[] { sql });
		executeCommit(request);
	}

	public void deleteNote(Note note) {
		StringBuffer buf = new StringBuffer();
		buf.append("DELETE FROM Notatka WHERE notatka_id='%d';");
		String sql = String.format(buf.toString(), note.getNoteId());
		DbRequest request = new DbRequest();
		// Delete uses request type 4, unlike the type 2 used for insert and update.
		request.setRequestType(4);
		request.setArgs(new Object[] { sql });
		executeCommit(request);
	}

}
