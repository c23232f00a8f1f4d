/*
 * Shows the filters held by a FilterMenu in a single-selection list and lets the user add, edit
 * and delete them. The constructor copies the store's filters into listModel, each wrapped in a
 * DocumentItemWrapper, and from then on addFilter and onDelete change the store and the model
 * together so the two stay in step. onAdd and onEdit open a FilterDialog, read its result right
 * after setVisible and treat 2 as acceptance. onSelectionChanged keeps Edit and Delete enabled
 * only while a row is selected, and refresh returns the filter behind that row.
 */
package SOLVANO;

import STAM.Filter;
import STAM.FilterMenu;
import STAM.HelpSetter;
import SyriNia.MaximizableFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class FilterManagerDialog extends MaximizableFrame {

    /**
     * Model behind filterList; its rows are DocumentItemWrapper objects in the order the filters
     * were loaded or added.
     */
    private DefaultListModel listModel = new DefaultListModel();
    /**
     * Filter store that add, edit and delete all write to; listModel mirrors its contents for
     * display.
     */
    private FilterMenu filterStore;
    private JButton addButton;
    private JButton closeButton;
    private JButton deleteButton;
    private JButton editButton;
    private JList filterList;
    private JPanel listPanel;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JPanel footerPanel;
    private JScrollPane listScroll;
    private JSeparator separator;

    public FilterManagerDialog(JFrame parent, FilterMenu filters) {
        super(ResourceBundle.getBundle("resources/Bundle").getString("Manager_filtrow"),
                "Icony/Frame/frameHistory.png");

        filterStore = filters;

        // Must run before anything below, since it creates filterList, the buttons and the layout,
        // and calls pack.
        initComponents();
        
        HelpSetter.setHelpId(this, "history.filtry.manager");

        // Placed after pack inside initComponents has fixed the window size, so centring on parent
        // uses the final size.
        setLocationRelativeTo(parent);

        // Fills the model in the store's iteration order; the values are cast unchecked, so an
        // element that is not a Filter would fail here with ClassCastException.
        for (Filter f : (Collection<Filter>) filterStore.getFilters().values()) {
            listModel.addElement(new DocumentItemWrapper(this, (f)));
        }

        // The model is attached only after filling; setModel clears the selection, so the list
        // starts unselected and Edit and Delete stay disabled.
        filterList.setModel(listModel);
    }

    /**
     * Writes to the store first, then appends a row at the end of the list; the new row is not
     * selected.
     */
    public void addFilter(Filter filter) {
        filterStore.addFilter(filter);

        listModel.addElement(new DocumentItemWrapper(this, (filter)));
    }

    /**
     * Returns the filter of the selected row. With no selection getSelectedValue returns null and
     * getItem then throws NullPointerException; the Edit and Delete buttons are enabled only while
     * a row is selected.
     */
    public Filter refresh() {
        DocumentItemWrapper selectedItem = (DocumentItemWrapper)filterList.getSelectedValue();
        return selectedItem.getItem();
    }

    private void initComponents() {
        mainPanel = new JPanel();
        listPanel = new JPanel();
        listScroll = new JScrollPane();
        filterList = new JList();
        buttonPanel = new JPanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        separator = new JSeparator();
        footerPanel = new JPanel();
        closeButton = new JButton();

        // Closing from the title bar disposes the window, the same as onClose.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        ResourceBundle strings = ResourceBundle.getBundle("resources/Bundle");
        setTitle(strings.getString("Manager_filtrow"));

        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.setLayout(new BorderLayout(5, 5));

        listPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(5, 5, 5, 5))
        );
        listPanel.setLayout(new BorderLayout(5, 5));

        // Single selection means getSelectedIndex and refresh always refer to at most one row.
        filterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        filterList.addListSelectionListener(new FilterListSelectionListener(this));

        listScroll.setViewportView(filterList);

        listPanel.add(listScroll, BorderLayout.CENTER);

        addButton.setText(strings.getString("Nowy"));
        addButton.addActionListener(new FilterListAddListener(this));

        editButton.setText(strings.getString("Edycja"));
        // Edit and Delete start disabled because the list has no selection yet; onSelectionChanged
        // turns them on.
        editButton.setEnabled(false);
        editButton.addActionListener(new FilterEditHandler(this));

        deleteButton.setText(strings.getString("Usun"));
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(new FilterDeleteHandler(this));

        // The three buttons stack in one column with a shared preferred width of 87 pixels and can
        // stretch together, with the separator spanning the column below.
        GroupLayout layout = new GroupLayout(buttonPanel);

        buttonPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(deleteButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(editButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .addComponent(addButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(separator, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
        );
        // The gap of 110 pixels below the separator can grow, which keeps the buttons pinned to
        // the top of the column.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(110, Short.MAX_VALUE))
        );

        // The button column sits on the east side of the list panel, beside the scrolling list.
        listPanel.add(buttonPanel, BorderLayout.EAST);

        mainPanel.add(listPanel, BorderLayout.CENTER);

        footerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        closeButton.setText(strings.getString("Zamknij"));
        closeButton.addActionListener(new FilterSaveHandler(this));
        
        footerPanel.add(closeButton);

        mainPanel.add(footerPanel, BorderLayout.PAGE_END);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * The result is read straight after setVisible, so this depends on FilterDialog blocking until
     * it closes. On 2 a new Filter built from dialog.getFilter() goes through addFilter, which
     * updates both store and list.
     */
    void onAdd(ActionEvent evt) {
        FilterDialog dialog = new FilterDialog(this);

        dialog.setVisible(true);

        if (dialog.getResult() == 2) {
            Filter filter = new Filter(dialog.getFilter());
            addFilter(filter);
        }
    }

    /**
     * Loads the selected filter into the dialog before it is shown. On a result of 2 only the
     * store is told to update; the list row keeps its existing wrapper.
     */
    final void onEdit(ActionEvent evt) {
        FilterDialog dialog = new FilterDialog(this);
        Filter filter = refresh();
        dialog.setFilter(filter);
        dialog.refreshFromFilter();
        dialog.setVisible(true);

        if (dialog.getResult() == 2) {
            filterStore.updateFilter(filter, filter);
        }
    }

    /**
     * The filter is read before its row is removed, because removing the selected row clears the
     * selection and refresh would then have nothing to return; that selection change also disables
     * Edit and Delete.
     */
    void onDelete(ActionEvent evt) {
        Filter filter = refresh();
        listModel.remove(filterList.getSelectedIndex());
        filterStore.removeFilter(filter);
    }

    /**
     * An index of -1 means no row is selected; for example, after the only row is deleted the
     * index is -1 and both buttons turn off.
     */
    void onSelectionChanged(ListSelectionEvent evt) {
        int idx = filterList.getSelectedIndex();
        editButton.setEnabled(idx != -1); 
        deleteButton.setEnabled(idx != -1);
    }

    /**
     * Nothing is saved here; every add, accepted edit and delete has already been written to the
     * store when it happened.
     */
    void onClose(ActionEvent evt) {
        dispose();
    }
}
