/*
 * Shows one station's test rows in a sortable table and edits them through a small form below it.
 * Releasing a key or mouse button on the table copies the selected row's mode, active flag, days,
 * hours and tolerance into the form via loadSelected. Typing in a field or changing a control
 * enables Save. Save builds a TestRecord from the form and either inserts it or updates the
 * selected row, while Delete and the bulk methods mark rows inactive. Each change is queued on the
 * table, sent as an SQL request through the shared Dokument and followed by a log request, and
 * results return through the ResultHandler methods by token.
 */
package SyriNia.Panels;

import STAM.DbRequest;
import STAM.ComboItem;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.StationRecord;
import STAM.model.TestRecord;
import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.Messages;
import SyriNia.TypedTableModel;
import app.db.TableTestDao;
import validation.ValidationException;

import Util.Calendar;
import Util.DateVerifier;
import Util.IntegerVerifier;
import Util.MaskFormatter;

import java.util.Vector;

public class TestPanel extends javax.swing.JPanel implements ResultHandler {

    /**
     * Every database and log request goes through this; it must be set before any request is sent.
     */
    private Dokument document;
    /**
     * Station whose rows are edited: its station id keys new records and filters, and an ident
     * type of 2 locks the form.
     */
    private StationRecord owner;
    private DataTable table;
    private TypedTableModel model;
    /**
     * Tokens sent with requests and matched in handleStrings, handleFlag and handleObjects to
     * route each result back to the right action here.
     */
    public static final int ACTION_ADD_ROW = 1;
    public static final int ACTION_REFRESH = 100;

    /**
     * Results for this query carry the token ACTION_ADD_ROW, so each returned row arrives in
     * handleStrings, which passes it to addRow.
     */
    public void sendRequest(int ident) {
        DbRequest req = new DbRequest();
        req.setRequestType(1);
        req.setListener(TestPanel.this, ACTION_ADD_ROW);
        String sql = TableTestDao.selectByAbonent(ident);
        req.setArgs(new Object[]{sql});
        document.sendRequest(req, this);
    }

    /**
     * document and owner are stored first so later steps can read them. initComponents must run
     * before initTable, which puts the table into scrollPane, and before masks, verifiers, combo
     * items and labels, which all touch its widgets.
     */
    public TestPanel(Dokument document, StationRecord owner) {
        setDocument(document);
        setOwner(owner);
        initComponents();
        initTable();
        installMasks();
        installVerifiers();
        fillTypeCombo();
        applyLabels();
        initHooks();
        initPostLayout();
        initFinal();
    }

    private void initComponents() {
        scrollPane = new javax.swing.JScrollPane();
        southPanel = new javax.swing.JPanel();
        formPanel = new javax.swing.JPanel();
        deleteButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        typeCombo = new javax.swing.JComboBox<>();
        typeLabel = new javax.swing.JLabel();
        activeCheck = new javax.swing.JCheckBox();
        hoursField = new javax.swing.JFormattedTextField();
        daysField = new javax.swing.JFormattedTextField();
        signLabel = new javax.swing.JLabel();
        toleranceField = new javax.swing.JFormattedTextField();
        daysLabel = new javax.swing.JLabel();
        hoursLabel = new javax.swing.JLabel();
        toleranceLabel = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        scrollPane.setPreferredSize(new java.awt.Dimension(100, 100));
        add(scrollPane, java.awt.BorderLayout.CENTER);

        southPanel.setPreferredSize(new java.awt.Dimension(100, 70));

        formPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // These hard-coded button and label texts are replaced by translated ones in applyLabels.
        deleteButton.setText("Usuń");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onDeleteClicked(evt);
            }
        });
        formPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 40, 90, -1));

        saveButton.setText("Zapisz");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSaveClicked(evt);
            }
        });
        formPanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 10, 90, -1));

        // A change of type or active state only enables Save; nothing is written until Save is
        // pressed.
        typeCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onActiveChanged(evt);
            }
        });
        formPanel.add(typeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 130, -1));

        typeLabel.setText("Typ");
        formPanel.add(typeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 60, 20));

        // Starts checked; loadSelected later sets it from the selected row, or clears it when
        // nothing is selected.
        activeCheck.setSelected(true);
        activeCheck.setText("Aktywny");
        activeCheck.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        activeCheck.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        activeCheck.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        activeCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
        activeCheck.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onTypeChanged(evt);
            }
        });
        formPanel.add(activeCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 80, 20));

        // Default texts match the zero-filled masks installed later: two-digit days, HH:mm hours
        // and three-digit tolerance.
        hoursField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        hoursField.setText("00:00");
        // Selecting all text on focus lets a typed value replace the shown zeros instead of being
        // inserted among them.
        hoursField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectText(evt);
            }
        });
        hoursField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });
        formPanel.add(hoursField, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 30, 50, -1));

        daysField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        daysField.setText("00");
        daysField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectText(evt);
            }
        });
        daysField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });
        formPanel.add(daysField, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 30, 30, -1));

        signLabel.setText("+/-");
        formPanel.add(signLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 30, 20, 20));

        toleranceField.setText("000");
        toleranceField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                selectText(evt);
            }
        });
        toleranceField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });
        formPanel.add(toleranceField, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 30, 30, -1));

        daysLabel.setText("Dni");
        formPanel.add(daysLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, -1, -1));

        hoursLabel.setText("Godzin");
        formPanel.add(hoursLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, -1, -1));

        toleranceLabel.setText("Tolerancja");
        formPanel.add(toleranceLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 10, -1, -1));

        southPanel.add(formPanel);

        add(southPanel, java.awt.BorderLayout.SOUTH);
    }

    private void selectText(java.awt.event.FocusEvent evt) {
        // The cast holds because this handler is added only to the three formatted text fields.
        FocusPolicy.selectAllText((javax.swing.text.JTextComponent) evt.getComponent());
    }

    /**
     * setText calls in loadSelected do not fire keyTyped, so loading a row alone leaves Save as
     * setFieldsEnabled set it.
     */
    private void onKeyTyped(java.awt.event.KeyEvent evt) {
        setSaveEnabled(true);
    }

    private void onTypeChanged(java.awt.event.ItemEvent evt) {
        setSaveEnabled(true);
    }

    private void onActiveChanged(java.awt.event.ItemEvent evt) {
        setSaveEnabled(true);
    }

    private void onDeleteClicked(java.awt.event.ActionEvent evt) {
        deleteSelected();
    }

    private void onSaveClicked(java.awt.event.ActionEvent evt) {
        save();
    }

    private javax.swing.JButton deleteButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JCheckBox activeCheck;
    private javax.swing.JComboBox typeCombo;
    private javax.swing.JFormattedTextField daysField;
    private javax.swing.JFormattedTextField hoursField;
    private javax.swing.JFormattedTextField toleranceField;
    private javax.swing.JLabel daysLabel;
    private javax.swing.JLabel hoursLabel;
    private javax.swing.JLabel toleranceLabel;
    private javax.swing.JLabel signLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JPanel formPanel;
    private javax.swing.JPanel southPanel;
    private javax.swing.JScrollPane scrollPane;

    public void removeRowsForOwner(StationRecord elementOwner) {
        // Remove all rows for the given owner
        FilterableList2 recs = table.getRecords();
        // Narrows the list to the owner's station id before collecting; the removal loop then
        // works from that collected vector.
        recs.setParams(Integer.valueOf(elementOwner.getStationId()));
        Vector vec = recs.collectAll();
        for (int i = 0; i < vec.size(); i++) {
            recs.remove((TestRecord) vec.get(i));
        }
    }

    /**
     * Finds the rows stored under the second station's id and sets each one's record id to the
     * first station's id; this method sends no request.
     */
    public void updateRowsForOwner(StationRecord prev, StationRecord abonent) {
        FilterableList2 recs = table.getRecords();
        recs.setParams(Integer.valueOf(abonent.getStationId()));
        Vector vec = recs.collectAll();
        for (int i = 0; i < vec.size(); i++) {
            TestRecord rec = (TestRecord) vec.get(i);
            rec.setRecordId(prev.getStationId());
        }
    }

    /**
     * Marks every row of the current owner inactive, as Delete does for one row, so that copied
     * test transmissions replace them.
     */
    public void clear() {
        // Needs a non-null owner. Each matched row goes through markInactive, so every row costs
        // one update request and one log request.
        FilterableList2 recs = table.getRecords();
        recs.setParams(Integer.valueOf(owner.getStationId()));
        Vector vec = recs.collectAll();
        for (int i = 0; i < vec.size(); i++) {
            markInactive((TestRecord) vec.get(i));
        }
    }

    public void addRow(String[] args) {
        // items is one result row in the string form that TestRecord's constructor accepts; the
        // new record is appended to the table.
        TestRecord rec = new TestRecord(args);
        table.addRecord(rec);
    }

    private void initTable() {
        String[] cols = TestRecord.getColumnNames();
        Class[] cls = TestRecord.getColumnTypes();
        boolean[] editable = TestRecord.getColumnEditable();
        // Column names, types and editable flags all come from TestRecord, so the model follows
        // that record's layout; it starts with zero rows.
        model = new TypedTableModel(cols, 0, cls, editable);
        table = new DataTable(model);
        table.setAutoCreateRowSorter(true);

        table.setSuspended(true);
        table.setName("Test");
        // Releasing a key or mouse button on the table reloads the form from the row now selected,
        // keeping form and selection in step.
        table.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                loadSelected();
            }
        });
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                loadSelected();
            }
        });
        // Refresh notices for the table come back here as ACTION_REFRESH, which handleFlag and
        // handleObjects turn into loadSelected.
        table.setRefreshTarget(this, ACTION_REFRESH);
        scrollPane.setViewportView(table);
    }

    private void fillTypeCombo() {
        // Item ids 1 to 3 are the time modes that buildRecord reads back through ComboItem.getId
        // and loadSelected maps back with indexOfId.
        typeCombo.addItem(new TypeSourceItem(this, 1));
        typeCombo.addItem(new TypeSourceItem(this, 2));
        typeCombo.addItem(new TypeSourceItem(this, 3));
    }

    private void installMasks() {
        MaskFormatter.create("##", '0').install(daysField);
        MaskFormatter.create("###", '0').install(toleranceField);
        MaskFormatter.create("##:##", '0').install(hoursField);
    }

    private void installVerifiers() {
        daysField.setInputVerifier(new IntegerVerifier(0, 30, 2));
        toleranceField.setInputVerifier(new IntegerVerifier(0, 120, 2));
        // The hours verifier uses the same HH:mm pattern that loadSelected uses when it prints a
        // row's start time into this field.
        hoursField.setInputVerifier(new DateVerifier("HH:mm", 2));
    }

    private void applyLabels() {
        // Each text is looked up by scope and key and overwrites the default text set in
        // initComponents.
        typeLabel.setText(app.config.Messages.translateScoped("panel_test", "type"));
        activeCheck.setText(app.config.Messages.translateScoped("panel_test", "active"));
        
        daysLabel.setText(app.config.Messages.translateScoped("panel_test", "lab_1"));
        hoursLabel.setText(app.config.Messages.translateScoped("panel_test", "lab_2"));
        toleranceLabel.setText(app.config.Messages.translateScoped("panel_test", "lab_3"));
        saveButton.setText(app.config.Messages.translateScoped("button","zapisz"));
        deleteButton.setText(app.config.Messages.translateScoped("button","usun"));
    }

    /**
     * These steps are empty; code added here runs after the labels are set and before the
     * constructor returns.
     */
    private void initHooks() {
    }

    private void initPostLayout() {
    }

    private void initFinal() {
    }

    /**
     * Reads the form into a new record owned by the current owner: the combo id becomes the time
     * mode, days plus the HH:mm text form the start time, and the offset depends on the mode.
     */
    private TestRecord buildRecord() {
        TestRecord record = new TestRecord();
        record.setRecordId(owner.getStationId());
        record.setTimeMode(((ComboItem) typeCombo.getSelectedItem()).getId());
        record.setActive(activeCheck.isSelected());
        record.setTolerance(Integer.parseInt(toleranceField.getText()));
        daysField.getValue();
        record.setFromTime(Integer.parseInt(daysField.getText()), new Util.Calendar(hoursField.getText()));

        // Modes 1 and 3 store the current time as whole minutes, so 180000 ms gives 3. Mode 2
        // stores midnight of today, built from now's year, month and day with hour, minute and
        // second 0.
        if (record.getTimeMode() == 1 || record.getTimeMode() == 3) {
            Calendar now = new Calendar();
            record.setOffset(now.getTimeInMillis() / 60000L);
        } else if (record.getTimeMode() == 2) {
            Calendar now = new Calendar();
            Calendar today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            System.out.println(today.toString());

            record.setOffsetTime(today);
        }
        return record;
    }

    private void save() {
        TestRecord nextRecord = buildRecord();
        // The selection decides the action: with no row selected the form becomes a new row,
        // otherwise it replaces the selected row, whose weight is first set to 2.
        TestRecord prevRecord = (TestRecord) table.getSelectedRecord();

        try {
            nextRecord.clear();
            if (prevRecord == null) {
                insertRecord(nextRecord);
            } else {
                prevRecord.setWeight(2);
                updateRecord(nextRecord, prevRecord);
            }
        } catch (ValidationException ve) {
            Messages.showMessage(this, ve.getTitle(), ve.getMessage(), ve.getMessageType());
        }
    }

    /**
     * Delete is only enabled while a row is selected (see setFieldsEnabled). A null selection is
     * ignored.
     */
    private void deleteSelected() {
        TestRecord selectedRecord = (TestRecord) table.getSelectedRecord();
        if (selectedRecord == null) {
            return;
        }
        markInactive(selectedRecord);
    }

    /**
     * Queues the record with no previous row, sends the TableTestDao insert with the table as
     * refresh listener, then sends a TEST log request with code 1 and the record's serialize(true)
     * text.
     */
    public void insertRecord(TestRecord nextRecord) {
        table.queueChange(nextRecord, null);
        DbRequest req = new DbRequest();
        req.setRequestType(2);
        String sql = TableTestDao.insertRow(nextRecord);
        req.setRefreshListener(table, ACTION_REFRESH);
        req.setArgs(new Object[]{sql});
        System.out.println("Insert test \n" + sql);
        document.sendRequest(req, this);
        // Save insert log
        DbRequest logReq = new DbRequest();
        logReq.setRequestType(80);
        logReq.setArgs("TEST", Integer.toString(1), nextRecord.serialize(true));
        document.sendRequest(logReq, this);
    }

    /**
     * SET takes the new values and WHERE the old ones, so the row is found by the previous ident,
     * type, counterDef and tolerance even when the form changed them. Columns: type is the time
     * mode, counterDef the duration, counter the offset, stateTest the state, state the weight;
     * active is written as true or false, and rt is emptied.
     */
    private void updateRecord(TestRecord nextRecord, TestRecord prevRecord) {
        table.queueChange(nextRecord, prevRecord);
        String sql = String.format("UPDATE tableTest SET type='%d', active='%s', counterDef='%d', "
                + "counter=%d, tolerance='%d', stateTest='%d', state='%d', rt='' "
                + "WHERE ident='%d' AND type='%d' AND counterDef='%d' AND tolerance='%d';",
                nextRecord.getTimeMode(), nextRecord.isActive(), nextRecord.getDuration(),
                nextRecord.getOffset(), nextRecord.getTolerance(), nextRecord.getState(),
                nextRecord.getWeight(), prevRecord.getRecordId(), prevRecord.getTimeMode(),
                prevRecord.getDuration(), prevRecord.getTolerance());
        DbRequest req = new DbRequest();
        req.setRequestType(3);
        req.setRefreshListener(table, ACTION_REFRESH);

        req.setArgs(new Object[]{sql});
        document.sendRequest(req, this);
        // Save update log
        DbRequest logReq = new DbRequest();
        logReq.setRequestType(80);
        // The log holds the old record's serialize(false) text followed directly by the new
        // record's serialize(true) text, under code 3.
        String lastArg = prevRecord.serialize(false) + nextRecord.serialize(true);
        logReq.setArgs("TEST", Integer.toString(3), lastArg);

        document.sendRequest(logReq, this);
    }

    private void markInactive(TestRecord listItem) {
        // Weight 2 is written into the state column, and the counter is rewritten from the
        // record's offset; the row is matched by ident, type and counterDef only, queued with no
        // new record, and logged under code 2.
        listItem.setWeight(2);
        table.queueChange(null, listItem);

        String sql = String.format("UPDATE tableTest SET state='%d', counter=%d "
                + "WHERE ident='%d' AND type='%d' AND counterDef='%s';",
                listItem.getWeight(), listItem.getOffset(), listItem.getRecordId(),
                listItem.getTimeMode(), listItem.getDuration());
        DbRequest req = new DbRequest();
        req.setRequestType(3);
        req.setRefreshListener(table, ACTION_REFRESH);

        req.setArgs(new Object[]{sql});
        document.sendRequest(req, this);
        // Save inactivate log
        DbRequest logReq = new DbRequest();
        logReq.setRequestType(80);
        logReq.setArgs("TEST", Integer.toString(2), listItem.serialize(true));
        document.sendRequest(logReq, this);
    }

    public void loadSelected() {
        TestRecord rec = (TestRecord) table.getSelectedRecord();
        if (rec != null) {
            typeCombo.setSelectedIndex(ComboItem.indexOfId(typeCombo, rec.getTimeMode()));
            activeCheck.setSelected(rec.isActive());
            daysField.setColumns(2);
            // Zero padding matches the field masks: 5 days becomes "05" and a tolerance of 7
            // becomes "007".
            daysField.setText(String.format("%02d", rec.getDays()));
            hoursField.setText(rec.getStartDate().toString("HH:mm"));
            toleranceField.setText(String.format("%03d", rec.getTolerance()));
        } else {
            // With no selection the form resets to zeros, the first type and an unchecked Active
            // box, ready for a new row.
            daysField.setText("00");
            typeCombo.setSelectedIndex(0);
            activeCheck.setSelected(false);
            hoursField.setText("00:00");
            toleranceField.setText("000");
        }
        // Must stay last: setSelected and setSelectedIndex above can fire the item listeners that
        // enable Save, and setFieldsEnabled turns Save off again.
        setFieldsEnabled(rec);
    }

    public void refreshForOwner(StationRecord abonent) {
        // The owner is set first because setFieldsEnabled, buildRecord and the bulk methods all
        // read it later; the filter then limits the table before it is refreshed.
        setOwner(abonent);
        // Set the filter values to show only rows for the selected abonent,
        // unless no abonent is set or its ident type is 2.
        Object[] vals = null;
        if (getOwner() == null || getOwner().getIdentType() == 2) {
            vals = null;
        } else {
            vals = new Object[]{abonent.getStationId()};
        }
        table.setFilterValues(vals);
        table.refreshTable();
    }

    private void setFieldsEnabled(TestRecord selectedRecord) {
        boolean enabled = false;
        // Editing controls need an owner whose ident type is not 2. Delete depends only on a
        // selected row, so it can be enabled while the form is locked. Save always ends disabled
        // until the next edit.
        if ((getOwner() != null) && (getOwner().getIdentType() != 2)) {
            enabled = true;
        }
        if (selectedRecord != null) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
        }

        activeCheck.setEnabled(enabled);
        typeCombo.setEnabled(enabled);
        daysField.setEnabled(enabled);
        hoursField.setEnabled(enabled);
        toleranceField.setEnabled(enabled);
        setSaveEnabled(false);
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public void refreshRows() {
        // Finds the owner's rows with findAllWith instead of the setParams and collectAll pair
        // used in clear, then marks each row inactive with its own update and log requests.
        Vector vec = table.getRecords().findAllWith(Integer.valueOf(owner.getStationId()));
        for (int i = 0; i < vec.size(); i++) {
            TestRecord aTest = (TestRecord) vec.get(i);
            markInactive(aTest);
        }
    }

    public Dokument getDocument() {
        return document;
    }

    public void setDocument(Dokument document) {
        this.document = document;
    }

    public StationRecord getOwner() {
        return owner;
    }

    public void setOwner(StationRecord owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleStrings(int token, String[] items) {
        boolean handled = true;
        // Only ACTION_ADD_ROW string results are consumed; any other token returns false.
        switch (token) {
            case ACTION_ADD_ROW:
                addRow(items);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public boolean handleBytes(int token, byte[] array, Object stuff) {
        // Byte results are never handled by this panel.
        return false;
    }

    @Override
    public boolean handleVector(int token, Vector vec) {
        // Vector results are never handled by this panel.
        return false;
    }

    @Override
    public boolean handleFlag(int token, boolean flag) {
        boolean handled = true;
        switch (token) {
            // A refresh notice reloads the form from the current selection, whatever the flag
            // value.
            case ACTION_REFRESH:
                loadSelected();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public boolean handleObjects(int token, Object[] args) {
        boolean handled = true;
        switch (token) {
            // Same as handleFlag: ACTION_REFRESH reloads the form, and the arguments are ignored.
            case ACTION_REFRESH:

                loadSelected();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
