/*
 * Reads and writes rows of the action table, each tied to a station ident and an SS value. Queries
 * go through a DbRequest with a LogEntryCollector registered for row type 1. The collected entries
 * are returned as ActionRecord objects, either as a list or keyed by kind. insertSql only builds
 * text and runs nothing, and it gives callers an empty string when the record has no data.
 */
package app.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import STAM.DbRequest;
import STAM.model.ActionRecord;
import STAM.model.ZoneDef;

/**
 * <p>Opis: Komunikacja z baza danych w celu pobrania i modyfikacji listy wysyłanych akcji</p>
 */
public class ActionDao extends BaseDao {

    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    private String selectByIdentSql(int ident) {
        // A one-element list lets the single ident use the same buildInClause path as
        // selectByIdentsSql.
        ArrayList identList = new ArrayList();
        identList.add(Integer.valueOf(ident));
        return selectByIdentsSql(identList);
    }
    public static String selectByIdentsSql(ArrayList identList) {
        return String.format("SELECT * FROM action WHERE %s ORDER BY ident, SS;",
            buildInClause(identList,"ident"));
    }
    public String selectByIdentAndSs(ZoneDef zoneRef) {
        // Returns both the rows whose ss is the zone's name and the rows whose ss is '00', ordered
        // by ss.
        return String.format("SELECT * FROM action WHERE ident='%d' AND (ss='%s' OR ss='00') ORDER BY ss;",
         zoneRef.getId(), sqlText(zoneRef.getName()));
    }
    public static String selectByAbonentSql(int abonentId) {
        return String.format("SELECT t.* FROM action t INNER JOIN stacje s ON (t.ident=s.ident) WHERE s.abonent_id=%d ORDER BY t.ident, t.SS;",
            abonentId);
    }
    /**
     * Tworzy treść zapytania SQL służącego do wstawienia do bazy
     * nowego rekordu reprezentującego akcję na stacji
     */
    public static String insertSql(ActionRecord record) {
        //wstaw akcję tylko jeśli posiada parametr
        int valArrayLen = record.getValues().length;
        // Summing the lengths of every value detects a record whose values are all empty strings.
        // For example, values "", "5", "", "", "" sum to 1 and the insert is built, while
        // all-empty values give 0 and an empty string.
        int valueLengthSum=0;
        for(int valIndex=0; valIndex < valArrayLen ; valIndex += 1)
            valueLengthSum+=record.getValue(valIndex).length();

        return (valueLengthSum > 0) ?
        String.format("INSERT INTO action (ident, SS, kind, D1, D2, D3, D4, D5) VALUES ('%d', '%s', '%d', '%s', '%s', '%s', '%s', '%s');",
          record.getIdent(), sqlText(record.getText()), record.getKind(),
          sqlText(record.getValue(0)), sqlText(record.getValue(1)),
          sqlText(record.getValue(2)), sqlText(record.getValue(3)), sqlText(record.getValue(4))) : "";
    }
    public List findByAbonent(int abonentId) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        LogEntryCollector collector = new LogEntryCollector(this);
        request.setListener(collector, 1);
        request.setArgs(selectByAbonentSql(abonentId));
        executeCommit(request);
        return collector.entries;
    }

    public HashMap findMapByKey(ZoneDef zoneRef)  {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        //do zapytania zostanie dołaczony listener
        LogEntryCollector collector = new LogEntryCollector(this);
        request.setListener(collector, 1);
        request.setArgs(selectByIdentAndSs(zoneRef));
        executeCommit(request);
        //dopiero wykonanie zapytania spowoduje pobranie wierszy wyniku
        //do mapy akcji według rodzaju.
        HashMap map = new HashMap();
        ArrayList items = collector.entries;
        if (items != null)
            for (Iterator it=items.iterator(); it.hasNext(); ) {
                ActionRecord rec = (ActionRecord) it.next();
                Integer key = (Integer) rec.getKind();
                // Records are keyed by kind, so when two rows share a kind, the one later in ss
                // order replaces the earlier one in the map.
                map.put(key, rec);
            }
        return map;
    }
    public List findAll() {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        LogEntryCollector collector = new LogEntryCollector(this);
        request.setListener(collector, 1);
        // Only rows with ident 0 are selected.
        request.setArgs(selectByIdentSql(0));
        executeCommit(request);
        return collector.entries;
    }
}
