/*
 * Keeps a list of RowStore items, filters it by a shared params array, and applies queued edits in
 * batches. The find and collect methods test each item with addRow(params) and keep the ones
 * returning true; the With variants swap in temporary params and put the old ones back. Edits are
 * queued as (new, old) pairs by queueChange and applied in order by flush, which handleFlag
 * triggers for CLEAR_REQUEST. After each applied edit the registered refresh target is told
 * through its handleFlag with the refresh code.
 */
package SyriNia;

import java.util.ArrayList;
import java.util.Vector;

import STAM.ResultHandler;
import STAM.RowStore;

/**
 * Lista opdbierająca filtr przy tworzeniu i produkująca kolekcję obiektów
 * typu RowStore postaci (row0,row1,...) Metody filtrowania
 *
 */
public class FilterableList2 extends ArrayList implements ResultHandler {

    /**
     * Queued edits, each an Object[2] holding the new item then the old item, applied first-in
     * first-out.
     */
    private ArrayList pending = new ArrayList(); //Pary modyfikacji (nowy, stary)
    private ResultHandler refreshTarget = null;
    /**
     * The value -1 turns refresh notification off even when a target is set.
     */
    private int refreshCode = -1;
    private Object[] params;
    public static final int CLEAR_REQUEST = 100;

    public FilterableList2() {
    }

    public FilterableList2(java.util.Vector v) {
        super(v);
    }

//----------- Filtrowanie -----------------------------
    /**
     * Znajdź pierwszy pasujący do params
     */
    public Object findFirst() {
        Object result = null;
        // With params null nothing is tested and the result is null; otherwise the first item
        // whose addRow accepts params is returned.
        if (params != null) {
            for (int i = 0; i < size(); i++) {
                RowStore item = (RowStore) get(i);
                if (item.addRow(params)) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Zbierać wszystkie pasujące do params
     */
    public FilterableList2 findAll() {
        // Returns a new FilterableList2 holding the matching item references, without this list's
        // params, pending edits or refresh target.
        FilterableList2 result = new FilterableList2();
        if (params != null) {
            for (int i = 0; i < size(); i++) {
                RowStore item = (RowStore) get(i);
                if (item.addRow(params)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Kolekcja wszystkich znlezionych (filtrrowanych)
     */
    public Vector collectAll() {
        Vector result = new Vector();
        if (params != null) {
            for (int i = 0; i < size(); i++) {
                RowStore item = (RowStore) get(i);
                if (item.addRow(params)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Pierwszy znaleziony z parametrami
     */
    public Object findFirstWith(Object[] params) {
        // The current filter is saved, replaced for this one search and restored, so callers keep
        // their own params.
        Object[] save = getParams();
        setParams(params);
        Object result = this.findFirst();
        setParams(save);
        return result;
    }

    /**
     * Zbierać wiele z parametrami
     */
    public Vector findAllWith(Object... params) {
        Object[] save = getParams();
        setParams(params);
        Vector vec = this.collectAll();
        setParams(save);
        return vec;
    }

    /**
     * Dodaj inna listę do siebie
     */
    public void addAllFrom(FilterableList2 anotherList) {
        for (int i = 0; i < anotherList.size(); i++) {
            this.add(anotherList.get(i));
        }
    }

    /**
     * Collect matches from several Param lists
     */
    public Vector collectMatches(Vector paramList) {
        Object[] save = getParams();
        Vector result = new Vector();
        for (int i = 0; i < paramList.size(); i++) {
            // Each entry reaches the varargs setter as a single Object, so params becomes a
            // one-element array holding it. Afterwards the previous params are put back.
            setParams(paramList.get(i));
            result.addAll(collectAll());
        }
        setParams(save);
        return result;
    }

    public void replaceItem(Object newItem, Object oldItem) {
        // oldItem must be in the list: indexOf gives -1 otherwise and ArrayList.set rejects that
        // index with IndexOutOfBoundsException. Matching uses the items' equals.
        int ix = indexOf(oldItem);
        super.set(ix, newItem);
    }

    //---------- Usługi modyfikacji -----------------------------
    /**
     * Dodaj zmianę do listy :para przed,po
     */
    public void queueChange(Object newItem, Object oldItem) {
        Object[] objs = new Object[2];
        objs[0] = newItem;
        objs[1] = oldItem;
        pending.add(objs);
    }

    /**
     * Synchronizuj modyification list
     *
     */
    public void flush(boolean cancelChanges) {
        // Cancelling discards every queued edit, so the loop below finds nothing to apply and no
        // refresh is sent.
        if (cancelChanges) {
            pending.clear();
        }
        // Each edit is applied before it is removed from the head, so edits run in the order they
        // were queued; three queued edits trigger three refresh notifications.
        while (pending.size() > 0) {
            Object[] objs = (Object[]) pending.get(0);
            applyChange(objs[0], objs[1]);
            pending.remove(0);
        }
    }

    /**
     * Apply pending change
     */
    private void applyChange(Object newItem, Object oldItem) {
        // The null pattern picks the operation: (null, old) removes old, (new, null) appends new,
        // (new, old) replaces old in place, and (null, null) clears the whole list.
        if (newItem == null && oldItem != null) {
            this.remove(oldItem);
        } else if (oldItem == null && newItem != null) {
            this.add(newItem);
        } else if (oldItem != null && newItem != null) {
            this.replaceItem(newItem, oldItem);
        } else {
            this.clear();
        }
        notifyRefresh();
    }

    /**
     * Odswież via refresh target
     */
    private void notifyRefresh() {
        if (refreshTarget != null && refreshCode != -1) {
            // A target that returns false for the code is reported in a message dialog naming the
            // code and the target.
            if (!refreshTarget.handleFlag(refreshCode, false)) {
                Messages.showMessage(null, "Błąd",
                        String.format("Brak metody refresh: %d w \n %s",
                                refreshCode, refreshTarget.toString()),
                        10);
            }
        }
    }

// -----------Get/Set Filter Params -----------------------------
    /**
     * Get current params
     */
    public Object[] getParams() {
        return params;
    }

    /**
     * Set current params
     */
    public void setParams(Object... newParams) {
        // A single array argument becomes params itself, while separate values are wrapped in a
        // new array by Java's varargs rules.
        this.params = newParams;
    }

//------------- Refresh -----------------------------
    /**
     * Set refresh
     */
    public void setRefreshTarget(ResultHandler aRefreshTarget, int aRefreshCode) {
        refreshTarget = aRefreshTarget;
        refreshCode = aRefreshCode;
    }

    @Override
    public boolean handleStrings(int typeCode, String[] strings) {
        boolean b = true;
        // No string type code is handled; case 1 falls through to default, so every call returns
        // false.
        switch (typeCode) {
            case 1:
            default:
                b = false;
        }
        return b;
    }

    @Override
    public boolean handleBytes(int typeCode, byte[] bytes, Object source) {
        boolean b = true;
        switch (typeCode) {
            case 1:
            default:
                b = false;
        }
        return b;
    }

    @Override
    public boolean handleVector(int typeCode, Vector vec) {
        boolean b = true;
        switch (typeCode) {
            case 1:
            default:
                b = false;
        }
        return b;
    }

    /**
     * Handle changes
     */
    @Override
    public boolean handleFlag(int typeCode, boolean cancelChanges) {
        boolean b = true;
        switch (typeCode) {
            // CLEAR_REQUEST (100) runs flush with the given cancel flag; it is the only code that
            // any handler here accepts.
            case CLEAR_REQUEST:
                flush(cancelChanges);
                break;

            default:
                b = false;
        }
        return b;
    }

    @Override
    public boolean handleObjects(int typeCode, Object[] objs) {
        boolean b = true;
        switch (typeCode) {
            case 1:

            default:
                b = false;
        }
        return b;
    }

}
