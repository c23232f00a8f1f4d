/*
 * Static builders that return SQL text for the ManipulatorAccess table; none of them runs a query,
 * so callers must send the string themselves. Only the serial in deleteManipulatorsByEthm is
 * quote-escaped. Every other value is appended through its string form as it is.
 */
package app.db;

public class ManipulatorAccessSql extends BaseDao {
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * The int is appended bare, e.g. 12 gives ...WHERE s.abonent_id=12; a row is returned only
     * when the matching user, ethm and station rows all exist.
     */
    public static String selectManipulatorsByAbonent(int abonentId) {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT m.* FROM ManipulatorAccess m INNER JOIN User u INNER JOIN ethm e INNER JOIN Stacje s ON (u.id= m.userId AND e.id = m.ethmId AND s.ident=e.ident) WHERE s.abonent_id=");
        buf.append(abonentId);
        buf.append(";");
        return buf.toString();
    }

    public static String deleteManipulatorsByEthm(STAM.model.EthmConfig ecd){
        StringBuffer buf = new StringBuffer();
         buf.append("DELETE FROM ManipulatorAccess WHERE ethmId='");
         buf.append(escapeLiteral(ecd.getSerial()));
         buf.append("'");
         buf.append(";");
        return buf.toString();
    }

    /**
     * The start millis value is matched against ethmId and the end millis value against userId,
     * and both must match for a row to be deleted.
     */
    public static String deleteManipulatorAccess(STAM.model.StartEndRecord ac){
        StringBuffer buf = new StringBuffer();
         buf.append("DELETE FROM ManipulatorAccess WHERE ethmId='");
         buf.append(ac.getStartMillis());
         buf.append("' AND userId='");
         buf.append(ac.getEndMillis());
         buf.append("'");
         buf.append(";");
        return buf.toString();
    }

    public static String deleteManipulatorsByUser(STAM.model.Employee user){
        StringBuffer buf = new StringBuffer();
         buf.append("DELETE FROM ManipulatorAccess WHERE userId='");
         buf.append(user.getId());
         buf.append("'");
         buf.append(";");
        return buf.toString();
    }

    /**
     * INSERT OR REPLACE with two values in table column order: start millis first, end millis
     * second, the same pairing deleteManipulatorAccess uses.
     */
    public static String replaceManipulatorAccess(STAM.model.StartEndRecord se){
        StringBuffer buf = new StringBuffer();
         buf.append("INSERT OR REPLACE INTO ManipulatorAccess VALUES('");
         buf.append(se.getStartMillis());
         buf.append("', '");
         buf.append(se.getEndMillis());
         buf.append("');");
        return buf.toString();
    }
}
