/*
 * Loads the stations of one abonent, joined with its Abonent row for the number, Imie, prior and
 * easyobsl columns and ordered by ident, through a StationRowHandler and a single executeCommit.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.StationRecord;

import java.util.List;

public class StationDao extends BaseDao {
    public StationDao() {
    }

    public static String buildSelectByAbonent(int abonentId) {
        return String.format("SELECT s.*, a.number, a.Imie, a.prior, a.easyobsl FROM Stacje s INNER JOIN Abonent a ON (s.abonent_id = a.abonent_id) WHERE a.abonent_id= %d ORDER BY s.ident;", new Object[]{abonentId});
    }

    public static String buildInsert(StationRecord record) {
        // Only builds the INSERT text, which this class never runs, and writes the four values
        // unquoted as numbers.
        return String.format("INSERT INTO Stacje(ident, abonent_id, typ, confirm) VALUES (%d, %d, %d, %d);", new Object[]{record.getStationId(), record.getAbonentId(), record.getIdentType(), record.getConfirm()});
    }

    public List loadStations(int abonentId) {
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(1001);
        StationRowHandler rh = new StationRowHandler(this);
        req.setListener(rh, 1);
        req.setArgs(new Object[]{buildSelectByAbonent(abonentId)});
        this.executeCommit(req);
        return rh.rows;
    }
}
