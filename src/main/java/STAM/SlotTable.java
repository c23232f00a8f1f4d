/*
 * Groups camera snapshots into PrintSlots entries, one per sequence number, held in a
 * FilterableList2. addOrUpdate records the latest sequence as currentId and adds the snapshot to
 * its group, creating the group when findSlot finds none. Each group has slot positions 0 to 3:
 * listFreeSlots reports the empty ones, and hasNext tells whether a group exists after a given
 * index.
 */
package STAM;

import STAM.model.CameraSnapshot;
import SyriNia.FilterableList2;

import java.util.ArrayList;

public class SlotTable
{
    private FilterableList2 items;
    /**
     * Stays -1 until the first snapshot arrives.
     */
    private int currentId = -1;

    private boolean active = false;

    public SlotTable()
    {
        this.setItems(new FilterableList2());
    }

    public void resetAll()
    {
        for (int i = 0; i < items.size(); i++)
        {
            PrintSlots slot = (PrintSlots) items.get(i);
            slot.clearFiles();
        }
    }

    public int getCurrentId()
    {
        return currentId;
    }

    public ArrayList listFreeSlots(int index)
    {
        ArrayList result = new ArrayList();

        try
        {
            PrintSlots printSlots = (PrintSlots) items.get(index);

            // Only positions 0 to 3 are checked. For example, a group with slots 0 and 2 filled
            // yields [1, 3].
            for (int i = 0; i < 4; i++)
            {
                if (printSlots.getSlot(i) == null)
                {
                    result.add(Integer.valueOf(i));
                }
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            // When the index has no group, all four positions count as free.
            for (int i = 0; i < 4; i++)
            {
                result.add(Integer.valueOf(i));
            }
        }

        return result;
    }

    public void setCurrentId(int currentId)
    {
        this.currentId = currentId;
    }

    public void addOrUpdate(CameraSnapshot snapshot)
    {
        int count = snapshot.getSequence();
        this.setCurrentId(count);

        PrintSlots item = findSlot(count);

        // New groups are appended at the end of the list, whatever their sequence number.
        if (item == null)
        {
            item = new PrintSlots(count);
            item.addSlot(snapshot);
            this.getItems().add(item);
        }
        else
        {
            item.addSlot(snapshot);
        }
    }

    /**
     * Scans from the start and stops at the first group whose count equals id. It gives up with
     * null at the first count greater than id, so it depends on groups appearing in ascending
     * count order. For example, counts 3, 7, 9 searched for 5 stop at 7.
     */
    public PrintSlots findSlot(int id)
    {
        PrintSlots result = null;
        for (int i = 0; i < items.size(); i++)
        {
            result = (PrintSlots) items.get(i);

            if (result.getCount() == id)
            {
                break;
            }

            if (result.getCount() > id)
            {
                result = null;
                break;
            }

            // Reset so that running off the end returns null rather than the last group examined.
            result = null;
        }

        return result;
    }

    public boolean hasNext(int index)
    {
        // While active, every index reports a next group.
        if (this.active)
        {
            return true;
        }

        try
        {
            PrintSlots item = (PrintSlots) items.get(index);
            if (item == null)
            {
                return false;
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            return false;
        }

        // Otherwise this is true only when index is not the last position. For example, with three
        // groups, index 1 gives true and index 2 gives false.
        if (index < items.size() - 1)
        {
            return true;
        }

        return false;
    }

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public FilterableList2 getItems()
    {
        return items;
    }

    public void setItems(FilterableList2 items)
    {
        this.items = items;
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Unlike findSlot, this scans the whole list and does not depend on ordering. It returns -1
     * when no group has this count.
     */
    public int indexOfId(int id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            PrintSlots slot = (PrintSlots) items.get(i);
            if (slot.getCount() == id)
            {
                return i;
            }
        }

        return -1;
    }
}
