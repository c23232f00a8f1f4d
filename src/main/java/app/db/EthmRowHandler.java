/*
 * Collects each type-1 record as an EthmConfig in the order received, for the DAO to read after
 * its request runs; any other record type is refused by returning false.
 */
package app.db;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.EthmConfig;

import java.util.ArrayList;

class EthmRowHandler extends ResultHandlerAdapter {
    public static final int TYPE_ADD = 1;
    ArrayList rows = new ArrayList();
    final EthmDao dao;

    EthmRowHandler(EthmDao dao) {
        this.dao = dao;
    }

    @Override
    public boolean handleRecord(int recordType, Row row) {
        boolean result = true;
        switch(recordType) {
            case 1:
                EthmConfig config = new EthmConfig(row);
                this.rows.add(config);
                break;
            default:
                result = false;
        }

        return result;
    }
}
