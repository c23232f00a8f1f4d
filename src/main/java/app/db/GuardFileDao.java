/*
 * Stores and reads file contents in GuardXFile. Writes use request type 6 and pass the content as
 * a second argument that fills the SQL's ? placeholder; reads collect EncryptedFile rows through a
 * GuardFileRowHandler. The name FTCP.BIN separates a station's main file from its other files, and
 * lookups by ident choose request type 1003 on servers at version 1.5.14 or later and 1001 below
 * it.
 */
package app.db;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.model.EncryptedFile;
import Util.Calendar;

import java.util.ArrayList;

public class GuardFileDao extends BaseDao {
    public GuardFileDao() {
    }

    // Doubles single quotes so a text value cannot end its SQL string literal early.
    private static String escapeSql(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

    // Compares dotted version strings part by part as numbers; missing parts count as 0.
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Returns -1, 0 or 1; "1.10" against "1.5.14" gives 1 because 10 is larger than 5.
            long p = versionPart(x, i);
            long q = versionPart(y, i);
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    // Leading digits of the given part, or 0 when the part is absent or has none.
    private static long versionPart(String[] parts, int i) {
        // Keeps the digits before the first non-digit: "14b" gives 14, and an absent or digitless
        // part gives 0.
        String digits = i < parts.length ? parts[i].trim().replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public void insertFile(EncryptedFile file) {
        // Station id, name and timestamp text are formatted into the SQL, while the bytes from
        // readContent travel separately as the value for the ? placeholder.
        String sql = String.format("INSERT INTO GuardXFile VALUES(NULL, '%d', '%s', '%s', ?);", new Object[]{file.getStationId(), escapeSql(file.getFileName()), file.getTimestamp().toString()});
        DbRequest req = new DbRequest();
        req.setRequestType(6);
        req.setArgs(sql, file.readContent());
        this.executeCommit(req);
    }

    public void updateFile(EncryptedFile file) {
        // The stored timestamp becomes the time at which this update is built, not the file's own
        // timestamp.
        String sql = String.format("UPDATE GuardXFile SET timestamp='%s', dataFile=? WHERE id='%d';", new Object[]{new Calendar().toString(), file.getType()});
        DbRequest req = new DbRequest();
        req.setRequestType(6);
        req.setArgs(sql, file.readContent());
        this.executeCommit(req);
    }

    public ArrayList loadFilesByAbonent(int abonentId) {
        String sql = String.format("SELECT g.id, g.ident, g.name, g.timeStamp, g.dataFile  FROM GuardXFile g INNER JOIN Stacje s ON(g.ident=s.ident) WHERE s.abonent_id='%d' and g.name='%s';", new Object[]{abonentId, "FTCP.BIN"});
        GuardFileRowHandler rh = new GuardFileRowHandler(this);
        DbRequest req = new DbRequest();
        req.setRequestType(1001);
        req.setListener(rh, 1);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
        System.out.println("ceate guardXFile " + (new Calendar()).toString());
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null; this lookup uses request type 1001 on every server version.
        return rh.rows.isEmpty() ? null : rh.rows;
    }

    public EncryptedFile loadFileByIdent(int ident) {
        System.out.println("ceate guardXFile " + (new Calendar()).toString());
        String sql = String.format("SELECT id, ident, name, timeStamp, dataFile  FROM GuardXFile WHERE ident='%d' and name='%s';", new Object[]{ident, "FTCP.BIN"});
        GuardFileRowHandler rh = new GuardFileRowHandler(this);
        DbRequest req = new DbRequest();
        String version = AppContext.getDocument().getServerVersion();
        if(compareVersion(version, "1.5.14") >= 0) {
            req.setRequestType(1003);
        } else {
            req.setRequestType(1001);
        }

        req.setListener(rh, 1);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
        System.out.println("ceate guardXFile " + (new Calendar()).toString());
        // Only the first matching row is returned, or null when none matches.
        return rh.rows.isEmpty() ? null : (EncryptedFile)rh.rows.get(0);
    }

    public ArrayList loadOtherFiles(int ident) {
        System.out.println("ceate guardXFile " + (new Calendar()).toString());
        String sql = String.format("SELECT id, ident, name, timeStamp, dataFile  FROM GuardXFile WHERE ident='%d' AND name !=\'%s\'", new Object[]{ident, "FTCP.BIN"});
        GuardFileRowHandler rh = new GuardFileRowHandler(this);
        DbRequest req = new DbRequest();
        String version = AppContext.getDocument().getServerVersion();
        if(compareVersion(version, "1.5.14") >= 0) {
            req.setRequestType(1003);
        } else {
            req.setRequestType(1001);
        }

        req.setListener(rh, 1);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
        System.out.println("ceate guardXFile " + (new Calendar()).toString());
        // Unlike loadFilesByAbonent, an empty result comes back as an empty list, not null.
        return rh.rows;
    }

    public void deleteByIdent(int ident) {
        // Removes every file of the station, FTCP.BIN included.
        String sql = String.format("DELETE FROM GuardXFile WHERE ident='%d'", new Object[]{ident});
        DbRequest req = new DbRequest();
        req.setRequestType(4);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
    }

    public void deleteFile(EncryptedFile file) {
        String sql = String.format("DELETE FROM GuardXFile WHERE id='%d'", new Object[]{file.getType()});
        DbRequest req = new DbRequest();
        req.setRequestType(4);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
    }
}
