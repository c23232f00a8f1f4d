/*
 * Swing panel that shows the weekly time ranges of one selected zone in a table and edits them
 * through a form made of a type, a start day and time, and an end day and time. Rows arrive
 * asynchronously: the load methods send a request through the document with event 3, and
 * handleStrings turns each returned string row into a TimeRecord. Save, deactivate-one and
 * deactivate-all each build SQL text, queue the expected change on the table, and send the request
 * with the table as its refresh listener. initTable registers the panel as the table's refresh
 * target with code 104, which handleFlag answers by resyncing the form from the selected row.
 */
package SyriNia.Panels;

import STAM.ComboItem;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.Employee;
import STAM.model.TimeRecord;
import STAM.model.ZoneDef;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.Messages;
import SyriNia.TypedTableModel;


import app.db.TimeDao;

import validation.ValidationException;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TimeZonePanel extends JPanel implements ResultHandler {

    /**
     * Every database request goes through this document; its isEditable result decides whether
     * Save starts enabled.
     */
    private Dokument document;
    private DataTable scheduleTable;
    private TypedTableModel tableModel;
    /**
     * Zone whose ranges are edited; its id and name are matched against the ident and SS columns.
     * It may be null, which buildCurrentRecord and clearAll do not check.
     */
    private ZoneDef selection;
    /**
     * Rows are deactivated by writing this state rather than deleted, and loadTimeZonesForIdent
     * filters rows with this state out.
     */
    public static final int STATE_NONE = 3;

    /**
     * Code the table reports back on refresh; handleFlag resyncs the form when it sees it.
     */
    public static final int REFRESH_EVENT = 104;

    private JButton clearButton;
    private JButton deleteButton;
    private JButton repeatButton;
    private JButton saveButton;
    private JComboBox startDayCombo;
    private JComboBox endDayCombo;
    private JComboBox statusCombo;
    private JFormattedTextField startTimeField;
    private JFormattedTextField endTimeField;
    private JLabel statusLabel;
    private JPanel formPanel;
    private JPanel startPanel;
    private JPanel endPanel;
    private JScrollPane tableScroll;

    /**
     * Order matters: widgets must exist before initTable, masks, labels, verifiers and combo items
     * touch them. Save is then enabled only for an editable document with a zone, although every
     * other input stays disabled until setFieldsEnabled(true).
     */
    public TimeZonePanel(Dokument document, ZoneDef selection) {
        this.document = document;
        setSelection(selection);
        initComponents();
        initTable();
        installMasks();
        applyLabels();
        setVerifiers();
        fillDayCombos();
        setSaveEnabled(document.isEditable() && getSelection() != null);
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public ZoneDef getSelection() {
        return selection;
    }

    public void setSelection(ZoneDef newZone) {
        this.selection = newZone;
    }

    /**
     * Builds the widgets in absolute pixel positions, with the form on the east and the table in
     * the centre. Every input starts disabled, and applyLabels later replaces the fixed texts set
     * here.
     */
    private void initComponents() {

        formPanel = new JPanel();
        statusLabel = new JLabel();
        statusCombo = new JComboBox<>();
        saveButton = new JButton();
        deleteButton = new JButton();
        clearButton = new JButton();
        repeatButton = new JButton();
        startPanel = new JPanel();
        startDayCombo = new JComboBox<>();
        startTimeField = new JFormattedTextField();
        endPanel = new JPanel();
        endDayCombo = new JComboBox<>();
        endTimeField = new JFormattedTextField();
        tableScroll = new JScrollPane();

        setLayout(new java.awt.BorderLayout());

        formPanel.setLayout(new AbsoluteLayout());
        formPanel.setPreferredSize(new java.awt.Dimension(210, 183));

        statusLabel.setText("Stan czuwania:");
        formPanel.add(statusLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 170, 20));

        statusCombo.setEnabled(false);
        statusCombo.addItemListener(new StateItemListener(this));
        formPanel.add(statusCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 110, 20));

        saveButton.setText("Zapisz");
        saveButton.setEnabled(false);
        saveButton.addActionListener(new TimeZoneSaveListener(this));
        formPanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 90, -1));

        deleteButton.setText("Usuń");
        deleteButton.setEnabled(false);
        // The Delete button's listener calls onClear, which deactivates only the selected row.
        deleteButton.addActionListener(new RefreshActionListener(this));
        formPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 180, 90, -1));

        clearButton.setText("Czyść");
        clearButton.setEnabled(false);
        // The Clear button's listener calls onDelete, which deactivates every row of the zone once
        // the message returns 0.
        clearButton.addActionListener(new ClearActionListener(this));
        formPanel.add(clearButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 150, 90, -1));

        repeatButton.setText("Powtórz");
        repeatButton.setEnabled(false);
        // The Repeat button's listener calls onRefresh, which moves the table to an empty row and
        // re-enables the form.
        repeatButton.addActionListener(new TimeZoneRepeatListener(this));
        formPanel.add(repeatButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 90, -1));

        startPanel.setLayout(new AbsoluteLayout());

        startPanel.setBorder(BorderFactory.createTitledBorder("Od dzien - hh:mm"));
        startDayCombo.setEnabled(false);
        startDayCombo.addItemListener(new StartDayItemListener(this));
        startPanel.add(startDayCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 20));

        startTimeField.setHorizontalAlignment(SwingConstants.RIGHT);
        startTimeField.setText("00:00");
        startTimeField.setEnabled(false);
        startTimeField.addFocusListener(new StartTimeFocusListener(this));
        startTimeField.addKeyListener(new StartTimeKeyListener(this));
        startPanel.add(startTimeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 70, -1));

        formPanel.add(startPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 200, 50));

        endPanel.setLayout(new AbsoluteLayout());

        endPanel.setBorder(BorderFactory.createTitledBorder("Do dzień - hh:mm"));
        endDayCombo.setEnabled(false);
        endDayCombo.addItemListener(new EndDayItemListener(this));
        endPanel.add(endDayCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 20));

        endTimeField.setHorizontalAlignment(SwingConstants.RIGHT);
        endTimeField.setText("00:00");
        endTimeField.setEnabled(false);
        endTimeField.addFocusListener(new EndTimeFocusListener(this));
        endTimeField.addKeyListener(new EndTimeKeyListener(this));
        endPanel.add(endTimeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 70, -1));

        formPanel.add(endPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 90, 200, 50));

        add(formPanel, java.awt.BorderLayout.EAST);

        add(tableScroll, java.awt.BorderLayout.CENTER);
    }

    /**
     * The cast requires a text component; only the two time fields register this handler.
     */
    void selectAllOnFocus(FocusEvent evt) {
        FocusPolicy.selectAllText((JTextComponent)
                evt.getComponent());
    }

    /**
     * Any selection change marks the form as edited by enabling Save; the event itself is not
     * inspected.
     */
    void onItemChanged(ItemEvent evt) {
        setSaveEnabled(true);
    }

    void onKeyTyped(KeyEvent evt) {
        setSaveEnabled(true);
    }

    void onRefresh(ActionEvent evt) {
        refresh();
    }

    void onDelete(ActionEvent evt) {
        deleteAll();
    }

    void onClear(ActionEvent evt) {
        clearSelected();
    }

    final void onSave(ActionEvent evt) {
        saveRecord();
    }

    /**
     * Request type 1 with listener event 3 makes each returned row arrive through handleStrings
     * and setRows; the SQL text comes from TimeDao.
     */
    public void loadTimeZones(int id) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, 3);
        String sql = TimeDao.selectByAbonentSql(id);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    /**
     * Same delivery path as loadTimeZones, but it skips deactivated rows and orders them by ident,
     * zone name and start.
     */
    public void loadTimeZonesForIdent(int id) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, 3);
        String sql = String.format("SELECT * FROM tableTime WHERE state!=%d AND ident=%d ORDER BY ident, SS, fromTime;", STATE_NONE, id);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    /**
     * The model starts with zero rows and takes its column names, types and editability from
     * TimeRecord. Releasing a key or mouse button on the table copies the selected row into the
     * form.
     */
    private void initTable() {
        String[] columns = TimeRecord.getColumnNames();
        Class[] columnClasses = TimeRecord.getColumnTypes();
        boolean[] editables = TimeRecord.getColumnEditable();
        this.tableModel = new TypedTableModel(columns, 0, columnClasses,
                editables);
        this.scheduleTable = new DataTable(tableModel);
        this.scheduleTable.setAutoCreateRowSorter(true);
        this.scheduleTable.setSuspended(true);
        this.scheduleTable.setName("TimeZone");
        this.scheduleTable.addKeyListener(new TimeZoneTableKeyListener(this));
        this.scheduleTable.addMouseListener(new TimeZoneTableMouseListener(this));
        this.scheduleTable.setRefreshTarget(this, REFRESH_EVENT);
        tableScroll.setViewportView(this.scheduleTable);
    }

    /**
     * Called once per database row delivered with event 3.
     */
    public void setRows(String[] columns) {
        TimeRecord zd = new TimeRecord(columns);
        scheduleTable.addRecord(zd);
    }

    /**
     * Requires a selected zone. A type or day left unselected is refused with the type or the day
     * interval message. Example: day 1 from 08:00 to day 5 at 17:30 gives "1 08:00:00" and
     * "5 17:30:59".
     */
    private TimeRecord buildCurrentRecord() {
        if (statusCombo.getSelectedItem() == null) {
            throw new ValidationException("inputHeader", "inputMessTZone_1");
        } else if (startDayCombo.getSelectedItem() == null || endDayCombo.getSelectedItem() == null) {
            throw new ValidationException("inputHeader", "inputMessTZone_3");
        }
        // A selected zone is a precondition: a null selection fails here with a
        // NullPointerException instead of a ValidationException.
        ZoneDef tz = getSelection();
        TimeRecord zone = new TimeRecord();
        zone.setIdent(tz.getId());
        zone.setZone(tz.getName());
        zone.setTypeCode(((ComboItem) statusCombo.getSelectedItem())
                .getId());

        int fromDay = ((ComboItem) startDayCombo.getSelectedItem()).getId();
        // The start gets seconds :00 and the end :59, so the range also covers the whole last
        // minute.
        Calendar after = new Calendar(startTimeField.getText());
        String fromTime = String.format("%s %s:00", fromDay, after
                .toString("HH:mm"));
        zone.setFromTime(fromTime);

        int untilDay = ((ComboItem) endDayCombo.getSelectedItem()).getId();
        Calendar until = new Calendar(endTimeField.getText());
        String untilTime = String.format("%s %s:59", untilDay, until
                .toString("HH:mm"));
        zone.setToTime(untilTime);

        // Priority ends up in the state column when updateRecord runs; saveRecord raises it to 2
        // before an update.
        zone.setPriority(0);
        return zone;
    }

    /**
     * The selected table row decides the action: with none, the form is inserted as a new row;
     * otherwise it replaces that row. Building, validating and the overlap check all run before
     * any request is sent, so a ValidationException shows its message and leaves the database
     * untouched.
     */
    private void saveRecord() {
        String message = new String();
        TimeRecord previous = (TimeRecord) this.scheduleTable
                .getSelectedRecord();
        try {
            TimeRecord current = buildCurrentRecord();
            current.validate();
            checkOverlap(current, previous);
            if (previous == null) {
                insertRecord(current);
            } else {
                current.setPriority(2);
                updateRecord(current, previous);
            }
        } catch (ValidationException ex) {
            Messages.showMessage(this, ex.getTitle(), ex
                    .getMessage(), ex.getMessageType());
        }
    }

    /**
     * Expects a selected row; the Delete button is enabled only while one is selected.
     */
    private void clearSelected() {
        TimeRecord currentRecord = (TimeRecord) this.scheduleTable
                .getSelectedRecord();
        deactivateRecord(currentRecord);
    }

    /**
     * Only a result of 0 from the message dialog goes on to deactivate the zone's rows.
     */
    private void deleteAll() {
        int result = Messages.showMessage(this, "headerDef_1",
                "messDef_1", 2);
        if (result == 0) {
            clearAll();
        }
    }

    /**
     * Clears the form through refreshFields before the table selects an empty row, so the next
     * save inserts rather than updates.
     */
    private void refresh() {
        refreshFields();
        this.scheduleTable.selectEmptyRow();
        setFieldsEnabled(true);
    }

    /**
     * The pending change is queued on the table before sending, and the table is the refresh
     * listener with code 100. Request type 2 is used for inserts, while type 3 is used for
     * updates.
     */
    private void insertRecord(TimeRecord currentRecord) {
        String sql = currentRecord.toInsertSql();
        this.scheduleTable.queueChange(currentRecord, null);
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setRefreshListener(this.scheduleTable, 100);
        request.setArgs(new Object[]{sql});
        this.document.sendRequest(request, this);
    }

    /**
     * The WHERE clause finds the old row by all five key columns, so a row whose stored values
     * differ from recordToDelete is not changed. Numbers go in through %d and text through
     * sqlText.
     */
    private void updateRecord(TimeRecord recordToInsert,
            TimeRecord recordToDelete) {
        String sql = String.format(
                "UPDATE tableTime SET ident='%d', SS='%s', type='%d',"
                + " fromTime='%s', toTime='%s', state='%d' WHERE ident='%d'"
                + " AND SS='%s' AND  type='%d' AND fromTime='%s'"
                + " AND toTime='%s';",
                recordToInsert.getIdent(),
                sqlText(recordToInsert.getZone()),
                recordToInsert.getTypeCode(),
                sqlText(recordToInsert.getFromTime()),
                sqlText(recordToInsert.getToTime()),
                recordToInsert.getPriority(),
                recordToDelete.getIdent(),
                sqlText(recordToDelete.getZone()),
                recordToDelete.getTypeCode(),
                sqlText(recordToDelete.getFromTime()),
                sqlText(recordToDelete.getToTime()));
        this.scheduleTable.queueChange(recordToInsert, recordToDelete);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(this.scheduleTable, 100);
        request.setArgs(new Object[]{sql});
        this.document.sendRequest(request, this);
    }

    /**
     * Marks one row with STATE_NONE and queues it as a removal with no replacement.
     */
    private void deactivateRecord(TimeRecord currentRecord) {
        String sql = String
                .format("UPDATE tableTime SET state=%d WHERE ident='%d' AND"
                        + " SS='%s' AND  type='%d' AND fromTime='%s' AND"
                        + " toTime='%s';", STATE_NONE, currentRecord
                        .getIdent(), sqlText(currentRecord.getZone()), currentRecord
                        .getTypeCode(), sqlText(currentRecord.getFromTime()),
                        sqlText(currentRecord.getToTime()));
        this.scheduleTable.queueChange(null, currentRecord);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(this.scheduleTable, 100);
        request.setArgs(new Object[]{sql});
        this.document.sendRequest(request, this);
    }

    /**
     * Deactivates every row of the selected zone by ident and zone name; queueChange with two
     * nulls marks a change that is not tied to a single row.
     */
    private void clearAll() {
        ZoneDef zone = getSelection();
        String sql = String
                .format("UPDATE tableTime SET state=%d WHERE ident='%d' AND"
                        + " SS='%s';", STATE_NONE, zone.getId(), sqlText(zone.getName()));
        this.scheduleTable.queueChange(null, null);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(this.scheduleTable, 100);
        request.setArgs(new Object[]{sql});
        this.document.sendRequest(request, this);
    }

    /**
     * Doubles single quotes so a value fits inside a quoted SQL literal, for example a'b becomes
     * a''b; a null value turns into the text null.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Copies the selected row into the form, or resets the form to no selection and 00:00 when no
     * row is selected. Setting the combo indexes fires item events that enable Save, and the
     * setFieldsEnabled call that follows disables it again, so loading a row never leaves Save on.
     * A zone whose day state is 16 keeps the form disabled.
     */
    public void refreshFields() {
        TimeRecord tr = (TimeRecord) this.scheduleTable.getSelectedRecord();
        if (tr != null) {
            this.startDayCombo.setSelectedIndex(ComboItem.indexOfId(
                    this.startDayCombo, tr.getFromDay()));
            this.endDayCombo.setSelectedIndex(ComboItem.indexOfId(
                    this.endDayCombo, tr.getToDay()));
            this.statusCombo.setSelectedIndex(ComboItem.indexOfId(
                    this.statusCombo, tr.getTypeCode()));
            this.startTimeField.setText(tr.getFromDate()
                    .toString("HH:mm"));
            this.endTimeField.setText(tr.getToDate().toString(
                    "HH:mm"));
        } else {
            this.startDayCombo.setSelectedIndex(-1);
            this.endDayCombo.setSelectedIndex(-1);
            this.statusCombo.setSelectedIndex(-1);
            this.startTimeField.setText("00:00");
            this.endTimeField.setText("00:00");
        }
        ZoneDef zone = getSelection();
        if (zone != null && zone.getDayState() != 16) {
            setFieldsEnabled(true);
        } else {
            setFieldsEnabled(false);
        }
    }

    /**
     * A null zone passes null filter values; otherwise the table is filtered by the zone's id and
     * name before it reloads.
     */
    public void loadTable(ZoneDef selection) {
        setSelection(selection);
        Object[] filterValues = null;
        if (selection != null) {
            filterValues = new Object[]{selection.getId(), selection.getName()};
        }
        this.scheduleTable.setFilterValues(filterValues);
        this.scheduleTable.refreshTable();
    }

    /**
     * Delete and Repeat also need a selected row, and Clear needs at least one row. Save always
     * ends up disabled, because the final setSaveEnabled(false) overrides the earlier call, so
     * only an edit turns it on.
     */
    private void setFieldsEnabled(boolean enabled) {
        this.statusCombo.setEnabled(enabled);
        this.startDayCombo.setEnabled(enabled);
        this.endDayCombo.setEnabled(enabled);
        this.startTimeField.setEnabled(enabled);
        this.endTimeField.setEnabled(enabled);
        this.saveButton.setEnabled(enabled);
        if (this.scheduleTable.getSelectedRecord() != null) {
            this.deleteButton.setEnabled(enabled);
            this.repeatButton.setEnabled(enabled);
        } else {
            this.deleteButton.setEnabled(false);
            this.repeatButton.setEnabled(false);
        }
        if (this.scheduleTable.getRowCount() > 0) {
            this.clearButton.setEnabled(enabled);
        } else {
            this.clearButton.setEnabled(false);
        }
        setSaveEnabled(false);
    }

    /**
     * Matching records are collected first and removed afterwards, so the list is not changed
     * while it is being walked. This changes the list's filter parameters and only the in-memory
     * data, not the database.
     */
    public void removeRecordsFor(ZoneDef zone) {
        FilterableList2 records = this.scheduleTable.getRecords();
        records.setParams(zone.getId(), zone.getName());
        Vector filteredRecords = records.collectAll();
        for (int i = 0; i < filteredRecords.size(); i++) {
            records.remove((TimeRecord) filteredRecords.get(i));
        }
    }

    /**
     * Moves the in-memory rows of oldZone to newZone's id and name; no SQL is sent.
     */
    public void updateRecordsFor(ZoneDef newZone, ZoneDef oldZone) {
        FilterableList2 records = this.scheduleTable.getRecords();
        records.setParams(oldZone.getId(), oldZone.getName());
        Vector filteredRecords = records.collectAll();
        for (int i = 0; i < filteredRecords.size(); i++) {
            TimeRecord zone = (TimeRecord) filteredRecords.get(i);
            zone.setIdent(newZone.getId());
            zone.setZone(newZone.getName());
        }
    }

    // A stored range whose start lies after its end wraps around the end of the week.
    private boolean checkOverlap(TimeRecord current, TimeRecord previous) throws ValidationException {
        // Only ranges with the same ident and zone name are compared, and the row being edited is
        // skipped by identity so it cannot clash with itself. Example: with a stored range of 10
        // to 20, a new range of 15 to 25 fails the first test, and 5 to 25 fails the covering
        // test, while 20 to 30 passes. It returns true or throws; a stored range with equal start
        // and end fits neither branch and never clashes.
        FilterableList2 storedRecords = this.scheduleTable.getRecords();
        long currentFrom = current.getFromMillis();
        long currentTo = current.getToMillis();
        for (int i = 0; i < storedRecords.size(); i++) {
            TimeRecord stored = (TimeRecord) storedRecords.get(i);
            if (stored == previous) {
                continue;
            }
            if (current.getIdent() == stored.getIdent()
                    && current.getZone().equals(stored.getZone())) {
                long storedFrom = stored.getFromMillis();
                long storedTo = stored.getToMillis();
                if (storedFrom < storedTo) {
                    if (currentFrom >= storedFrom && currentFrom < storedTo) {
                        throw new ValidationException("inputHeader",
                                "inputMessTZone_2");
                    }
                    if (currentTo >= storedFrom && currentTo < storedTo) {
                        throw new ValidationException("inputHeader",
                                "inputMessTZone_2");
                    }
                    if (currentFrom <= storedFrom && currentTo >= storedTo) {
                        throw new ValidationException("inputHeader",
                                "inputMessTZone_2");
                    }
                    if (currentTo < currentFrom
                            && (currentTo >= storedTo || currentFrom < storedFrom)) {
                        throw new ValidationException("inputHeader",
                                "inputMessTZone_2");
                    }
                }
                if (storedFrom > storedTo) {
                    // Against a wrapping stored range, a new range clashes if it starts before the
                    // stored end, ends after the stored start, or wraps itself.
                    if (currentFrom < storedTo || currentTo > storedFrom
                            || currentTo < currentFrom) {
                        throw new ValidationException("inputHeader",
                                "inputMessTZone_2");
                    }
                }
            }
        }
        return true;
    }

    /**
     * Users who cannot notify lose the whole form, but the table stays visible.
     */
    private void hidePanelIfHidden(Employee user) {
        if (!user.canNotify()) {
            remove(formPanel);
        }
    }

    /**
     * The same item object goes into both day combos, and its id, 1 to 7, is the day number that
     * buildCurrentRecord writes before the time. The type combo offers ids 1 and 2.
     */
    private void fillDayCombos() {
        ComboItem zi = new ComboItem(1, ZoneDef
                .stateText(1));
        statusCombo.addItem(zi);
        zi = new ComboItem(2, ZoneDef
                .stateText(2));
        statusCombo.addItem(zi);

        zi = new ComboItem(1, app.config.Messages.translateScoped("panel_czas", "poniedzialek"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(2, app.config.Messages.translateScoped("panel_czas", "wtorek"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(3, app.config.Messages.translateScoped("panel_czas", "sroda"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(4, app.config.Messages.translateScoped("panel_czas", "czwartek"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(5, app.config.Messages.translateScoped("panel_czas", "piatek"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(6, app.config.Messages.translateScoped("panel_czas", "sobota"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);

        zi = new ComboItem(7, app.config.Messages.translateScoped("panel_czas", "niedziela"));
        startDayCombo.addItem(zi);
        endDayCombo.addItem(zi);
    }

    /**
     * Each field gets its own formatter with the ##:## digit mask and 0 as the placeholder.
     */
    private void installMasks() {
        MaskFormatter.create("##:##", '0').install(startTimeField);
        MaskFormatter.create("##:##", '0').install(endTimeField);
    }

    /**
     * Must run after initComponents, because it replaces the fixed texts and border titles set
     * there.
     */
    private void applyLabels() {
        statusLabel.setText(app.config.Messages.translateScoped("panel_czas", "typ"));
        startPanel.setBorder(BorderFactory.createTitledBorder(app.config.Messages.translateScoped("panel_czas", "od")));
        endPanel.setBorder(BorderFactory.createTitledBorder(app.config.Messages.translateScoped("panel_czas", "do")));
        saveButton.setText(app.config.Messages.translateScoped("button", "zapisz"));
        deleteButton.setText(app.config.Messages.translateScoped("button", "usun"));
        clearButton.setText(app.config.Messages.translateScoped("button", "czysc"));
        repeatButton.setText(app.config.Messages.translateScoped("button", "powtorz"));
    }

    private void setVerifiers() {
        startTimeField.setInputVerifier(new DateVerifier("HH:mm",
                2));
        endTimeField.setInputVerifier(new DateVerifier("HH:mm",
                2));
    }

    /**
     * Only event 3, which the load requests register, is handled; returning false lets other
     * handlers take any other event.
     */
    @Override
    public boolean handleStrings(int event, String[] data) {
        boolean handled = true;
        switch (event) {
            case 3:
                setRows(data);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Vector results are not used by this panel; returning false reports them unhandled.
     */
    @Override
    public boolean handleVector(int context, Vector data) {
        return false;
    }

    @Override
    public boolean handleBytes(int event, byte[] data, Object value) {
        return false;
    }

    /**
     * The success flag is ignored: code 104 resyncs the form whether or not the request succeeded.
     */
    @Override
    public boolean handleFlag(int requestType, boolean success) {
        boolean handled = true;
        switch (requestType) {
            case REFRESH_EVENT:
                refreshFields();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Object results are never handled by this panel.
     */
    @Override
    public boolean handleObjects(int event, Object[] data) {
        switch (event) {
            default:
                return false;
        }
    }
}
