/*
 * Reloads one subscriber's data from the database on a background thread and pushes it into the
 * shared application document. Command 1 in handleStrings takes the id from the second field and
 * starts the thread. run then updates the subscriber, replaces its stations and shows its zones
 * and test rows in the filter registry.
 */
package STAM;

import STAM.model.StationRecord;
import STAM.model.Subscriber;
import STAM.model.TestRecord;
import STAM.model.ZoneDef;
import app.db.AbonentDao;
import app.db.StationDao;
import app.db.TableTestDao;
import app.db.ZoneDao;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ReportTask extends ResultHandlerAdapter implements Runnable {
    /**
     * Set by the constructor, or by handleStrings just before a thread starts; run reads it once.
     */
    private int reportId;
    public static final int COMMAND_START = 1;

    public ReportTask(int id) {
        reportId = id;
    }

    @Override
    public void run() {
        final int id = reportId;
        AbonentDao dao = new AbonentDao();
        Subscriber subscriber = dao.findById(id);
        StationDao stationDao = new StationDao();
        List stations = stationDao.loadStations(id);
        ZoneDao zoneDao = new ZoneDao();
        List zones = zoneDao.getZonesByAbonent(id);

        TableTestDao tableDao = new TableTestDao();
        List tables = tableDao.findRows(id);
        AppContext.getDocument().updateSubscriber(subscriber);

        {
            List stationsAbonent = AppContext.getDocument().stationsFor(id);
            for (int i = 0; i < stationsAbonent.size(); i++) {
                StationRecord oldStation = (StationRecord) stationsAbonent.get(i);
                AppContext.getDocument().removeStationById(oldStation.getStationId());
            }
        }
        for (Iterator it = stations.iterator(); it.hasNext();) {
            StationRecord station = (StationRecord) it.next();
            AppContext.getDocument().addStation(station);
        }
        for (Iterator it = zones.iterator(); it.hasNext();) {
            ZoneDef zone = (ZoneDef) it.next();
            AppContext.getDocument().getFilterRegistry().showZone(zone);
        }
        for (Iterator it = tables.iterator(); it.hasNext();) {
            TestRecord testRecord = (TestRecord) it.next();
            AppContext.getDocument().getFilterRegistry().showTestRecord(testRecord);
        }

    }

    @Override
    public boolean handleStrings(int command, String[] fields) {
        boolean result = true;
        // Returns true only for COMMAND_START; fields[1] must parse as an int or
        // NumberFormatException is thrown, and each such call starts another thread.
        switch (command) {
        case COMMAND_START:
            reportId = Integer.parseInt(fields[1]);
            (new Thread(this)).start();
            break;
        default:
            result = false;
        }
        return result;
    }
}
