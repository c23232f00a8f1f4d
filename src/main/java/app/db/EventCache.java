package app.db;

import STAM.model.EventRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Holds at most one event per event id, with keys kept in ascending order.
 */
public class EventCache {
    private TreeMap entries = new TreeMap();

    public EventCache() {
    }

    public EventRecord cacheEvent(EventRecord event) {
        EventRecord cached = (EventRecord)this.entries.get(event.getId());
        // Above 30000 entries, the 10001 lowest event ids are dropped. Keys are copied first so
        // that removal does not break the iteration.
        if (this.entries.size() > 30000) {
            int i = 0;
            Iterator iterator = (new ArrayList(this.entries.keySet())).iterator();

            while(iterator.hasNext()) {
                Integer key = (Integer)iterator.next();
                this.entries.remove(key);
                ++i;
                System.out.println(i);
                if (i > 10000) {
                    break;
                }
            }
        }

        // An existing entry is updated in place, so holders of that object see the new data.
        if (cached != null) {
            cached.copyFrom(event);
            this.entries.put(event.getId(), cached);
            return cached;
        } else {
            this.entries.put(event.getId(), event);
            return event;
        }
    }

    public EventRecord findEvent(int abonentId) {
        return (EventRecord)this.entries.get(abonentId);
    }
}
