/*
 * Keeps an in-memory map of property entries that is loaded once, when the object is built. Reads
 * are served from that map, and changes go into the map and then through the inherited database
 * writes. The constructor runs one SELECT for the requested keys, or for every row when the array
 * is empty, and fills the map from the collector's results. Reads never query the database again,
 * so a key that was not loaded at construction is answered only by the default.
 */
package app.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import STAM.DbRequest;
import STAM.model.ConfigKeys;

public class CachedPropertyDao extends PropertyDao {
    /**
     * Raw map from the property key string to its ConfigKeys; a later put for the same key
     * replaces the earlier entry.
     */
    private HashMap cache = new HashMap();

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
     * becomes O''Neil.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public CachedPropertyDao(String[] keys) {
        ArrayList results = loadProperties(keys);
        // results is null when the query returned no rows, because the collector creates its list
        // only on the first row.
        if (results != null) {
            for (Iterator it = results.iterator(); it.hasNext();) {
                ConfigKeys cfg = (ConfigKeys) it.next();
                cache.put(cfg.getKey(), cfg);
            }
        }
    }

    /**
     * On a cache miss with def set, this returns a new ConfigKeys that is not stored in the map;
     * with def null it returns null.
     */
    @Override
    public ConfigKeys getProperty(String key, String def) {
        ConfigKeys ckeys = (ConfigKeys) cache.get(key);
        if (ckeys == null && def != null) {
            ckeys = new ConfigKeys(key, def);
        }
        return ckeys;
    }

    private ArrayList loadProperties(String[] keys) {
        PropertyResultCollector collector = new PropertyResultCollector(this);
        DbRequest request = new DbRequest();
        request.setRequestType(1001);
        request.setListener(collector, PropertyResultCollector.ACTION_ADD);
        // keys must not be null; an empty array selects the whole table.
        if (keys.length == 0) {
            request.setArgs(new Object[]{"SELECT key, value FROM Properties;"});
        } else {
            StringBuffer buf = new StringBuffer();
            buf.append("SELECT key, value FROM Properties p WHERE key IN ");
            buf.append("(");

            for (int i = 0; i < keys.length; i++) {
                if (i > 0) {
                    buf.append(",");
                }
                // Example: keys {"a", "b'c"} produce ...WHERE key IN ('a','b''c');
                buf.append("'").append(escapeLiteral(keys[i])).append("'");
            }
            buf.append(");");
            request.setArgs(new Object[]{buf.toString()});
        }
        executeCommit(request);
        return collector.results;
    }

    /**
     * super.saveProperty calls putProperty, which dispatches to the override below, so the map
     * entry ends up as a fresh ConfigKeys built from the key and value rather than ckey itself.
     */
    @Override
    public void saveProperty(ConfigKeys ckey) {
        cache.put(ckey.getKey(), ckey);
        super.saveProperty(ckey);
    }

    @Override
    public void putProperty(String key, String value) {
        // The map is updated before the database write, so it already holds the new value if
        // super.putProperty throws.
        cache.put(key, new ConfigKeys(key, value));
        super.putProperty(key, value);
    }
}
