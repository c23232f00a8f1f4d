/*
 * Builds SQL for tableTime and fetches one abonent's rows by joining stacje on ident. The rows are
 * collected as TimeRecord objects through a TimeCollector registered for ROW_TYPE.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import STAM.DbRequest;

/**
 * <p>Opis: Zarządzanie danymi tabeli tableTime</p>
 */
public class TimeDao extends BaseDao {

    public static String selectByIdentsSql(ArrayList identList) {
        return String.format("SELECT * FROM tableTime WHERE %s ORDER BY ident, SS;", buildInClause(identList,"ident"));
    }
    public static String selectByAbonentSql(int abonentId) {
        // Rows with state 3 are left out, and the rest come ordered by ident, SS and fromTime, so
        // each station's entries stay together.
        return String.format(
            "SELECT * FROM tableTime t "+
            "INNER JOIN stacje s ON (t.ident=s.ident) "+
            "WHERE t.state!=%d AND s.abonent_id=%d "+
            "ORDER BY t.ident, t.SS, t.fromTime;", 3, abonentId);
    }
    public List findByAbonent(int abonentId) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        TimeCollector collector = new TimeCollector(this);
        request.setListener(collector, TimeCollector.ROW_TYPE);
        request.setArgs(selectByAbonentSql(abonentId));
        executeCommit(request);
        return collector.items;
    }
}
