/*
 * Result listener shared by PropertyDao and CachedPropertyDao that maps each action-1 record
 * through a PropertyRowMapper into ConfigKeys. The list stays null until the first row arrives, so
 * callers check for null or use firstResult.
 */
package app.db;

import java.util.ArrayList;

import STAM.ResultHandlerAdapter;
import STAM.Row;
import STAM.model.ConfigKeys;

class PropertyResultCollector extends ResultHandlerAdapter {
    ArrayList results = null;

    public static final int ACTION_ADD = 1;

    final PropertyDao owner;

    public PropertyResultCollector(PropertyDao owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleRecord(int action, Row row) {
        switch (action) {
            case ACTION_ADD:
                if (results == null) {
                    results = new ArrayList();
                }
                PropertyRowMapper mapper = new PropertyRowMapper(owner);
                ConfigKeys cfg = mapper.mapRow(row);
                results.add(cfg);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns null both for a missing list and for an empty one; otherwise it returns the first
     * row received.
     */
    ConfigKeys firstResult() {
        if (results == null || results.size() < 1) {
            return null;
        }
        return (ConfigKeys) results.get(0);
    }
}
