/*
 * Builds SQL for the zone table and reads or deletes zones. The static builders return SELECT and
 * INSERT text, and getZonesByAbonent sends its SELECT as request type 1001, collecting ZoneDef
 * objects. deleteZone sends no SQL: it sends a type 11 request carrying a command word and the
 * zone's id and name.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import STAM.DbRequest;
import STAM.model.ZoneDef;

public class ZoneDao extends BaseDao {

    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Relies on the inherited buildInClause for the ident condition; rows are ordered by ident,
     * then SS.
     */
    public static String selectZonesByFilter(ArrayList idents) {
        StringBuffer buf = new StringBuffer();
        buf
                .append("SELECT * from tableZone WHERE %s ORDER BY ident, SS;");
        String sql = String.format(buf.toString(), buildInClause(idents,
                "ident"));

        return sql;
    }

    public static String selectZonesByAbonent(int abonentId) {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT z.* FROM tableZone z INNER JOIN stacje s ON (");
        buf.append("z.ident=s.ident) WHERE s.abonent_id=");
        // The int is appended bare, e.g. 5 gives ...WHERE s.abonent_id=5 ORDER BY...
        buf.append(abonentId);
        buf.append(" ORDER BY z.ident, z.SS;");
        return buf.toString();
    }

    /**
     * Values map by position: id to ident, name to SS, description to desc, then state, day state
     * and week state to stateZone, stateZoneDef and state. Only the name and description are
     * escaped.
     */
    public static String insertZone(ZoneDef zoneDef) {
        StringBuffer buf = new StringBuffer();
        buf
                .append(
                        "INSERT INTO TableZone (ident, SS, desc, stateZone, stateZoneDef, state) VALUES (")
                .append("'").append(zoneDef.getId()).append("', ");
        buf.append("'").append(escapeLiteral(zoneDef.getName())).append("', ");
        buf.append("'").append(escapeLiteral(zoneDef.getDescription())).append("', ");
        buf.append("'").append(zoneDef.getState()).append("', ");
        buf.append("'").append(zoneDef.getDayState()).append("', ");
        buf.append("'").append(zoneDef.getWeekState()).append("');");
        return buf.toString();
    }

    public void deleteZone(ZoneDef zoneDef) {
        // Example: id 3 with name X gives the arguments DELETE, "3", X.
        String[] strings = new String[]{"DELETE",
                Integer.toString(zoneDef.getId()), zoneDef.getName()};
        DbRequest request = new DbRequest();
        request.setRequestType(11);
        request.setArgs(strings);
        executeCommit(request);
    }

    public List getZonesByAbonent(int abonentId) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        ZoneResultCollector collector = new ZoneResultCollector(this);
        request.setListener(collector, ZoneResultCollector.ACTION_ADD);
        request.setArgs(new Object[]{selectZonesByAbonent(abonentId)});
        executeCommit(request);
        return collector.results;
    }
}
