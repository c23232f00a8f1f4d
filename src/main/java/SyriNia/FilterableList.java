package SyriNia;

import java.util.Vector;

import javax.swing.JList;

/**
 * List showing the items of a FilterableList2 that match the params or, once a filter is set,
 * any one of the filter's entries. refresh reads the provider again.
 */
public class FilterableList extends JList {

    private FilterableList2 provider;
    private Object[] params;
    private Vector filter;
    private VectorListModel model = new VectorListModel();

    public FilterableList(FilterableList2 provider) {
        this.provider = provider;
        setModel(model);
    }

    public void setProvider(FilterableList2 provider) {
        this.provider = provider;
    }

    public void setParams(Object... params) {
        this.params = params;
    }

    public void setFilter(Vector filter) {
        this.filter = filter;
    }

    public void refresh() {
        if (provider == null) {
            model.setItems(new Vector());
        } else {
            model.setItems(filter != null ? provider.collectMatches(filter) : provider.findAllWith(params));
        }
    }
}
