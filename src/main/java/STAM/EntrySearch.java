/*
 * Looks up subscribers in a collection whose elements are cast to Subscriber. Lookups are by
 * number, by a case-insensitive name fragment before or after a number, by name alone, or by a
 * free-text query over several fields. Every search walks the collection in its own iteration
 * order, so "before" and "after" mean positions in that order, not sorted numbers. Lookups that
 * find nothing return null, and filters that find nothing return an empty list.
 */
package STAM;

import STAM.model.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EntrySearch
{

    private Collection entries;
    final ReportWorker owner;

    public EntrySearch(ReportWorker owner, Collection entries)
    {
        this.owner = owner;
        this.entries = entries;
    }

    /**
     * Returns the first subscriber whose number equals id, or null when none matches.
     */
    public Subscriber findById(int id)
    {
        for (Subscriber sub : (Collection<Subscriber>) entries)
        {
            if (sub.getAbonentNumber() == id)
            {
                return sub;
            }
        }
        return null;
    }

    public Subscriber findByNameFrom(String name, int id)
    {

        for (Subscriber sub : (Collection<Subscriber>) entries)
        {
            // Example: entries 3 "Anna", 7 "Jan" in that order; name "AN" with id 5 skips Anna (3
            // < 5) and returns Jan.
            if ((sub.getAbonentNumber() >= id)
                    && (sub.getName().toLowerCase().contains(name.toLowerCase())))
            {
                return sub;
            }
        }
        return null;
    }

    public Subscriber findByNameBefore(String name, int id)
    {
        // Copying into an array lets the scan run from the end, so the match returned is the last
        // one in iteration order below id; with the entries above, name "an" and id 5 returns
        // Anna.
        Subscriber[] subs = new Subscriber[entries.size()];
        entries.toArray(subs);
        for (int i = subs.length - 1; i >= 0; --i)
        {
            Subscriber sub = subs[i];
            if ((sub.getAbonentNumber() < id)
                    && (sub.getName().toLowerCase().contains(name.toLowerCase())))
            {
                return sub;
            }
        }
        return null;
    }

    /**
     * Collects every subscriber whose name contains the fragment, ignoring case, into a new list;
     * an empty fragment matches every entry.
     */
    public Collection filterByName(String name)
    {
        Collection list = new ArrayList();

        for (Subscriber sub : (Collection<Subscriber>) entries)
        {
            String n = sub.getName().toLowerCase();
            if (n.contains(name.toLowerCase()))
            {
                list.add(sub);
            }

        }
        return list;
    }

    public Collection search(String query, Thread t) throws InterruptedException
    {
        String q = query.toLowerCase();
        Collection hits = new ArrayList();
        for (Iterator it = entries.iterator(); it.hasNext();)
        {
            // A null thread skips the check; otherwise an interrupted caller stops the scan with
            // InterruptedException before the next entry.
            if (t != null)
            {
                if (t.isInterrupted())
                {
                    throw new InterruptedException();
                }
            }
            Subscriber sub = (Subscriber) it.next();
            // A non-numeric query leaves id at -1, which turns off the number match below.
            int id = -1;
            try
            {

                id = Integer.parseInt(q);

            } catch (NumberFormatException nfe)
            {

            }
            // Entries numbered 0 never appear in the results.
            if (sub.getAbonentNumber() == 0)
            {
                continue;
            } else
            {
                // The fields are tried in this order and the chain stops at the first hit, so a
                // subscriber is added at most once even when several fields match.
                if (sub.getName().toLowerCase().contains(q))
                {
                    hits.add(sub);
                } else if (sub.getAddress().toLowerCase().contains(q))
                {
                    hits.add(sub);
                } else if (sub.getComment().toLowerCase().contains(q))
                {
                    hits.add(sub);
                } else if (sub.getPhone().toLowerCase().contains(q))
                {
                    hits.add(sub);
                } else if (sub.getInfo().toLowerCase().contains(q))
                {
                    hits.add(sub);
                } else if (id > 0)
                {
                    if (sub.getAbonentNumber() == id)
                    {
                        hits.add(sub);
                    }

                }
            }
        }
        return hits;
    }
}
