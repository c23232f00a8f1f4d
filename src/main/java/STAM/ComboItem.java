/*
 * Holds an integer id, a display name and an optional data object as a Swing combo-box entry that
 * shows and sorts by its name. Static helpers scan a box for the first entry matching an id or a
 * name.
 */
package STAM;

import javax.swing.JComboBox;

public class ComboItem implements Comparable {
    private int id;
    private String name;
    private Object data;

    public ComboItem() {
        this(-1, "", null);
    }

    public ComboItem(int id, String name) {
        this(id, name, null);
    }

    public ComboItem(int id, String name, Object data) {
        setId(id);
        setName(name);
        setData(data);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A JComboBox renders entries through toString, so the box shows the name.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1 if none does; every entry
     * must be a ComboItem or the cast fails.
     */
    public static int indexOfId(final JComboBox box, final int id) {
        int found = -1;
        for (int i = 0; i < box.getItemCount(); i++) {
            final ComboItem item = (ComboItem) box.getItemAt(i);
            if (id == item.getId()) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * Works like indexOfId but compares names; name must be non-null, and entries with a null name
     * never match.
     */
    public static int indexOfName(final JComboBox box, final String name) {
        int found = -1;
        for (int i = 0; i < box.getItemCount(); i++) {
            final ComboItem item = (ComboItem) box.getItemAt(i);
            if (name.equals(item.getName())) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * Orders by name using case-sensitive String ordering; obj must be a ComboItem.
     */
    @Override
    public int compareTo(Object obj) {
        final String objName = ((ComboItem) obj).getName();
        return getName().compareTo(objName);
    }

    /**
     * @return Returns the data.
     */
    public Object getData() {
        return data;
    }

    /**
     * @param data The data to set.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
