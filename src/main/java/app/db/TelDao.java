/*
 * Manages the Tel table, which holds phone numbers per station ident. Read methods register a
 * TelCollector for ROW_TYPE on a DbRequest, run it with executeCommit and read the collected
 * NamedEntry items. insertSql and addTel write one row from a NamedEntry's id, value and label,
 * with text passed through sqlText before quoting.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import STAM.DbRequest;
import STAM.model.NamedEntry;

/**
 * <p>Opis: Obsługa bazy informacji o telefonach stacji</p>
 */
public class TelDao extends BaseDao {

    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    private String selectDuplicateSql(NamedEntry numberInfo) {
        // A row counts as a duplicate when it has the same GSM_tel_nr under a different ident.
        // LIMIT 1 is enough because only the presence of a row matters.
        return String.format(
            "SELECT * FROM Tel WHERE GSM_tel_nr='%s' AND ident!=%d LIMIT 1;",
            sqlText(numberInfo.getValue()), numberInfo.getId());
    }
    public static String selectByIdentsSql(ArrayList identList) {
        return String.format("SELECT * FROM Tel WHERE %s ORDER BY ident", buildInClause(identList,"ident"));
    }
    public String selectByIdentSql(Integer ident) {
        return String.format("SELECT * FROM Tel WHERE ident=%d;", ident );
    }
    /**
     * Tworzy treść zapytania SQL służącego do wstawienia do bazy
     * nowego rekordu telefonu stacji
     */
    public static String insertSql(NamedEntry number) {

        return String.format("INSERT INTO Tel VALUES('%d', '%s', '%s');",
            number.getId(),
            sqlText(number.getValue()),
            sqlText(number.getLabel())  );
    }

    public static String selectByAbonentSql(int abonentId) {
        // Joins through Stacje so that every phone of every station owned by the abonent is
        // returned.
        return String.format(
            "SELECT t.* FROM Tel t INNER JOIN Stacje s ON (t.ident= s.ident) WHERE abonent_id='%d';",
             abonentId );
    }
    public List findByAbonent(int abonentId) {
        TelCollector collector = new TelCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, TelCollector.ROW_TYPE);
        request.setArgs(selectByAbonentSql(abonentId));
        executeCommit(request);
        return collector.items;
    }
    public NamedEntry findByIdent(int ident) throws QueryException {
        TelCollector collector = new TelCollector(this);
        try {
            DbRequest request = new DbRequest();
            request.setRequestType(1001);
            request.setListener(collector, TelCollector.ROW_TYPE);
            request.setArgs(selectByIdentSql(ident));
            executeCommit(request);
        } catch (Exception ex) {
            throw new QueryException(ex);
        }
        // No matching row gives a new empty NamedEntry rather than null, so callers need no null
        // check.
        return (collector.items.size()>0) ? (NamedEntry) collector.items.get(0) : new NamedEntry();
    }

    public boolean isUnique(NamedEntry numberInfo) {
        TelCollector collector = new TelCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, TelCollector.ROW_TYPE);
        request.setArgs(selectDuplicateSql(numberInfo));
        executeCommit(request);
        // True when no other ident uses this number, including when the number is already stored
        // under the same ident.
        return collector.items.isEmpty();
    }
    /**
     * Inserts the station's phone number
     */
    public void addTel(NamedEntry numberInfo) {
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setArgs(insertSql(numberInfo));
        executeCommit(request);
    }
}
