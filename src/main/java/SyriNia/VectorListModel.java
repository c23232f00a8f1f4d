package SyriNia;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * JList list model, using {@link Vector}s as a storage of row data.
 */
public class VectorListModel extends AbstractListModel {

    /**
     * Holds the caller's Vector itself; later changes made directly to it are not reported to
     * listeners.
     */
    private Vector items = new Vector();

    public VectorListModel() {
    }

    public VectorListModel(Vector someItems) {
        setItems(someItems);
    }

    /**Returns the length of the list.*/
    @Override
    public int getSize() {
        return items.size();
    }

    /** Returns the value at the specified index. */
    @Override
    public Object getElementAt(int index) {
        return items.elementAt(index);
    }

    /**
     * Update wiersze
     *
     * @param someItems
     */
    public void setItems(Vector someItems) {
        int oldSize = getSize();
        int newSize = someItems.size();
        items = someItems;
        // Announces growth, shrinkage, or, when the sizes are equal, a change across all rows.
        if (oldSize < newSize) {
            fireIntervalAdded(this, oldSize, newSize - 1);
        } else if (oldSize > newSize) {
            fireIntervalRemoved(this, newSize, oldSize - 1);
        } else {
            fireContentsChanged(this, 0, newSize);
        }
    }

    public Vector getItems() {
        return items;
    }

    public int getLastIndex() {
        // Returns -1 when the list is empty.
        return getSize() - 1;
    }

}
