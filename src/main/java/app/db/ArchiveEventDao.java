/*
 * Builds SQL text for the event tables, wraps it in DbRequest objects and runs it through the
 * inherited execute and executeCommit calls, collecting result rows with an EventRowHandler. Every
 * handler made here feeds its rows through the one static EventCache, so all instances of this DAO
 * share the same event objects. Reads take their table from the filter's archive value, and
 * refreshEvent inserts an event and then takes its id from the row the request returns.
 */
package app.db;

import STAM.AppContext;
import STAM.DbRequest;
import STAM.Filter;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import SOLVANO.RequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class ArchiveEventDao extends BaseDao {
    /**
     * Static, so one cache serves every instance and every query, and its entries outlive the DAO
     * that loaded them.
     */
    private static final EventCache eventCache = new EventCache();

    public EventCache getEventCache() {
        return eventCache;
    }

    // Doubles single quotes so a text value cannot end its SQL string literal early.
    private static String escapeSql(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

    // Compares dotted version strings part by part as numbers; missing parts count as 0.
    private static int compareVersions(String a, String b) {
        // Example: "1.5.9" against "1.5.14" compares 9 with 14 and returns a negative value, where
        // plain string order would rank 1.5.9 higher; "1.5" equals "1.5.0".
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Long.compare(versionPart(pa, i), versionPart(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    // Reads the leading digits of one version part; anything without them counts as 0.
    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Cuts from the first non-digit to the end, so "14-rc" gives 14 and "rc1" gives 0; a digit
        // run too long for a long makes Long.parseLong throw NumberFormatException.
        String digits = parts[i].trim().replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public String buildInsert(EventRecord event) {
        // Values are positional, so after the leading NULL the 19 values must follow the column
        // order of Zdarzenie; a null text field is formatted by %s as the word null inside quotes.
        return String.format("INSERT INTO Zdarzenie VALUES (NULL, '%d', '%s', '%d', '%d', '%d', '%s', '%d', '%s', '%s', '%d', '%s', " + "'%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s');", new Object[]{event.getPartition(), event.getOccurredAt().toString(), event.getIdent(), event.getAbonentId(), event.getKind(), escapeSql(event.getComment()), event.getFlags(), event.getReceivedAt().toString(), escapeSql(event.getDetails()), event.getCategory(), escapeSql(event.getSource()), escapeSql(event.getLabel()), escapeSql(event.getSubLabel()), escapeSql(event.getDetail()), escapeSql(event.getCode()), event.getPanelType(), escapeSql(event.getNameText()), escapeSql(event.getDescription()), event.getDisplayTime().toString()});
    }

    private static String selectLatestSql() {
        return "SELECT * FROM ArchiveEvent ORDER BY id desc LIMIT 1;";
    }

    public static String buildSelect(Filter filter) {
        String tableName;
        // Archive 0 and any unknown value read Zdarzenie; 1 and 2 both read ArchiveEvent.
        switch(filter.getArchive()) {
            case 0:
                tableName = "Zdarzenie";
                break;
            case 1:
                tableName = "ArchiveEvent";
                break;
            case 2:
                tableName = "ArchiveEvent";
                break;
            default:
                tableName = "Zdarzenie";
        }

        StringBuffer buff = new StringBuffer(String.format("SELECT z.* FROM %s z ", tableName));
        if (filter.getArchive() != 2 && filter.getSubKind() != 0) {
            buff.append("INNER JOIN Abonent a ON (z.abonent_id=a.abonent_id) ");
        }

        buff.append(String.format("%s ", filter.buildWhereClause(tableName, "z")));
        if (filter.isLimitEnabled()) {
            int limit = filter.getLimitEvents();
            // The inner query keeps the newest rows by descending id and the outer one reorders
            // them ascending, so a limit of 100 yields the last 100 ids, oldest first.
            buff.append(String.format(" ORDER BY z.id DESC LIMIT %d", limit));
            return String.format("SELECT * FROM (%s) ORDER BY id; ", new Object[]{buff});
        } else {
            buff.append(";");
            System.out.println(buff);
            return buff.toString();
        }
    }

    public ArrayList queryEvents(Filter filter) throws QueryException {
        EventRowHandler rh = new EventRowHandler(this);

        try {
            STAM.DbRequest e = new DbRequest();
            // Archive 2 sends type 1002 with two arguments, the filter file's report type as text
            // and the SQL; other archives send only the SQL, as type 1003 when the server version
            // is at least 1.5.14 and 1001 below it.
            if (filter.getArchive() == 2) {
                e.setRequestType(1002);
                e.setListener(rh, 1);
                String version = Integer.toString(filter.getFile().getReportType());
                String sql = buildSelect(filter);
                e.setArgs(version, sql);
            } else {
                String version1 = AppContext.getDocument().getServerVersion();
                if (compareVersions(version1, "1.5.14") >= 0) {
                    e.setRequestType(1003);
                } else {
                    e.setRequestType(1001);
                }

                e.setListener(rh, 1);
                e.setArgs(new Object[]{buildSelect(filter)});
            }

            this.executeCommit(e);
            // Returns the rows the handler collected while executeCommit ran; any exception from
            // building or running the request comes out wrapped in QueryException.
            return rh.rows;
        } catch (Exception ex) {
            throw new QueryException(ex);
        }
    }

    public void refreshEvent(EventRecord event) {
        DbRequest req = new DbRequest();
        req.setRequestType(21);
        req.setArgs(new Object[]{this.buildInsert(event)});
        EventRowHandler rh = new EventRowHandler(this);
        req.setListener(rh, 1);
        this.execute(req, true);
        // The inserted event is read back from the first returned row, which is the instance the
        // shared cache now holds; an empty result makes get(0) throw IndexOutOfBoundsException.
        EventRecord newEvent = (EventRecord)rh.rows.get(0);
        event.setId(newEvent.getId());
        if (event.getReactions() != null) {
            Iterator iterator = event.getReactions().iterator();

            while(iterator.hasNext()) {
                HistoryEntry reaction = (HistoryEntry)iterator.next();
                // Each reaction is stored through its own new ReactionDao and attached to the
                // cached record, while the caller's event only receives the new id.
                ReactionDao dao = new ReactionDao();
                dao.addReaction(reaction);
                newEvent.addReaction(reaction);
            }
        }

    }

    /**
     * Kind 1 always sends 32. Kind 4 sends 2 when ack flags are 0 and 32 otherwise. Other kinds
     * send nothing.
     */
    public void showCriticalAlert(EventRecord event) {
        int signal = -1;
        if (event.getKind() == 1) {
            signal = 32;
        } else if (event.getKind() == 4) {
            signal = event.getAckFlags() == 0 ? 2 : 32;
        }

        if (signal != -1) {
            this.executeCommit(new RequestBuilder().createPairRequest(event.getId(), signal));
        }

    }

    /**
     * Kind 1 sends 16 and kind 4 sends 1; other kinds send nothing.
     */
    public void showInfoAlert(EventRecord event) {
        int signal = -1;
        if (event.getKind() == 1) {
            signal = 16;
        } else if (event.getKind() == 4) {
            signal = 1;
        }

        if (signal != -1) {
            this.executeCommit(new RequestBuilder().createPairRequest(event.getId(), signal));
        }

    }

    public EventRecord loadLatest() {
        STAM.DbRequest req = new DbRequest();
        req.setRequestType(1001);
        req.setArgs(new Object[]{selectLatestSql()});
        EventRowHandler rh = new EventRowHandler(this);
        req.setListener(rh, 1);
        this.execute(req, true);
        // Uses request type 1001 whatever the server version, and returns null when the table has
        // no rows.
        return rh.rows.size() > 0 ? (EventRecord)rh.rows.get(0) : null;
    }
}
