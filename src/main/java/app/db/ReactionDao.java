/*
 * Builds and runs SQL for reaction rows tied to events, turning each returned row into a
 * HistoryEntry through ReactionResultCollector. A query selects either by one event's id or by a
 * Filter. The Filter picks the live or archive event table, an optional subscriber join, the WHERE
 * clause and a row limit. Archive mode 2 is sent as request type 1002 together with a file id, and
 * other reads as type 1001. addReaction sends its insert as type 2 through execute(request, false)
 * rather than executeCommit.
 */
package app.db;

import java.util.ArrayList;

import STAM.DbRequest;
import STAM.Filter;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;

public class ReactionDao extends BaseDao {
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private String buildReactionSql(HistoryEntry q) {
        // Status 14 uses INSERT ... SELECT guarded by NOT IN, so repeating it for the same id adds
        // no second row; other statuses insert unconditionally.
        if (q.getStatus() == 14) {
            // insert only when no reaction with this id exists yet
            StringBuffer buf = new StringBuffer();
            buf
                    .append("INSERT INTO reakcje (id, kiedy, kto, typ, opis, wiecej, dzialanie) ");
            buf.append("SELECT %1$d, '%2$s', '%3$s', '%4$d', '%5$s', ");
            buf.append("'%6$s', %7$d WHERE %1$d NOT IN ");
            // This trailing %d is the only specifier without an index, so it takes the first
            // argument, the same user id that %1$d uses.
            buf.append("(SELECT id FROM reakcje WHERE id=%d);");
            String sql = String.format(buf.toString(), q.getUserId(),
                    escapeLiteral(q.getDate().toString()),
                    escapeLiteral(q.getUserName()), q.getStatus(),
                    escapeLiteral(q.getText()), escapeLiteral(q.getComment()),
                    q.getPriority(), q.getUserId());
            return sql;
        } else {
            StringBuffer sql = new StringBuffer();
            // Positional insert into all seven columns in table order; the id and priority are
            // quoted here while the status is written bare.
            sql.append("INSERT INTO Reakcje VALUES('%d', '%s', '%s', %d, '");
            sql.append("%s', '%s', '%d');");
            return String.format(sql.toString(), q.getUserId(),
                    escapeLiteral(q.getDate().toString()),
                    escapeLiteral(q.getUserName()), q.getStatus(),
                    escapeLiteral(q.getText()), escapeLiteral(q.getComment()),
                    q.getPriority());
        }
    }

    public static String buildReactionsQuery(Filter filter) {
        int flag = filter.getArchive();
        String tableName = null;
        // Archive values 1 and 2 read ArchiveEvent; 0 and any other value read Zdarzenie.
        switch (flag) {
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
        StringBuffer buf = new StringBuffer();
        buf
                .append(String
                        .format(
                                "SELECT r.* FROM %s z INNER JOIN Reakcje r ON (z.id=r.id) ",
                                tableName));
        // The subscriber join is skipped for archive mode 2 and whenever the sub kind is 0.
        if (filter.getArchive() != 2 && filter.getSubKind() != 0) {
            buf.append("INNER JOIN Abonent a ON (z.abonent_id=a.abonent_id) ");
        }
        buf.append(String.format("%s ", filter.buildWhereClause(tableName, "z")));

        // Example with a limit of 50: the inner query keeps the 50 highest event ids, and the
        // outer SELECT reorders those rows by ascending id. The inner part gets no semicolon
        // because it is wrapped as a subquery.
        if (filter.isLimitEnabled()) {
            int limit = filter.getLimitEvents();
            buf.append(String.format(" ORDER BY z.id DESC LIMIT %d", limit));
            return String.format("SELECT * FROM (%s) ORDER BY id; "
                    , buf.toString());
        }
        buf.append(";");
        System.out.println(buf);
        return buf.toString();
    }

    /**
     * Matches reaction id against getId of the event record.
     */
    public static String selectReactionsById(EventRecord query) {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM Reakcje WHERE id='%d';");
        return String.format(buf.toString(), query.getId());
    }

    public ArrayList getReactionsById(EventRecord query) {
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        // The event goes to the collector, so each returned entry is linked to it through
        // setOperator.
        ReactionResultCollector collector = new ReactionResultCollector(this, query);
        request.setListener(collector, ReactionResultCollector.ACTION_ADD);
        request.setArgs(new Object[]{selectReactionsById(query)});
        executeCommit(request);
        return collector.results;
    }

    /**
     * Any exception raised while building or sending, including one from the filter, is wrapped in
     * QueryException.
     */
    public ArrayList getReactions(Filter filter) throws QueryException {
        ReactionResultCollector collector = new ReactionResultCollector(this,
                null);
        try {
            DbRequest request = new DbRequest();
            if (filter.getArchive() == 2) {
                request.setRequestType(1002);
                request.setListener(collector, ReactionResultCollector.ACTION_ADD);
                // In mode 2, the filter's report type as a decimal string goes ahead of the query
                // as the file id.
                String fileId = Integer.toString(filter.getFile().getReportType());
                String query = buildReactionsQuery(filter);
                request.setArgs(fileId, query);
            } else {
                request.setRequestType(1001);
                request.setListener(collector, ReactionResultCollector.ACTION_ADD);
                request.setArgs(new Object[]{buildReactionsQuery(filter)});
            }
            executeCommit(request);
        } catch (Exception exc) {
            throw new QueryException(exc);
        }
        return collector.results;
    }

    public void addReaction(HistoryEntry entry) {
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        String sql = buildReactionSql(entry);
        request.setArgs(new Object[]{sql});
        execute(request, false);
    }
}
