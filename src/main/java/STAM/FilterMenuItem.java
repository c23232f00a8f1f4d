package STAM;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;

/**
 * Pozycja menu z filtrem
 * 
 */
class FilterMenuItem extends JMenuItem implements javax.swing.event.ChangeListener {

	private Filter filter;
	final FilterMenu owner;
    /**
     * 
     * @param owner
     * @param filter
     * @param title
     */
	public FilterMenuItem(final FilterMenu owner, Filter filter, String title) {
        super(title);
		this.owner = owner;
        this.filter = filter;
        addActionListener(new ButtonListener(this, owner));
        // Listening on the filter keeps the item's title in step with renames.
        filter.addListener(this);
        // An auto filter is applied to the settings window as soon as its item is built, which
        // happens on every rebuild and add.
        if (filter.isAuto()) {
    		AppContext.getSettingsWindow(true).showFilter(filter);
        }
    }

    /**
     * Getter for property filter.
     * @return Value of property filter.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * Setter for property filter.
     * @param filter New value of property filter.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * @param e
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        setText(filter.getName());
    }
}
