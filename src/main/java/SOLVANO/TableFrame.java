/*
 * Detail window for one subscriber taken from a table cell. An ObjectDetailPanel shows the
 * subscriber's station records and tabbed event lists, with a row of action buttons below. The
 * constructor loads stations from the document, attaches listener objects that call back into this
 * frame to the alarm and trouble lists, localizes labels and installs keyboard handling. Selection
 * and tab changes run updateButtons, which sets each button's visibility from the employee's
 * permissions and its enabled state from the current list. Button handlers take the selected
 * EventRecord from the Alarm or Trouble tab, found by tab name, and open it, alert on it or filter
 * by the subscriber.
 */
package SOLVANO;

import STAM.AppContext;
import STAM.Dokument;

import STAM.Filter;

import STAM.model.EventRecord;
import STAM.model.Employee;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import SyriNia.MaximizableFrame;
import SyriNia.FilterableList;
import SyriNia.FilterableList2;
import SyriNia.ObjectDetailPanel;
import SyriNia.TableCell;

import app.config.Messages;
import app.db.ArchiveEventDao;

import Util.Calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.WindowConstants;

public class TableFrame extends MaximizableFrame {    
    private Dokument document;
    /**
     * Cell that opened this window; its entry supplies the first subscriber, and it opens the
     * plans frame.
     */
    private TableCell tableSource;
    public static final int TAB_ZERO = 0;
    public static final int TAB_ONE = 1;
    public static final int TAB_TWO = 2;
    public static final int TAB_THREE = 3;
    public static final int TAB_FOUR = 4;
    /**
     * Subscriber currently shown; its id selects the station records loaded into items.
     */
    private Subscriber currentTable;
    /**
     * Station records for currentTable, converted to a StationRecord array each time they are
     * handed to tableView.
     */
    private ArrayList items;
    /**
     * Package-visible so the listener classes can read the alarm and trouble selections.
     */
    FilterableList alarmList;
    FilterableList troubleList;
    private FilterableList partitionList;
    private FilterableList testList;
    private JButton closeButton;
    private JButton deleteButton;
    private JButton deleteAllButton;
    private JButton filterButton;
    private JButton plansButton;
    private JButton handleButton;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    private JTextPane infoPane;
    private ObjectDetailPanel tableView;

    public TableFrame(final TableCell tableCell, final FilterableList2 alarmSource, final FilterableList2 troubleSource, final FilterableList2 partitionSource, final Dokument document) {
        super("", "Icony/Frame/frameTable.png");
        this.tableSource = tableCell;
        this.currentTable = tableCell.getEntry();
        this.document = document;
        initComponents();
        // Subscriber id 0 loads no stations and hides the plans button; any other id fetches its
        // stations from the document.
        if (currentTable.getAbonentId() == 0) {
            plansButton.setVisible(false);
            this.items = new ArrayList();
        } else {
            this.items = document.stationsFor(currentTable.getAbonentId());
        }
        tableView.setData(currentTable, (StationRecord[]) items.toArray(new StationRecord[items.size()]));
        // Tab switches reach updateButtons through this listener, which is registered before
        // bindLists runs, so updateButtons checks the lists for null.
        tableView.addPropertyChangeListener(new TabChangeListener(this));
        // Only the alarm and trouble lists get selection, mouse and key listeners; the other two
        // lists are kept for refresh and model access.
        bindLists(alarmSource, troubleSource, partitionSource);
        tableView.refresh();
        setLocation(getCenteredLocation());
        setHelpId("table.infoEx");
        // These labels replace the texts set in initComponents, so this call must come after it.
        localizeLabels();
        setMnemonics();
        bindEscape();
        installFocusPolicy();
    }

    @Override
    public void close() {
        // Clears the detail panel's lists before disposal; closeDialog, used by the Close button,
        // disposes without this step.
        tableView.clearLists();
        dispose();
    }

    public void setTable(final Subscriber table) {
        // Reference comparison: passing the same subscriber object does nothing, while a different
        // object, even with the same id, reloads stations and refreshes the panel.
        if (table != this.currentTable) {
            this.currentTable = table;
            this.items = document.stationsFor(currentTable.getAbonentId());
            tableView.setData(currentTable, (StationRecord[]) items.toArray(new StationRecord[items.size()]));
            tableView.refresh();
        }
    }

    private void bindLists(final FilterableList2 alarmSource, final FilterableList2 troubleSource, final FilterableList2 partitionSource) {
        alarmList = tableView.getAlarmList(alarmSource);
        alarmList.addListSelectionListener(new AlarmSelectionListener(this));
        alarmList.addMouseListener(new ObjectListDoubleClickListener(this));
        alarmList.addKeyListener(new ObjectListEnterListener(this));
        troubleList = tableView.getTroubleList(alarmSource);
        troubleList.addListSelectionListener(new ObjectListSelectionListener(this));
        troubleList.addMouseListener(new ObjectListOpenClickListener(this));
        troubleList.addKeyListener(new ObjectListOpenEnterListener(this));
        partitionList = tableView.getZoneList(troubleSource);
        testList = tableView.getTestList(partitionSource);
    }

    public void refreshItems(final Vector vec) {
        // Stations are fetched again for the current subscriber and the panel is redrawn.
        this.items = document.stationsFor(currentTable.getAbonentId());
        tableView.setData(currentTable, (StationRecord[]) items.toArray(new StationRecord[items.size()]));
        tableView.refresh();
    }

    final void closeDialog() {
        dispose();
    }

    private void showDetails() {
        // Opens the document's filter limited to the current subscriber, using the options built
        // by createOptions.
        document.openFilter(createOptions(currentTable.getAbonentId()));
    }

    public static Filter createOptions(final int selectedObjectsId) {
        // Filter restricted to one subscriber: sub-kind 1 with the given id, limit enabled and
        // inclusive date bounds.
        final Filter o = new Filter();
        o.setSubKind(1);
        o.setSubId(selectedObjectsId);
        o.setLimitEnabled(true);
        o.setDateInclusive(true);
        return o;
    }

    final void activateAlarm() {
        final EventRecord rec = (EventRecord) alarmList.getSelectedValue();
        openEvent(rec);
    }

    final void activateTrouble() {
        final EventRecord rec = (EventRecord) troubleList.getSelectedValue();
        openEvent(rec);
    }

    private void openEvent(final EventRecord rec) {
        // Nothing opens unless document.checkServe accepts the record for this window; then a
        // visible report window is raised instead of showing the serve dialog.
        if (document.checkServe(rec, this)) {
            final AlarmFrame amw = AppContext.getReportWindow();
            if (amw.isShowing()) {
                amw.toFront();
            } else {
                document.showServeDialog(rec, false, false);
            }
        }
    }

    public void refresh() {
        alarmList.refresh();
    }

    public void reloadFailures() {
        troubleList.refresh();
    }

    public void reloadZones() {
        partitionList.refresh();
    }

    public void reloadTests() {
        testList.refresh();
    }

    final void setTooltip(final JComponent comp, final EventRecord rec) {
        String tiptext;
        // No selection gives an empty tooltip; otherwise the tooltip shows the translated delay
        // label in bold and the time elapsed since the record's display time, formatted by
        // Calendar.diff.
        if (rec == null) {
            tiptext = "";
        } else {
            final String delay = Messages.translateScoped("dialog_tablica", "zwloka");
            final Calendar c = new Calendar();
            final String zwloka = c.diff(rec.getDisplayTime()).toDiffString();
            tiptext = String.format("<html><b>%s:  </b>%s</html>", delay, zwloka);
        }
        comp.setToolTipText(tiptext);
    }

    private void localizeLabels() {
        setTitle(Messages.translateScoped("dialog_tablica", "title2"));
        handleButton.setText(Messages.translateScoped("button", "obsluz"));
        deleteButton.setText(Messages.translateScoped("button", "skasuj"));
        deleteAllButton.setText(Messages.translateScoped("button", "skasuj_wszystkie"));
        filterButton.setText(Messages.translateScoped("button", "filtr"));
        plansButton.setText(Messages.translateScoped("button", "plany"));
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
    }

    private void setMnemonics() {
        // Five buttons get keyboard mnemonics; plansButton has none.
        handleButton.setMnemonic(KeyEvent.VK_O);
        deleteButton.setMnemonic(KeyEvent.VK_S);
        deleteAllButton.setMnemonic(KeyEvent.VK_A);
        filterButton.setMnemonic(KeyEvent.VK_F);
        closeButton.setMnemonic(KeyEvent.VK_Z);
    }

    private void bindEscape() {
        final ObjectListAction a = new ObjectListAction(this);
        // Escape, on key release anywhere in the focused window, triggers ObjectListAction through
        // the close button's input and action maps.
        closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        closeButton.getActionMap().put("cancelAction", a);
    }

    final void updateButtons() {
        // The tab is identified by its component name; the Partition and Test tabs, or any other
        // name, leave every flag false, which hides and disables the handle, delete and delete-all
        // buttons.
        final Component comp = tableView.getSelectedTab();
        final Employee emp = document.getEmployee();
        final boolean isSuperVisor = emp.isAdmin();
        boolean handleVisible = false;
        boolean deleteVisible = false;
        boolean deleteAllVisible = false;
        boolean handleEnabled = false;
        boolean deleteEnabled = false;
        boolean deleteAllEnabled = false;
        // Visibility comes from employee permissions and the enabled state from the list: on the
        // Alarm tab with row 3 of 10 selected and canConfigure true, handle is shown and enabled,
        // and delete-all is enabled because the model is not empty.
        if (comp.getName().equals("Alarm")) {
            handleVisible = handleVisible | emp.canConfigure();
            deleteVisible = deleteVisible | emp.canExport();
            deleteAllVisible = deleteAllVisible | emp.canTest();
            if (alarmList != null) {
                handleEnabled = alarmList.getSelectedIndex() != -1;
                deleteEnabled = alarmList.getSelectedIndex() != -1;
                deleteAllEnabled = alarmList.getModel().getSize() > 0;
            }
        } else if (comp.getName().equals("Trouble")) {
            handleVisible = handleVisible | emp.canConfigure();
            deleteVisible = deleteVisible | emp.canTest();
            deleteAllVisible = deleteAllVisible | emp.canTest();
            if (troubleList != null) {
                if (troubleList.getSelectedIndex() != -1) {
                    final EventRecord rec = (EventRecord) troubleList.getSelectedValue();
                    // A selected trouble with status 2 keeps handle disabled, while delete stays
                    // enabled.
                    handleEnabled = rec.getStatus() != 2;
                }
                deleteEnabled = troubleList.getSelectedIndex() != -1;
                deleteAllEnabled = troubleList.getModel().getSize() > 0;
            }
        } else if (comp.getName().equals("Partition")) {
        } else if (comp.getName().equals("Test")) {
        }
        handleButton.setEnabled(handleEnabled);
        handleButton.setVisible(handleVisible);
        deleteButton.setEnabled(deleteEnabled);
        deleteButton.setVisible(deleteVisible);
        deleteAllButton.setEnabled(deleteAllEnabled);
        deleteAllButton.setVisible(deleteAllVisible);
        // Filter visibility depends only on the admin flag, on every tab, and its enabled state is
        // not touched.
        filterButton.setVisible(isSuperVisor);                
    }

    public ObjectDetailPanel getTableView() {
        return tableView;
    }
    
    public ListModel getAlarmModel() {
        return alarmList.getModel();
    }
    
    public ListModel getTroubleModel() {
        return troubleList.getModel();
    }
    
    public ListModel getTestModel() {
        return testList.getModel();
    }
    
    public ListModel getPartitionModel() {
        return partitionList.getModel();
    }
    
    private void initComponents() {
        infoPane = new JTextPane();
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        tableView = new ObjectDetailPanel();
        buttonPanel = new JPanel();
        handleButton = new JButton();
        deleteButton = new JButton();
        deleteAllButton = new JButton();
        filterButton = new JButton();
        plansButton = new JButton();
        closeButton = new JButton();

        infoPane.setBackground(new Color(212, 208, 200));
        infoPane.setEditable(false);
        infoPane.setMinimumSize(new Dimension(313, 20));

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The content sits in a scroll pane, so the button row can still be scrolled to when the
        // window is smaller than its content.
        scrollPane.setPreferredSize(new Dimension(850, 460));

        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPanel.setPreferredSize(new Dimension(700, 450));
        contentPanel.setLayout(new BorderLayout());

        tableView.setOpaque(false);
        contentPanel.add(tableView, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new Dimension(370, 33));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // These texts are replaced by localizeLabels, which the constructor calls after this
        // method.
        handleButton.setText("Obs\u0142u\u017c");
        handleButton.addActionListener(new ObjectListActionListener(this));
        buttonPanel.add(handleButton);

        deleteButton.setText("Skasuj");
        deleteButton.setMargin(new Insets(2, 10, 2, 10));
        // Delete, delete-all, filter, plans and close forward to onDelete, onDeleteAll, onFilter,
        // onPlans and onClose through their listener classes.
        deleteButton.addActionListener(new ObjectDetailsDeleteListener(this));
        buttonPanel.add(deleteButton);

        deleteAllButton.setText("Skasuj wszystkie");
        deleteAllButton.addActionListener(new DeleteAllListener(this));
        buttonPanel.add(deleteAllButton);

        filterButton.setText("Filtr");
        filterButton.addActionListener(new FilterListener(this));
        buttonPanel.add(filterButton);

        plansButton.setText("Mapy");
        plansButton.addActionListener(new PlansListener(this));
        buttonPanel.add(plansButton);

        closeButton.setText("Zamknij");
        closeButton.addActionListener(new CloseTableListener(this));
        buttonPanel.add(closeButton);

        contentPanel.add(buttonPanel, BorderLayout.PAGE_END);

        scrollPane.setViewportView(contentPanel);

        getContentPane().add(scrollPane, BorderLayout.CENTER);

        pack();
    }

    void onPlans(final ActionEvent e) {
        // Plans open through the originating table cell rather than through this frame.
        tableSource.openDetailFrame();
    }

    final void onDeleteAll(final ActionEvent e) {
        // The record comes from whichever of the Alarm or Trouble tabs is showing; another tab or
        // no selection leaves it null, and nothing happens.
        EventRecord rec = null;
        if (tableView.getSelectedTab().getName().equals("Alarm")) {
            rec = (EventRecord) alarmList.getSelectedValue();
        } else if (tableView.getSelectedTab().getName().equals("Trouble")) {
            rec = ((EventRecord) troubleList.getSelectedValue());
        }
        // A new ArchiveEventDao is created for each click to show the info alert for the record.
        if (rec != null) {
            (new ArchiveEventDao()).showInfoAlert(rec);
        }
    }

    void onClose(final ActionEvent e) {
        closeDialog();
    }

    void onDelete(final ActionEvent e) {
        // Same tab-based lookup as onDeleteAll, but a record that is found goes to
        // showCriticalAlert.
        EventRecord rec = null;
        if (tableView.getSelectedTab().getName().equals("Alarm")) {
            rec = (EventRecord) alarmList.getSelectedValue();
        } else if (tableView.getSelectedTab().getName().equals("Trouble")) {
            rec = ((EventRecord) troubleList.getSelectedValue());
        }
        if (rec != null) {
            (new ArchiveEventDao()).showCriticalAlert(rec);
        }
    }

    final void onFilter(final ActionEvent e) {
        showDetails();
    }

    final void onHandle(final ActionEvent e) {
        // Routes to the alarm or trouble open path by tab name; on other tabs it does nothing.
        if (tableView.getSelectedTab().getName().equals("Alarm")) {
            activateAlarm();
        } else if (tableView.getSelectedTab().getName().equals("Trouble")) {
            activateTrouble();
        }
    }
}
