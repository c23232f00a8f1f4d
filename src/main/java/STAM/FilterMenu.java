package STAM;

import Html.Attributes;
import app.config.AppConfig;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.event.ChangeEvent;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Menu z zapisanymi filtrami
 * 
 */
public class FilterMenu implements javax.swing.event.ChangeListener {

    private AppConfig store;
    /** miejsce wstawiania filtrow */
    private JMenu menu;
    /**
     * Filters keyed by id in ascending order. addFilter takes the last key plus one as the next
     * id.
     */
    private SortedMap filters;
    /**
     * Number of non-filter components. Items go in at count minus baseIndex, so with three fixed
     * entries the first filter lands at index 0 and the next at index 1, above the fixed ones.
     */
    private int baseIndex = 0;

    /**
     * Inicjalizacja
     * 
     * @param store
     * @param menu
     */
    public FilterMenu(AppConfig store, JMenu menu) {
        this.store = store;
        this.menu = menu;
        rebuildMenu();
    }

    /**
     * Przebudowuje menu zeby odzwierciedlic ostatnie zmiany w filtrach
     */
    private void rebuildMenu() {
        // usun starsze filtry
        for (int x = 0; x < menu.getMenuComponentCount(); ++x) {
            if (menu.getMenuComponent(x) instanceof FilterMenuItem) {
                menu.remove(x);
                // Step back because removal shifts the next component into position x.
                x--;
            }
        }
        // ile nie filtrow elementow w menu
        baseIndex = menu.getMenuComponentCount();
        // mapa filtrow
        filters = new TreeMap();
        // wstaw nowe 
        Vector elements = store.findElements("filter");
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Node node = (Node) it.next();
            NamedNodeMap nnm = node.getAttributes();
            Filter filter = new Filter();
            // analizuj atrybuty
            for (int x = 0; x < nnm.getLength(); ++x) {
                Node value = nnm.item(x);
                String nodeValue = value.getNodeName();
                // Each XML attribute goes through parseAttribute, so a key's presence is what
                // enables its criterion.
                filter.parseAttribute(nodeValue, value.getNodeValue());
            }
            // A duplicate id replaces the earlier map entry, but both still get a menu item.
            filters.put(filter.getId(), filter);
            // utworz item z koncowej pozycji menu bez filtrow
            FilterMenuItem item = new FilterMenuItem(this, filter, filter.getName());
            menu.add(item, menu.getMenuComponentCount() - baseIndex);
        }
    }

    /**
     * 
     * @param f
     */
    public void addFilter(Filter f) {
        int next = 0;
        try {
            // lastKey throws on an empty map, so the first id is 0. Ids {0, 3} give 4.
            next = ((Integer) filters.lastKey()).intValue() + 1;
        } catch (NoSuchElementException ignore) {
            next = 0;
        }
        f.setId(next);
        if (f.getName().length() == 0) {
            String defname = Messages.getBundle().getString("Filtr");
            // For example "Filtr: 4", using the localized label.
            f.setName(String.format("%s: %s", defname, next));
        }
        Attributes attrs = toAttributes(f);
        store.appendElement("filters", "filter", attrs);
        filters.put(f.getId(), f);

        FilterMenuItem item = new FilterMenuItem(this, f, f.getName());
        menu.add(item, menu.getMenuComponentCount() - baseIndex);
    }

    /**
     * 
     * @param old
     * @param f
     */
    public void updateFilter(Filter old, Filter f) {
        filters.put(f.getId(), f);
        Attributes as = toAttributes(f);
        Attributes idf = toIdAttributes(old);
        // The stored element is found by old's id, then old's listeners, such as its menu item,
        // are notified.
        store.updateElements("filter", idf, as, true);
        old.fireStateChanged();
    }

    /**
     * 
     * @param filter
     */
    public void removeFilter(Filter filter) {
    	this.filters.remove(Integer.valueOf(filter.getId()));

        for (int x = 0; x < menu.getMenuComponentCount(); ++x) {
            if (menu.getMenuComponent(x) instanceof FilterMenuItem) {
                // Compared by identity, so the exact instance shown in the menu must be passed.
                // Only the first match is removed.
                if (((FilterMenuItem) menu.getMenuComponent(x)).getFilter() == filter) {
                    menu.remove(x);
                    break;
                }
            }
        }

        Attributes idf = toIdAttributes(filter);
        store.removeElements("filter", idf);
    }

    /**
     * 
     * @return
     */
    public AppConfig getStore() {
        return store;
    }

    /**
     * Setter for property store.
     * 
     * @param store New value of property store.
     */
    public void setStore(AppConfig store) {
        this.store = store;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        Filter filter = (Filter) e.getSource();
        // Every change to a filter is written back to the store under its id.
        updateFilter(filter, filter);
    }

    /**
     * 
     * @param f
     * @return
     */
    private Attributes toAttributes(Filter f) {
        Attributes attributes = new Attributes();
        for (Iterator it = f.toAttributeMap().values().iterator(); it.hasNext();) {
            String a[] = (String[]) it.next();
            // Each pair is put as it is, in the map's unspecified order, so a value may hold quotes.
            attributes.put(a[0], a[1]);
        }

        return attributes;
    }

    /**
     * 
     * @param f
     * @return
     */
    public Attributes toIdAttributes(Filter f) {
        return new Attributes(String.format("id= '%d'", Integer.valueOf(f.getId())));
    }

    /**
     * Getter for property filters.
     * 
     * @return Value of property filters.
     */
    public SortedMap getFilters() {
        return filters;
    }

    /**
     * Setter for property filters.
     * 
     * @param filters New value of property filters.
     */
    public void setFilters(SortedMap filters) {
        this.filters = filters;
    }
}
