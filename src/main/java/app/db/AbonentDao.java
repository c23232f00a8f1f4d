/*
 * Builds SQL text for the Abonent table and sends it in DbRequest objects run by executeCommit.
 * Each lookup reads its result through a new AbonentCollector. Text values pass through sqlText
 * and numbers are formatted with %d. A lookup registers the collector with the row type it expects
 * before executeCommit runs, then reads the first collected item. Archived subscribers carry a
 * negative number, which the listing and search queries leave out through number>0.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.Subscriber;

/**
 * <p>Opis: Zarządzanie zmianami abonentów w bazie danych</p>
 */

public class AbonentDao extends BaseDao {

    private String selectDuplicateSql(Subscriber subscriber) {
        // Matches rows with the same number but a different abonent_id, so the subscriber never
        // finds itself.
        return String.format("SELECT * FROM Abonent WHERE number='%d' AND abonent_id!='%d';", subscriber.getAbonentNumber(), subscriber.getAbonentId());
    }
    private static String sqlText(Object value) {
        // String.valueOf turns null into the text null, and each ' becomes '' so the value stays
        // inside its quoted literal, e.g. O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }
    private String selectByIdSql(int abonentId) {
        return String.format("SELECT * FROM Abonent WHERE abonent_id='%d';", abonentId);
    }
    public static String selectAllSql(){
        return "SELECT * FROM Abonent WHERE number>0 ORDER BY number;";
    }
    public static String searchSql(String searchStr) {
        // An empty search falls back to the full listing. searchStr must not be null, because
        // length() is called on it.
        if (searchStr.length()==0)
            return selectAllSql();
        else {
            // %% emits a literal percent, so "ab" gives the LIKE pattern %ab%, which is matched
            // against the four text columns.
            String pattern = String.format("%%%s%%", searchStr.replace("'", "''"));
            return String.format("SELECT * FROM Abonent WHERE number>0 AND (imie LIKE '%1$s' OR adres LIKE '%1$s' OR tel LIKE '%1$s' OR info LIKE '%1$s');",pattern);
        }
    }
    private static String selectMaxIdSql() {
        return "SELECT max(abonent_id) FROM Abonent;";
    }
    private static String selectMaxNumberSql() {
        return "SELECT max(number) FROM Abonent;";
    }
    /**
     * Builds the insert query; the new number follows the current maximum
     */
    public static String insertSql(Subscriber subscriber) {
        // The id column gets NULL, and number is computed inside the INSERT as max(number)+1 over
        // the existing rows, e.g. a highest number of 41 gives the new subscriber 42.
        return  String.format("INSERT INTO Abonent "+
                    "SELECT NULL, max(number)+1, '%s', '%s', '%d', '%s', '%s', '%s', '%d', '%s', '%d', '%d', '%s' FROM Abonent;",
                    subscriber.isActive(), subscriber.getRegistrationDate().toString(), subscriber.getGroupId(),
                    sqlText(subscriber.getName()), sqlText(subscriber.getAddress()), sqlText(subscriber.getPhone()), subscriber.getStatus(),
                    sqlText(subscriber.getInfo()), subscriber.getRank(), subscriber.getLevel(), sqlText(subscriber.getComment()) );
    }

    /**
     * Builds the query setting the active flag (2 when active, 0 otherwise)
     */
    private String updateActiveSql( Subscriber subscriber, boolean active) {
        int activeFlag = active ? 2 : 0;
        return   String.format("UPDATE Abonent SET active='%d' WHERE abonent_id=%d",
                activeFlag, subscriber.getAbonentId());
    }
    /**
     * Archives the subscriber by giving it a negative number
     */
    public void archive(Subscriber subscriber) {
        DbRequest request = new DbRequest();
        request.setRequestType(9);
        // Negating the id gives a unique negative number, e.g. abonent_id 17 becomes number -17.
        // That drops the row from selectAllSql and searchSql, because both require number>0.
        int archiveNumber = - subscriber.getAbonentId();
        String sql = String.format("UPDATE Abonent Set number=%d, active='%d' WHERE abonent_id='%d';",
                archiveNumber, 1, subscriber.getAbonentId());
        request.setArgs("UPDATE", Integer.toString(subscriber.getAbonentId()), sql);
        executeCommit(request);
    }
    /**
     * Changes the subscriber's active flag
     */
    public void setActive(Subscriber subscriber, boolean active) {
        String sql = updateActiveSql(subscriber, active);
        DbRequest request = new DbRequest();
        request.setRequestType(9);
        request.setArgs("UPDATE", Integer.toString(subscriber.getAbonentId()), sql);
        executeCommit(request);
    }
    /**
     * Sends a START or STOP command for the subscriber and returns the answer
     */
    public boolean sendStartStop(boolean active, int abonentId) {
        AbonentCollector collector = new AbonentCollector(this);
        String operation = active?"START":"STOP";
        String[] params = new String[]{ operation, Integer.toString(abonentId) };

        DbRequest request = new DbRequest();
        request.setRequestType(12);
        request.setListener(collector, AbonentCollector.BOOL_TYPE);
        request.setArgs(params[0], params[1]);
        executeCommit(request);
        // The collector was registered for BOOL_TYPE, so the first item is the Boolean answer. If
        // no row is delivered, get(0) throws IndexOutOfBoundsException.
        return (boolean) collector.items.get(0);
    }
    /**
     * Executes a query returning a single integer
     */
    private int queryInt(String sql) {
        AbonentCollector collector = new AbonentCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, AbonentCollector.INT_TYPE);
        request.setArgs(sql);
        executeCommit(request);
        // The first collected Integer is unboxed, and an empty result throws from get(0).
        return (int) collector.items.get(0);
    }

    public int getMaxNumber() {
        return queryInt(selectMaxNumberSql());
    }
    public int getMaxId() {
        return queryInt(selectMaxIdSql());
    }
    /**
     * Finds another subscriber with the same number
     */
    public Subscriber findDuplicate(Subscriber data) {
        AbonentCollector collector = new AbonentCollector(this);
        String sql = selectDuplicateSql(data);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, AbonentCollector.ABONENT_TYPE);
        request.setArgs(sql);
        executeCommit(request);
        // Only the first match is returned, and null means the number is free for this subscriber.
        return  collector.items.isEmpty() ? null : (Subscriber) collector.items.get(0);
    }
    /**
     * Finds the subscriber by id
     */
    public Subscriber findById(int abonetnId) {
        AbonentCollector collector = new AbonentCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, AbonentCollector.ABONENT_TYPE);
        request.setArgs(selectByIdSql(abonetnId));
        executeCommit(request);
        // Exactly one row is required; zero rows or more than one give null.
        return  ( collector.items.size()==1 ) ? (Subscriber) collector.items.get(0) : null;
    }
    /**
     * Imports all data, throws when the request reports an error
     */
    public void importAll( String data) throws QueryException {
        DbRequest request = new DbRequest();
        request.setRequestType(9);
        request.setArgs("INSERT_ALL", data);
        executeCommit(request);
        // The request's retry flag, read after execution, signals the failure, and the request's
        // label is passed to the QueryException.
        if (request.isRetry())
            throw new QueryException(request.getLabel());
    }
}
