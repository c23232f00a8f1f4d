/*
 * Turns each type-1 row into a StationRecord and keeps them in arrival order in rows, which
 * StationDao.loadStations returns after its request; other record types are refused with false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.StationRecord;

import java.util.ArrayList;

class StationRowHandler extends ResultHandlerAdapter {
    private static final int TYPE_ADD = 1;
    ArrayList rows = new ArrayList();
    final StationDao dao;

    public StationRowHandler(StationDao dao) {
        this.dao = dao;
    }

    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean result = true;
        switch(recordType) {
            case 1:
                StationRecord record = new StationRecord(row);
                this.rows.add(record);
                break;
            default:
                result = false;
        }

        return result;
    }
}
