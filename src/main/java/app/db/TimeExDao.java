/*
 * Builds SQL for tableTimeEx and fetches one abonent's rows, joined through stacje on ident. The
 * rows are collected as TimeExRecord objects by a TimeExCollector registered for ROW_TYPE.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import STAM.DbRequest;

/**
 * <p>Opis: Zarządzanie danymi tabeli tableTimeEx</p>
 */
public class TimeExDao extends BaseDao {

    public static String selectByIdentsSql(ArrayList identList) {
        return String.format("SELECT * FROM TableTimeEx WHERE %s ORDER BY ident, SS;", buildInClause(identList,"ident"));
    }
    public static String selectByAbonentSql(int abonentId) {
        // Unlike TimeDao, no state filter is applied, and rows are ordered only by fromDate across
        // all of the abonent's stations.
        return String.format(
            "SELECT * FROM tableTimeEx t "+
            "INNER JOIN stacje s ON (t.ident=s.ident) "+
            "WHERE s.abonent_id=%d ORDER BY fromDate;", abonentId);
    }
    public List findByAbonent(int abonentId) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        TimeExCollector collector = new TimeExCollector(this);
        request.setListener(collector, TimeExCollector.ROW_TYPE);
        request.setArgs(selectByAbonentSql(abonentId));
        executeCommit(request);
        return collector.items;
    }
}
