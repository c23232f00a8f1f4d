package Java;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Properties written in key order, so the stored file keeps a stable order.
 */
public class SortedProperties extends Properties {

    /**
     * A sorted copy of the entries; store and storeToXML write them in this order.
     */
    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Set<Map.Entry<Object, Object>> entries = new TreeSet<Map.Entry<Object, Object>>(
                (a, b) -> a.getKey().toString().compareTo(b.getKey().toString()));
        entries.addAll(super.entrySet());
        return entries;
    }
}
