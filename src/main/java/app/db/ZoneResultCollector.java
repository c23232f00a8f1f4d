/*
 * Result listener for ZoneDao that builds a ZoneDef from each action-1 record and appends it in
 * arrival order; other actions return false.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.ZoneDef;

class ZoneResultCollector extends ResultHandlerAdapter {
    ArrayList results = new ArrayList();

    public static final int ACTION_ADD = 1;

    final ZoneDao owner;

    ZoneResultCollector(ZoneDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                results.add(new ZoneDef(row));
                break;
            default:
                return false;
        }
        return true;
    }
}
