/*
 * Holds an int kind code with a growable list of arbitrary items. The varargs constructor appends
 * its items in argument order. setItems swaps in the caller's Vector, so later addItem calls
 * append to that same object.
 */
package STAM;

import java.util.Vector;

public class DataBlock {

    private int kind;
    private java.util.Vector items = new java.util.Vector();

    public DataBlock(int kind, Object... items) {
        setKind(kind);
        for (int i = 0; i < items.length; i++) {
            addItem(items[i]);
        }
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public Vector getItems() {
        return this.items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void addItem(Object item) {
        this.items.add(item);
    }
}
