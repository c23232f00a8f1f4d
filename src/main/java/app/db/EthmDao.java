/*
 * Builds SQL for the Ethm table and runs each statement at once through executeCommit, reading
 * rows with an EthmRowHandler or, for a single number, a ValueResultHandler. addEthm and
 * updateEthm both call findFreeRecordNr for the config's channel first and write nothing,
 * returning false, when it yields -1 or a value above 255. Update and delete find their row by the
 * config's serial.
 */
package app.db;

import STAM.DbRequest;
import STAM.ValueResultHandler;
import STAM.model.Employee;
import STAM.model.EthmConfig;
import STAM.model.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class EthmDao extends BaseDao {
    public EthmDao() {
    }

    public static String buildSelectByIdents(ArrayList idents) {
        return String.format("SELECT * FROM Ethm WHERE %s ORDER BY ident;", buildInClause(idents, "ident"));
    }

    private static String buildSelectByIdent(int ident) {
        return String.format("SELECT * FROM Ethm WHERE ident='%d'", new Object[]{ident});
    }

    private static String buildSelectByAbonent(int abonentId) {
        // Reaches Ethm rows through Stacje by matching ident, so only devices at stations of that
        // abonent id come back, ordered by ident.
        return String.format("SELECT e.* FROM Ethm e INNER JOIN Stacje s ON (e.ident= s.ident) WHERE s.abonent_id= '%d' ORDER BY e.ident;", new Object[]{abonentId});
    }

    private static String buildFreeRecordNrQuery(int channel) {
        // Takes one value of table_int that no Ethm row with the same card_address uses as
        // record_nr; with no ORDER BY, which free value comes back is left to the database.
        return String.format("SELECT i FROM table_int WHERE i NOT IN (SELECT record_nr FROM Ethm WHERE card_address='%d') LIMIT 1;", new Object[]{channel});
    }

    // Doubles single quotes so a text value cannot end its SQL string literal early.
    private static String escapeSql(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

    public static String buildInsert(EthmConfig config) {
        return String.format("INSERT INTO Ethm VALUES(NULL, '%d', '%s', '%d', '%d', '%d', '%d', '%s');", new Object[]{config.getChannel(), escapeSql(config.getAddress()), config.getRecord(), config.getTest(), config.getNtest(), config.getEthmAddress(), escapeSql(config.getEthmIdent())});
    }

    private static String buildUpdate(EthmConfig config) {
        return String.format("UPDATE Ethm SET card_address='%d', identEthm='%s', ident='%d', record_nr='%d', test='%d', nTest='%d', ip='%s' WHERE id='%d'; ", new Object[]{config.getChannel(), escapeSql(config.getAddress()), config.getRecord(), config.getTest(), config.getNtest(), config.getEthmAddress(), escapeSql(config.getEthmIdent()), config.getSerial()});
    }

    private static String buildDelete(EthmConfig config) {
        return String.format("DELETE FROM Ethm WHERE id= '%d';", new Object[]{config.getSerial()});
    }

    public static String buildSelectByUserAndAbonent(Employee employee, Subscriber subscriber) {
        // Returns the Ethm rows an employee has ManipulatorAccess entries for at the subscriber's
        // stations, each with the value of the Config row named SMETH whose kind equals the card
        // address; the user id goes in through %s, the abonent id through %d.
        return String.format("SELECT e.*, c.value FROM ManipulatorAccess m INNER JOIN User u INNER JOIN Ethm e INNER JOIN Stacje s INNER JOIN Config c ON(m.userId= u.id AND m.ethmId= e.id AND s.ident=e.ident AND c.kind=e.card_address) WHERE u.id='%s' AND s.abonent_id='%d' AND c.name='SMETH';", new Object[]{employee.getId(), subscriber.getAbonentId()});
    }

    public List loadByAbonent(int abonentId) {
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(1001);
        EthmRowHandler handler = new EthmRowHandler(this);
        req.setListener(handler, 1);
        req.setArgs(new Object[]{buildSelectByAbonent(abonentId)});
        this.executeCommit(req);
        return handler.rows;
    }

    public List loadByIdent(int ident) {
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(1001);
        EthmRowHandler handler = new EthmRowHandler(this);
        req.setListener(handler, 1);
        req.setArgs(new Object[]{buildSelectByIdent(ident)});
        this.executeCommit(req);
        return handler.rows;
    }

    public int findFreeRecordNr(int channel) {
        String sql = buildFreeRecordNrQuery(channel);
        ValueResultHandler rhandler = new ValueResultHandler();
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(1001);
        req.setListener(rhandler, 1);
        req.setArgs(new Object[]{sql});
        this.executeCommit(req);
        // The result is whatever single value the handler read while executeCommit ran.
        return rhandler.getValue();
    }

    public boolean addEthm(EthmConfig config) {
        int nr = this.findFreeRecordNr(config.getChannel());
        // Only a result other than -1 and no larger than 255 lets the insert go ahead, and the
        // number is stored in the config before the SQL is built from it.
        if (nr != -1 && nr <= 255) {
            config.setTest(nr);
            STAM.DbRequest req = new DbRequest();
            req.setRequestType(2);
            req.setArgs(new Object[]{buildInsert(config)});
            this.executeCommit(req);
            return true;
        } else {
            return false;
        }
    }

    public void deleteEthm(EthmConfig config) {
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(4);
        req.setArgs(new Object[]{buildDelete(config)});
        this.executeCommit(req);
    }

    public boolean updateEthm(EthmConfig config, boolean EthmAttrChanged) {
        int nr = this.findFreeRecordNr(config.getChannel());
        // Same check as addEthm: without a usable number nothing is sent and false is returned;
        // otherwise a type 3 request carries the UPDATE.
        if (nr != -1 && nr <= 255) {
            config.setTest(nr);
            STAM.DbRequest req = new DbRequest();
            req.setRequestType(3);
            req.setArgs(new Object[]{buildUpdate(config)});
            this.executeCommit(req);
            return true;
        } else {
            return false;
        }
    }
}
