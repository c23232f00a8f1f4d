/*
 * Shows one filtered event log as a Swing panel: a header row of column labels above a
 * ScrollingListPanel of EventRecord rows, with a help icon whose tooltip reports the row count.
 * Rows arrive either in bulk from reloadAsync, which runs FilterLoadThread, or one at a time
 * through updateEntry, which inserts, replaces or removes a row depending on matchesFilter. Key,
 * mouse and selection listeners route user actions back to the EventLogFrame controller, and
 * selection changes while shown push the selected event to controller.showEventDetails. One static
 * FilterDialog is shared by all instances and must be set before openDetailsDialog runs.
 */
package SyriNia.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import STAM.Filter;
import STAM.FocusPolicy;
import STAM.model.Employee;
import STAM.model.EventRecord;
import STAM.model.StationRecord;
import SyriNia.ScrollingListPanel;
import SOLVANO.EventLogFrame;
import SOLVANO.FilterDialog;
import Exceptions.EntryNotFoundException;
import Exceptions.FilterRejectException;

public class LogPanel extends JPanel {

    public LogPanel(EventLogFrame controller, int filterNumber, Employee user) {
        // Reads the shared static dialog, not this panel's filter, which is still null here;
        // without a dialog or dialog filter the name is "mainPanel".
        if ((detailsDialog != null) && (detailsDialog.getFilter() != null)) {
            setName(detailsDialog.getFilter().describe());
        } else {
            setName("mainPanel");
        }
        setFilterCount(filterNumber);
        this.controller = controller;
        initComponents();
        // The list is created only after initComponents; added with no constraint, BorderLayout
        // puts it in the center between the header and the bottom label.
        table = new ScrollingListPanel();
        add(table);
        // setSelectionIndex only forwards to table.resetModel, so this integer setting goes
        // straight to the list model.
        setSelectionIndex(STAM.Settings.getInstance().getInt("Log_events_font_size"));
        addListeners();
        setupFocusOrder();
        setVisible(false);
    }

    public static FilterDialog getDetailsDialog() {
        return detailsDialog;
    }

    public static void setDetailsDialog(FilterDialog aDetailsDialog) {
        detailsDialog = aDetailsDialog;
    }

    /**
     * Empties the list's item collection in place and refreshes the row count in the tooltip;
     * System.gc only requests a collection.
     */
    public void clearEntries() {
        table.getItems().clear();
        updateTooltip();
        System.gc();
    }

    public void refreshTable() {
        table.highlightIfFull();
    }

    /**
     * Overridden so the menu is attached to the list component and never set on the panel itself.
     */
    @Override
    public void setComponentPopupMenu(JPopupMenu popupMenu) {
        table.setComponentPopupMenu(popupMenu);
    }

    /**
     * Double click and Enter both end in deleteSelected; selection changes only reach the
     * controller while the panel is showing.
     */
    private void addListeners() {
        table.addListSelectionListener(new LogSelectionListener(this));
        table.getListComponent().addMouseListener(new LogDoubleClickListener(this));
        table.getListComponent().addKeyListener(new LogKeyListener(this));
    }

    /**
     * Joins the localized "Filtr" text and the filter number, so filterCount 3 gives that text
     * followed by " 3".
     */
    public String getFilterTitle() {
        return String.format(STAM.Messages.getBundle().getString("Filtr") + " %d", filterCount);
    }

    /**
     * A negative index appends the entry as a new row; any other index overwrites the row there,
     * which is how updateEntry replaces an event already listed.
     */
    private void insertEntry(EventRecord entry, int index) {
        if (index < 0) {
            table.addItem(entry);
        } else {
            table.setItem(index, entry);
        }
        updateTooltip();
    }

    /**
     * A negative index, meaning the event is not listed, is ignored and leaves the tooltip
     * unchanged.
     */
    private void removeRow(int rowIndex) {
        if (rowIndex >= 0) {
            table.removeItem(rowIndex);
            updateTooltip();
        }
    }

    /**
     * The index is looked up before filtering so a listed event can be either replaced or removed.
     * Example: an event with id 7 sitting at row 2 that no longer matches is removed from row 2; a
     * matching event with a new id is appended.
     */
    public void updateEntry(EventRecord entry) {
        int index = indexOfEntry(entry);
        if (matchesFilter(entry)) {
            insertEntry(entry, index);
        } else {
            removeRow(index);
        }
    }

    /**
     * Returns null when nothing is selected; openDetailsDialog passes that value on to the
     * controller and the dialog's filter.
     */
    public EventRecord getSelectedEntry() {
        int index = table.getSelectedIndex();
        if (index < 0) {
            return null;
        }
        EventRecord entry = (EventRecord) table.getItem(index);
        return entry;
    }

    /**
     * Matches rows on event id and returns the first hit. Returns -1 when nothing matches or a
     * row cannot be read.
     */
    public int indexOfEntry(EventRecord entry) {
        int result = -1;
        // The size is read once, and getEntry re-checks bounds on each step, so the catch only
        // fires if the list shrinks during the scan.
        int size = table.getItems().size();
        for (int i = 0; i < size; i++) {
            try {
                if (this.getEntry(i).getId() == entry.getId()) {
                    return i;
                }
            } catch (EntryNotFoundException enf) {
                System.out.println(enf.getMessage());
                return -1;
            }
        }
        return result;
    }

    /**
     * Decides by throwing FilterRejectException carrying the answer and reading it back in the
     * catch. Example: with id 100 in the first row, an incoming id 95 gives false even if the
     * filter would accept it; with no filter, any event not older than the first row gives true.
     */
    public boolean matchesFilter(EventRecord entry) {
        boolean result;
        try {
            // entries older than the first listed one are rejected
            if (table.getItems().size() > 0) {
                if (entry.getId() < this.getEntry(0).getId()) {
                    throw new FilterRejectException(false);
                }
            }
            if (this.filter == null) {
                throw new FilterRejectException(true);
            }
            if (this.filter.matches(entry)) {
                result = true;
            } else {
                throw new FilterRejectException(false);
            }

        } catch (EntryNotFoundException enf) {
            // Reached only if row 0 cannot be read; the entry is then accepted.
            result = true;
        } catch (FilterRejectException frej) {
            result = frej.getResult();
        }
        return result;
    }

    /**
     * Shows the localized label followed by " : " and the current row count, e.g. 42 for 42 rows;
     * FilterLoadThread calls it through the event queue after each load.
     */
    final void updateTooltip() {
        helpLabel.setToolTipText(ResourceBundle.getBundle("resources/Bundle").getString("Pamiec_zdarzen") + " : " + table.getItems().size());
    }

    /**
     * Each call installs a new titled border, replacing any previous one.
     */
    public void setBorderTitle(String title) {
        setBorder(new TitledBorder(null, title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14)));
    }

    /**
     * Makes the panel a focus cycle root whose policy holds the list as its added and default
     * component.
     */
    private void setupFocusOrder() {
        FocusPolicy policy = new FocusPolicy();
        policy.setDefaultFocusComponent(table.getListComponent());
        policy.addComponent(table.getListComponent());
        setFocusTraversalPolicyProvider(true);
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(policy);
    }

    /**
     * Returns at once; the rows are replaced later on the event thread. filter must be set first,
     * or the thread stops with an InternalError.
     */
    public void reloadAsync() {
        FilterLoadThread fthread = new FilterLoadThread(this);
        fthread.start();
    }

    /**
     * Valid indices run from 0 to size-1; anything else, including -1 for no selection, throws
     * EntryNotFoundException before the list is touched.
     */
    public EventRecord getEntry(int index) throws EntryNotFoundException {
        if ((index >= table.getItems().size()) || (index < 0)) {
            throw new EntryNotFoundException("ArrayListOutBounds");
        } else {
            return (EventRecord) table.getItem(index);
        }
    }

    public List getEntries() {
        return table.getItems();
    }

    public ScrollingListPanel getTable() {
        return table;
    }

    /**
     * Besides focusing the list, reports the selected row to the controller; the println runs on
     * each call.
     */
    @Override
    public void grabFocus() {
        System.out.println("grab focus");
        table.getListComponent().grabFocus();
        notifySelection();
    }

    /**
     * Without its own filter, the shared dialog's filter is loaded from the selected event and its
     * station; with one, the dialog gets a new Filter built from it. The result is read right
     * after setVisible, and only a result equal to 2 passes a new Filter built from the dialog's
     * filter to controller.showFilter.
     */
    public void openDetailsDialog() {
        EventRecord event = getSelectedEntry();
        StationRecord station = controller.eventKeyOf(event);
        if (this.filter == null) {
            detailsDialog.getFilter().loadFrom(event, station);
            detailsDialog.initHelp();
        } else {
            detailsDialog.setFilter(new Filter(filter));
            detailsDialog.refreshFromFilter();
        }
        detailsDialog.setVisible(true);
        if (detailsDialog.getResult() == 2) {
            Filter filterNew = new Filter(detailsDialog.getFilter());
            controller.showFilter(filterNew);
        }
    }

    /**
     * Like deleteSelected and copySelected, a missing selection makes getEntry throw, which is
     * logged, and nothing reaches the controller.
     */
    public void editSelected() {
        try {
            EventRecord event = getEntry(table.getSelectedIndex());

            controller.ackEvent(event);
        } catch (EntryNotFoundException ex) {
            Logger.getLogger(LogPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reached by double click and Enter; passes the selected event to controller.processEvent.
     */
    public void deleteSelected() {
        try {
            EventRecord event = getEntry(table.getSelectedIndex());

            controller.processEvent(event);
        } catch (EntryNotFoundException ex) {
            Logger.getLogger(LogPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Bound to Ctrl+Z in LogKeyListener; passes the selected event to controller.sendEvent.
     */
    final void copySelected() {
        try {
            EventRecord event = getEntry(table.getSelectedIndex());
            controller.sendEvent(event);
        } catch (EntryNotFoundException ex) {
            Logger.getLogger(LogPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void selectLast() {
        // Passes size minus one, so -1 when the list is empty.
        table.setSelectedIndex(table.getItems().size() - 1, true);
    }

    /**
     * Returns the list's model size, not a selected index; setSelectionIndex likewise resets the
     * model with its argument.
     */
    public int getSelectionIndex() {
        return table.getModelSize();
    }

    public void setSelectionIndex(int n) {
        table.resetModel(n);
    }

    /**
     * Builds the header: five bold column labels at their preferred widths, a stretching
     * description label, a fixed 117 pixel gap and the help icon at the right.
     */
    private void initComponents() {
        headerPanel = new JPanel();
        addressLabel = new JLabel();
        dateLabel = new JLabel();
        idLabel = new JLabel();
        codeLabel = new JLabel();
        descriptionLabel = new JLabel();
        helpLabel = new JLabel();
        lastLabel = new JLabel();
        setFocusable(false);
        setMinimumSize(new Dimension(6, 23));
        setPreferredSize(new Dimension(6, 23));
        addComponentListener(new ComponentShownAdapter(this));
        setLayout(new BorderLayout());

        headerPanel.setPreferredSize(new Dimension(747, 27));

        addressLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        addressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        addressLabel.setText(bundle.getString("Adres"));
        addressLabel.setPreferredSize(new Dimension(50, 14));

        dateLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        dateLabel.setText(bundle.getString("Data"));
        dateLabel.setPreferredSize(new Dimension(210, 14));

        idLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        idLabel.setHorizontalAlignment(SwingConstants.CENTER);
        idLabel.setText(bundle.getString("ID"));
        idLabel.setPreferredSize(new Dimension(50, 14));

        codeLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        codeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        codeLabel.setText(bundle.getString("Kod"));
        codeLabel.setPreferredSize(new Dimension(150, 14));

        descriptionLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        descriptionLabel.setText(bundle.getString("Opis"));
        descriptionLabel.setPreferredSize(new Dimension(100, 14));

        URL helpIcon = getClass().getResource("/Icony/question_mark_12.jpg");
        helpLabel.setIcon(new ImageIcon(helpIcon));
        // This tooltip is replaced by updateTooltip whenever rows are loaded, cleared or changed.
        helpLabel.setToolTipText("123123123");

        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
                headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(addressLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(idLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(codeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(descriptionLabel, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                .add(117, 117, 117)
                .add(helpLabel))
        );

        headerPanelLayout.setVerticalGroup(
                headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(headerPanelLayout.createSequentialGroup()
                .add(5, 5, 5)
                .add(headerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(addressLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(idLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(codeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(helpLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Header goes north and lastLabel to the page end; the list added later in the constructor
        // takes the center.
        add(headerPanel, BorderLayout.NORTH);

        add(lastLabel, BorderLayout.PAGE_END); 
    }

    /**
     * Focuses the list and reports its selected event through grabFocus.
     */
    void onComponentShown(ComponentEvent componentEvent) {
        grabFocus();
    }

    /**
     * An index of -1 or past the end is turned into EntryNotFoundException and only printed, so
     * with no selection the controller is not called.
     */
    public void notifySelection() {
        int index = table.getSelectedIndex();
        try {
            if ((index == -1) || (index >= table.getItems().size())) {
                throw new EntryNotFoundException("selectedIndex out of bounds");
            }
            EventRecord entry = (EventRecord) table.getItem(index);
            controller.showEventDetails(entry);
        } catch (EntryNotFoundException nenf) {
            System.out.println(nenf.getMessage());
        }
    }
    /**
     * Static, so every LogPanel reads and replaces the same dialog; the constructor and
     * openDetailsDialog both depend on it.
     */
    private static FilterDialog detailsDialog;
    /**
     * Numbers this panel's filter in getFilterTitle.
     */
    private int filterCount;
    private JLabel codeLabel;
    private JLabel dateLabel;
    private JLabel lastLabel;
    private JLabel descriptionLabel;
    private JLabel idLabel;
    private JLabel addressLabel;
    private JLabel helpLabel;
    private JPanel headerPanel;
    /**
     * Null means unfiltered: matchesFilter then accepts any event not older than the first row,
     * and openDetailsDialog fills the shared dialog from the selected event instead.
     */
    Filter filter;
    /**
     * Package-private so FilterLoadThread and LogKeyListener reach the rows directly.
     */
    ScrollingListPanel table;
    private EventLogFrame controller;

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Also passes the filter's event limit to the list, so the argument must not be null.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
        table.setFilterLimit(filter.getLimitEvents());
    }
}
