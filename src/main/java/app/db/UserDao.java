/*
 * Builds SQL for the User table and itself runs only password changes, through a blocking request
 * whose retry flag decides the result. The listing and the credential lookup both require
 * deleted=0. Name, address, phone and password text is escaped before formatting.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.Employee;

/**
 * This class is a front end to User table in database and performs access to
 * the table via DbRequest objects.
 */
public class UserDao extends BaseDao {

	public UserDao() {
	}

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static String selectAllActive() {
		return "SELECT * FROM User WHERE deleted=0 ORDER BY name;";
	}

	/**
	 * Matches name and password text as stored; rows with deleted other than 0 never match.
	 */
	public static String selectByCredentials(String name, String password) {
		return String.format(
				"SELECT * from User WHERE name='%s' AND password='%s' AND deleted=0;",
				escape(name), escape(password));
	}

	public static String deleteUser(Employee user) {
		return String.format("DELETE FROM User WHERE id='%d';", user.getId());
	}

	public static String updateUser(Employee user) {
		return String
				.format(
						"UPDATE User SET name='%s', address='%s', tel='%s', password='%s', status='%d', access='%d' WHERE id='%d';",
						escape(user.getLogin()), escape(user.getAddress()), escape(user.getPhone()),
						escape(user.getPassword()), user.getRole(), user.getRights(),
						user.getId());
	}
	
	/**
	 * Takes the new password from user.getAccess() rather than user.getPassword(), and changes
	 * only that column of the row with the user's id.
	 */
	private String updatePassword(Employee user) {
		return String
				.format(
						"UPDATE User SET password= '%s' WHERE id= '%d';",
						escape(user.getAccess().getPassword()), user.getId());
	}

	public static String insertUser(Employee user) {
		return String
				.format(
						"INSERT INTO User VALUES (NULL, '%s', '%s', '%s', '%s', '%d', '%d', 0, '');",
						escape(user.getLogin()), escape(user.getAddress()), escape(user.getPhone()),
						escape(user.getPassword()), user.getRole(), user.getRights());
	}

	public static String selectByName(String name) {
		return String.format("SELECT * FROM User WHERE name='%s';", escape(name));
	}

	/**
	 * Waits for the request, then returns false when it reports isRetry and true otherwise.
	 */
	public boolean changePassword(Employee user) {
		DbRequest request = new DbRequest();
		request.setRequestType(3);
		request.setArgs(new Object[] { updatePassword(user)});
		execute(request, true);
		if (request.isRetry()) {
			return false;
		}
		return true;
	}
}
