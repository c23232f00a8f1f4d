/*
 * Result listener for MapDao that turns each record delivered under action 1 into a FloorPlan and
 * appends it. Any other action returns false and adds nothing.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.FloorPlan;

class MapResultCollector extends ResultHandlerAdapter {
    ArrayList results = new ArrayList();

    public static final int ACTION_ADD = 1;

    final MapDao owner;

    public MapResultCollector(MapDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                results.add(new FloorPlan(row));
                break;
            default:
                return false;
        }
        return true;
    }
}
