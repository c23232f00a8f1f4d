/*
 * Keeps event records in a TreeMap ordered by integer id and attaches history entries to them.
 * addItems loads the records, then applyUpdates routes each non-urgent entry to the record whose
 * id equals the entry's user id.
 */
package STAM;

import STAM.model.EventRecord;
import STAM.model.HistoryEntry;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Event records keyed by event id; a later record with the same id replaces the earlier one.
 */
public class ItemRegistry
{
    protected Filter parent;
    protected TreeMap items;

    public ItemRegistry()
    {
        this.items = new TreeMap();
    }

    public Filter getParent()
    {
        return parent;
    }

    public void setParent(Filter parent)
    {
        this.parent = parent;
    }

    public void addItems(Collection initItems)
    {
        // A null collection is ignored. Each element must be an EventRecord, or the cast throws
        // ClassCastException.
        if (initItems == null) return;

        for (Iterator iterator = initItems.iterator(); iterator.hasNext();)
        {
            EventRecord event = (EventRecord) iterator.next();
            this.addItem(event);
        }
    }

    public void addItem(EventRecord item)
    {
        items.put(Integer.valueOf(item.getId()), item);
    }

    public void applyUpdates(Collection updates)
    {
        if (updates == null) return;

        for (Iterator iterator = updates.iterator(); iterator.hasNext();)
        {
            HistoryEntry data = (HistoryEntry) iterator.next();
            applyUpdate(data);
        }
    }

    public void applyUpdate(HistoryEntry data)
    {
        // Urgent entries are skipped entirely.
        if (data.isUrgent()) return;
        // Precondition: a record with this id must already be present. Otherwise event is null and
        // addReaction throws NullPointerException.
        EventRecord event = (EventRecord)items.get(Integer.valueOf(data.getUserId()));

        event.addReaction(data);
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Returns the live map, not a copy.
     */
    public TreeMap getItems()
    {
        return items;
    }

    public void setItems(TreeMap items)
    {
        this.items = items;
    }
}
