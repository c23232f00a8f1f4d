/*
 * Queries the VideoPicture table for the snapshots of one device connection, taken from a
 * HistoryEntry whose user name supplies VideoDeviceId and whose comment supplies connect. Counting
 * methods register a VideoPictureCollector for COUNT_TYPE and return its count, while getPictures
 * registers ROW_TYPE and returns the collected snapshots. With a ReportFilter, a request is sent
 * with type 1002 and the report type as its first argument; otherwise it is sent with type 1001
 * and the SQL alone. Any exception during execution is rethrown as QueryException.
 */
package app.db;

import java.util.ArrayList;
import java.util.Iterator;

import STAM.DbRequest;
import STAM.model.HistoryEntry;
import STAM.model.ReportFilter;

/**
 * <p>Opis: Zarządzanie danymi modułu video</p>
 */
public class VideoPictureDao extends BaseDao {

    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    private static String selectRangeSql(HistoryEntry filter, int monthIndex, int nextMonthIndex) {
        // The index range is half-open: monthIndex 100 and nextMonthIndex 200 select index_jpg 100
        // through 199, ordered by index and then camera.
        return String.format("SELECT id, VideoDeviceId, connect, camera, date, index_jpg, type, jpg "+
                             "FROM VideoPicture v "+
                             "WHERE v.VideoDeviceId='%s' AND v.connect='%s' AND index_jpg>=%d AND index_jpg<%d ORDER BY index_jpg, camera;",
                             sqlText(filter.getUserName()), sqlText(filter.getComment()),
                             monthIndex, nextMonthIndex);
    }
    public static String selectCamerasSql(HistoryEntry filter,
            int fromPictureIndex,
            int toPictureIndex,
            ArrayList selectedCameras) {
        // With no selected cameras, the clause stays empty and only the inclusive index range
        // applies.
        String selectedCamerasClause="";
        if (selectedCameras.size() > 0) {
            selectedCamerasClause="";
            for(Iterator iterator = selectedCameras.iterator(); iterator.hasNext(); ) {
                Object cameraNr = iterator.next();
                // Each camera number is formatted with %d, so every list element must be an
                // integer object.
                selectedCamerasClause += String.format("camera=%d ", cameraNr);
                // "OR " goes only between cameras. With cameras 1 and 3 and fromPictureIndex 5 the
                // clause reads "(index_jpg=5 AND ( camera=1 OR camera=3 ) ) OR".
                if (iterator.hasNext())
                    selectedCamerasClause += "OR ";
            }
            // The trailing OR joins this camera clause to the range condition in the query below.
            selectedCamerasClause = String.format("(index_jpg=%d AND ( %s) ) OR", fromPictureIndex, selectedCamerasClause);
        }
        // Both ends of this range are inclusive, e.g. 5 and 9 select index_jpg 5 through 9.
        return String.format(
            "SELECT id, VideoDeviceId, connect, camera, date, index_jpg, type, jpg " +
            "FROM VideoPicture v " +
            "WHERE " +
                "v.VideoDeviceId='%s' AND v.connect='%s' AND " +
                "( %s (index_jpg>=%d AND index_jpg<=%d)) " +
            "ORDER BY index_jpg, camera;",
            sqlText(filter.getUserName()), sqlText(filter.getComment()),
            selectedCamerasClause,
            fromPictureIndex, toPictureIndex);
    }
    /**
     * Count all snapshots matching search criteria
     * @return number of pictures
     */
    public int countPictures(ReportFilter filter, HistoryEntry history) throws QueryException {
        VideoPictureCollector collector = new VideoPictureCollector(this);
        String sql =
            String.format("SELECT COUNT(v.id) FROM VideoPicture v WHERE  v.VideoDeviceId='%s' AND v.connect='%s'",
                sqlText(history.getUserName()), sqlText(history.getComment()));
        try {
            DbRequest request = new DbRequest();
            request.setListener(collector, VideoPictureCollector.COUNT_TYPE);
            // With a filter the listener stays on COUNT_TYPE and the report type goes first in the
            // arguments.
            if (filter != null) {
                request.setRequestType(1002);
                String reportType = Integer.toString(filter.getReportType());
                request.setArgs(reportType, sql);
            } else {
                request.setRequestType(1001);
                request.setListener(collector, VideoPictureCollector.COUNT_TYPE);
                request.setArgs(sql);
            }
            executeCommit(request);
        } catch (Exception ex) {
            throw new QueryException(ex);
        }
        // Stays 0 if no count row was delivered.
        return collector.count;
    }
    /**
     * Count distinct snapshot shots(indexes) matching search criteria
     * @return unique rows count
     */
    public int countDistinctIndexes(ReportFilter filter, HistoryEntry history) throws QueryException {
        VideoPictureCollector counter = new VideoPictureCollector(this);
        String sql =
            String.format("SELECT COUNT(index_jpg) FROM (SELECT DISTINCT index_jpg FROM VideoPicture WHERE VideoDeviceId='%s' AND connect='%s');",
                sqlText(history.getUserName()), sqlText(history.getComment()));
        try {
            DbRequest request = new DbRequest();
            request.setListener(counter, VideoPictureCollector.COUNT_TYPE);
            if (filter != null) {
                request.setRequestType(1002);
                String reportType = Integer.toString(filter.getReportType());
                request.setArgs(reportType, sql);
            } else {
                request.setRequestType(1001);
                request.setListener(counter, VideoPictureCollector.COUNT_TYPE);
                request.setArgs(sql);
            }
            executeCommit(request);
        } catch (Exception ex) {
            throw new QueryException(ex);
        }
        return counter.count;
    }
    /**
     * Fetch snapshot data from database in one query
     * @return  list of snapshots
     * @throws QueryException
     */
    public ArrayList getPictures(ReportFilter filter,
            HistoryEntry history, int sqlOffset, int sqlLimit) throws QueryException {
        VideoPictureCollector collector = new VideoPictureCollector(this);
        String sql = null;
        try {
            DbRequest request = new DbRequest();
            // LIMIT and OFFSET page through the ordered rows; offset 40 with limit 20 returns the
            // 41st to 60th snapshot by index_jpg and camera.
            sql = String.format(
                "SELECT id, VideoDeviceId, connect, camera, date, index_jpg, type, jpg " +
                "FROM VideoPicture v " +
                "WHERE v.VideoDeviceId='%s' AND v.connect='%s' " +
                "ORDER BY index_jpg, camera LIMIT %d OFFSET %d;",
                sqlText(history.getUserName()), sqlText(history.getComment()),
                sqlLimit, sqlOffset);
            request.setListener(collector, VideoPictureCollector.ROW_TYPE);
            // Makes the same request choice as the counting methods, but with ROW_TYPE so that
            // rows become snapshots.
            if (filter != null) {
                request.setRequestType(1002);
                String reportType = Integer.toString(filter.getReportType());
                request.setArgs(reportType, sql);
            } else {
                request.setRequestType(1001);
                request.setArgs(sql);
            }
            executeCommit(request);
        } catch (Exception ex) {
            // Any exception while building or running the request, including one from a null
            // history, surfaces as QueryException.
            throw new QueryException(ex);
        }
        return collector.pictures;
    }
}
