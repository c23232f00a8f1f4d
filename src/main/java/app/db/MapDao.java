/*
 * Reads floor plans for one subscriber: a static builder formats the SELECT, and getMapsByAbonent
 * sends it as request type 1001 and collects each row as a FloorPlan.
 */
package app.db;

import java.util.List;

import STAM.DbRequest;

public class MapDao extends BaseDao {

    public static String selectMapsByAbonent(int abonentId) {
        StringBuffer buf = new StringBuffer();
        buf
                .append("SELECT id, abonent_id, desc FROM Maps WHERE abonent_id='%d' ORDER BY abonent_id, desc;");
        // The %d sits inside quotes, so 7 yields abonent_id='7'.
        return String.format(buf.toString(), abonentId);
    }

    public List getMapsByAbonent(int abonent_id) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        MapResultCollector collector = new MapResultCollector(this);
        request.setListener(collector, MapResultCollector.ACTION_ADD);
        request.setArgs(new Object[]{selectMapsByAbonent(abonent_id)});
        executeCommit(request);
        return collector.results;
    }
}
