/*
 * Edits two five-row groups of action values for the selected station: tab "TYP A" for action
 * kinds 1 and 10, and tab "TYP B" for kinds 4 and 11. Load requests go out through the Dokument
 * with this panel as listener in mode 1, and strings handed to handleStrings in that mode become
 * ActionRecords in a FilterableList2. That list is filtered by station, and by kind where needed,
 * before each read. Saving or deleting queues the change in the list and sends SQL with the list
 * registered for RELOAD_EVENT; handleFlag answers that event by refilling the fields from the
 * list. Key listeners on the fields enable the save button after any keystroke.
 */
package SyriNia.Panels;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.ResultHandler;
import STAM.model.ActionRecord;
import STAM.model.ZoneDef;
import SyriNia.FilterableList2;
import app.config.Messages;
import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class StationEditPanel extends JPanel implements ResultHandler {
    /**
     * localizeButtons must run after initComponents, because it needs the buttons and replaces the
     * captions set there.
     */
    public StationEditPanel(Dokument aDocument, ZoneDef aStation) {
        document = aDocument;
        setStation(aStation);
        initComponents();
        createRecordList();
        localizeButtons();
    }

    private void initComponents() {
        buttonPanel = new JPanel();
        clearButton = new JButton();
        saveButton = new JButton();
        tabs = new JTabbedPane();
        typeAPanel = new JPanel();
        typeALabels = new JPanel();
        typeARowLabel1 = new JLabel();
        typeARowLabel2 = new JLabel();
        typeARowLabel3 = new JLabel();
        typeARowLabel4 = new JLabel();
        typeARowLabel5 = new JLabel();
        typeAFields = new JPanel();
        typeARow1Field = new JTextField();
        typeARow2Field = new JTextField();
        typeARow3Field = new JTextField();
        typeARow4Field = new JTextField();
        typeARow5Field = new JTextField();
        typeBPanel = new JPanel();
        typeBLabels = new JPanel();
        typeBRowLabel1 = new JLabel();
        typeBRowLabel2 = new JLabel();
        typeBRowLabel3 = new JLabel();
        typeBRowLabel4 = new JLabel();
        typeBRowLabel5 = new JLabel();
        typeBFields = new JPanel();
        typeBRow1Field = new JTextField();
        typeBRow2Field = new JTextField();
        typeBRow3Field = new JTextField();
        typeBRow4Field = new JTextField();
        typeBRow5Field = new JTextField();

        setLayout(new BorderLayout());

        //======== buttonPanel ========
        {
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            buttonPanel.setMinimumSize(new Dimension(103, 30));
            buttonPanel.setPreferredSize(new Dimension(75, 50));

            //---- clearButton ----
            clearButton.setText("Czyść");
            // Both buttons and all ten fields start disabled; reloadFields, through
            // setFieldsEnabled, turns them on once a station is set.
            clearButton.setEnabled(false);
            clearButton.addActionListener(new ClearButtonListener(this));
            buttonPanel.add(clearButton);

            //---- saveButton ----
            saveButton.setText("Zapisz");
            saveButton.setEnabled(false);
            saveButton.addActionListener(new SaveButtonListener(this));
            buttonPanel.add(saveButton);
        }
        // The button row takes CENTER and the tabs take NORTH, so BorderLayout gives any extra
        // height to the button row.
        add(buttonPanel, BorderLayout.CENTER);

        //======== tabs ========
        {
            tabs.setPreferredSize(new Dimension(93, 135));

            //======== typeAPanel ========
            {
                typeAPanel.setLayout(new BorderLayout(10, 5));

                //======== typeALabels ========
                {
                    // GridLayout with five rows and one column lines each number label up with the
                    // field in the same row of the parallel field grid.
                    typeALabels.setLayout(new GridLayout(5, 0, 0, 1));
                    typeALabels.setPreferredSize(new Dimension(20, 74));

                    //---- typeARowLabel1 ----
                    typeARowLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeARowLabel1.setText("1.");
                    typeALabels.add(typeARowLabel1);

                    //---- typeARowLabel2 ----
                    typeARowLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeARowLabel2.setText("2.");
                    typeALabels.add(typeARowLabel2);

                    //---- typeARowLabel3 ----
                    typeARowLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeARowLabel3.setText("3.");
                    typeALabels.add(typeARowLabel3);

                    //---- typeARowLabel4 ----
                    typeARowLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeARowLabel4.setText("4.");
                    typeALabels.add(typeARowLabel4);

                    //---- typeARowLabel5 ----
                    typeARowLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeARowLabel5.setText("5.");
                    typeALabels.add(typeARowLabel5);
                }
                typeAPanel.add(typeALabels, BorderLayout.WEST);

                //======== typeAFields ========
                {
                    typeAFields.setLayout(new GridLayout(5, 0, 0, 1));

                    //---- typeARow1Field ----
                    typeARow1Field.setEnabled(false);
                    typeARow1Field.addKeyListener(new TypeARow1KeyListener(this));
                    typeAFields.add(typeARow1Field);

                    //---- typeARow2Field ----
                    typeARow2Field.setEnabled(false);
                    typeARow2Field.addKeyListener(new TypeARow2KeyListener(this));
                    typeAFields.add(typeARow2Field);

                    //---- typeARow3Field ----
                    typeARow3Field.setEnabled(false);
                    typeARow3Field.addKeyListener(new TypeARow3KeyListener(this));
                    typeAFields.add(typeARow3Field);

                    //---- typeARow4Field ----
                    typeARow4Field.setEnabled(false);
                    typeARow4Field.addKeyListener(new TypeARow4KeyListener(this));
                    typeAFields.add(typeARow4Field);

                    //---- typeARow5Field ----
                    typeARow5Field.setEnabled(false);
                    typeARow5Field.addKeyListener(new TypeARow5KeyListener(this));
                    typeAFields.add(typeARow5Field);
                }
                typeAPanel.add(typeAFields, BorderLayout.CENTER);
            }
            tabs.addTab("TYP A", typeAPanel);

            //======== typeBPanel ========
            {
                typeBPanel.setLayout(new BorderLayout(10, 5));

                //======== typeBLabels ========
                {
                    typeBLabels.setLayout(new GridLayout(5, 0, 0, 1));
                    typeBLabels.setMinimumSize(new Dimension(20, 74));
                    typeBLabels.setPreferredSize(new Dimension(20, 74));

                    //---- typeBRowLabel1 ----
                    typeBRowLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeBRowLabel1.setText("1.");
                    typeBLabels.add(typeBRowLabel1);

                    //---- typeBRowLabel2 ----
                    typeBRowLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeBRowLabel2.setText("2.");
                    typeBLabels.add(typeBRowLabel2);

                    //---- typeBRowLabel3 ----
                    typeBRowLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeBRowLabel3.setText("3.");
                    typeBLabels.add(typeBRowLabel3);

                    //---- typeBRowLabel4 ----
                    typeBRowLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeBRowLabel4.setText("4.");
                    typeBLabels.add(typeBRowLabel4);

                    //---- typeBRowLabel5 ----
                    typeBRowLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
                    typeBRowLabel5.setText("5.");
                    typeBLabels.add(typeBRowLabel5);
                }
                typeBPanel.add(typeBLabels, BorderLayout.WEST);

                //======== typeBFields ========
                {
                    typeBFields.setLayout(new GridLayout(5, 0, 0, 1));

                    //---- typeBRow1Field ----
                    typeBRow1Field.setEnabled(false);
                    typeBRow1Field.addKeyListener(new TypeBRow1KeyListener(this));
                    typeBFields.add(typeBRow1Field);

                    //---- typeBRow2Field ----
                    typeBRow2Field.setEnabled(false);
                    // This row uses PanelKeyListener, while the other nine fields each use their
                    // own row listener.
                    typeBRow2Field.addKeyListener(new PanelKeyListener(this));
                    typeBFields.add(typeBRow2Field);

                    //---- typeBRow3Field ----
                    typeBRow3Field.setEnabled(false);
                    typeBRow3Field.addKeyListener(new TypeBRow3KeyListener(this));
                    typeBFields.add(typeBRow3Field);

                    //---- typeBRow4Field ----
                    typeBRow4Field.setEnabled(false);
                    typeBRow4Field.addKeyListener(new TypeBRow4KeyListener(this));
                    typeBFields.add(typeBRow4Field);

                    //---- typeBRow5Field ----
                    typeBRow5Field.setEnabled(false);
                    typeBRow5Field.addKeyListener(new TypeBRow5KeyListener(this));
                    typeBFields.add(typeBRow5Field);
                }
                typeBPanel.add(typeBFields, BorderLayout.CENTER);
            }
            tabs.addTab("TYP B", typeBPanel);
        }
        add(tabs, BorderLayout.NORTH);
    }

    /**
     * Any key typed in any row field enables saving; reloadFields disables it again after
     * refilling.
     */
    void onFieldKeyTyped(KeyEvent e) {
        setSaveEnabled(true);
    }

    void onClear(ActionEvent e) {
    }

    void onSave(ActionEvent e) {
    }

    /**
     * Registers this panel as listener in mode 1, the mode handleStrings turns into addRecord
     * calls. For abonent 7 with kinds 1 and 4, the query joins action to stacje on ident, keeps
     * abonent_id=7 and kind '1' or '4', and orders by ident, then SS.
     */
    protected void loadActionsForAbonent(int aAbonentNumer, int aKindA, int aKindB) {
        DbRequest req = new DbRequest();
        req.setRequestType(1);
        req.setListener(this, 1);
        String sql = String.format("SELECT t.* FROM action t INNER JOIN stacje s ON (t.ident=s.ident) " +
                "WHERE s.abonent_id=%d AND (kind='%d' OR kind='%d') ORDER BY t.ident, t.SS;", aAbonentNumer, aKindA, aKindB);
        req.setArgs(new Object[] {sql});
        document.sendRequest(req, this);
    }

    /**
     * The same request as loadActionsForAbonent, filtered by a single ident. For example,
     * loadActionsByIdent(42, 1, 4) produces "SELECT * FROM action WHERE ident=42 AND (kind='1' OR
     * kind='4') ORDER BY ident, SS;".
     */
    protected void loadActionsByIdent(int aIdent, int aKindA, int aKindB) {
        DbRequest req = new DbRequest();
        req.setRequestType(1);
        req.setListener(this, 1);
        String sql = String.format("SELECT * FROM action WHERE ident=%d AND (kind='%d' OR kind='%d') ORDER BY ident, SS;", aIdent, aKindA, aKindB);
        req.setArgs(new Object[] {sql});
        document.sendRequest(req, this);
    }

    /**
     * Registers this panel, with RELOAD_EVENT, as the list's refresh target; that is the flag mode
     * handleFlag answers with reloadFields.
     */
    private void createRecordList() {
        recordList = new FilterableList2();
        recordList.setRefreshTarget(this, RELOAD_EVENT);
    }

    /**
     * Wraps one result row's values in an ActionRecord and adds it to the local list; nothing is
     * sent to the database.
     */
    public void addRecord(String[] aValues) {
        ActionRecord actionRecord = new ActionRecord(aValues);
        recordList.add(actionRecord);
    }

    /**
     * When validate throws ValidationException, the message is shown and nothing is queued or
     * sent. Otherwise the list is filtered to this station and kind, and its first match, if any,
     * is passed as the old record so that sendUpdate replaces it.
     */
    protected void saveAction(int aActionType) {
        ActionRecord actionRecord = buildAction(aActionType);
        try {
            actionRecord.validate();

            if (getStation()!=null) {
                recordList.setParams(station.getId(), station.getName(), aActionType);
            } else {
                recordList.setParams();
            }

            sendUpdate(actionRecord, (ActionRecord)recordList.findFirst());

        } catch (ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }

    /**
     * Filters the list to the station and kind and deletes the first match. sendDelete calls
     * toDeleteSql on that record, so a matching record has to exist.
     */
    protected void deleteAction(int aActionType) {
        if (getStation()!=null) {
            recordList.setParams(station.getId(), station.getName(), aActionType);
        } else {
            recordList.setParams();
        }

        sendDelete((ActionRecord)recordList.findFirst());
    }

    /**
     * Only the text is cleared; the enabled state and the save button are left to the caller.
     */
    protected void clearFields() {
        typeARow1Field.setText("");
        typeARow2Field.setText("");
        typeARow3Field.setText("");
        typeARow4Field.setText("");
        typeARow5Field.setText("");

        typeBRow1Field.setText("");
        typeBRow2Field.setText("");
        typeBRow3Field.setText("");
        typeBRow4Field.setText("");
        typeBRow5Field.setText("");
    }

    /**
     * Kinds 1 and 10 read the TYP A fields and kinds 4 and 11 read the TYP B fields; any other
     * kind leaves all five values null. getStation() must be non-null here.
     */
    private ActionRecord buildAction(int aActionType) {
        String[] values = new String[5];

        switch (aActionType) {
            case 1:
            case 10:
                values[0] = typeARow1Field.getText();
                values[1] = typeARow2Field.getText();
                values[2] = typeARow3Field.getText();
                values[3] = typeARow4Field.getText();
                values[4] = typeARow5Field.getText();
                break;
            case 4:
            case 11:
                values[0] = typeBRow1Field.getText();
                values[1] = typeBRow2Field.getText();
                values[2] = typeBRow3Field.getText();
                values[3] = typeBRow4Field.getText();
                values[4] = typeBRow5Field.getText();
                break;
        }

        ActionRecord record = new ActionRecord();
        record.setIdent(getStation().getId());
        record.setText(getStation().getName());
        record.setKind(aActionType);
        record.setValues(values);

        return record;
    }

    /**
     * The old record's delete statement is prepended to the new insert statement, so one type 2
     * request removes the previous row and adds the new one. Without an old record, only the
     * insert is sent. The change is queued in recordList before the request goes out, and the list
     * is registered as refresh listener for RELOAD_EVENT.
     */
    private void sendUpdate(ActionRecord aActionRecord, ActionRecord aOldRecord) {
        String aDeleteSql = new String();
        if (aOldRecord!=null) {
            aDeleteSql+=aOldRecord.toDeleteSql();
        }

        String aInsertSql = aDeleteSql+aActionRecord.toInsertSql();

        recordList.queueChange(aActionRecord, aOldRecord);

        DbRequest req = new DbRequest();
        req.setRequestType(2);
        req.setRefreshListener(recordList, RELOAD_EVENT);
        req.setArgs(new Object[] {aInsertSql});
        document.sendRequest(req, this);
    }

    /**
     * Queues removal of aRecord in the list, with null as the new record. It then sends the
     * record's delete statement as a type 4 request, using the same RELOAD_EVENT refresh listener
     * as sendUpdate.
     */
    private void sendDelete(ActionRecord aRecord) {
        String sql = aRecord.toDeleteSql();

        recordList.queueChange(null, aRecord);

        DbRequest req = new DbRequest();
        req.setRequestType(4);
        req.setRefreshListener(recordList, RELOAD_EVENT);
        req.setArgs(new Object[] {sql});
        document.sendRequest(req, this);
    }

    /**
     * Switches the panel to another station, or to none with null, and refills the fields from the
     * cached records.
     */
    public void refresh(ZoneDef aStation) {
        setStation(aStation);
        reloadFields();
    }

    /**
     * Fields are cleared first, so a tab with no stored record ends up blank. With no station, the
     * no-argument setParams is used. Records of kind 1 or 10 fill TYP A and records of kind 4 or
     * 11 fill TYP B; when two records map to the same tab, the later one wins. A record of any
     * kind counts toward hasActions, which enables the clear button.
     */
    public void reloadFields() {
        clearFields();

        boolean hasStation = false;
        if (getStation()!=null) {
            recordList.setParams(station.getId(), station.getName());
            hasStation = true;

        } else {
            recordList.setParams();
        }

        boolean hasActions = false;

        Vector buff = recordList.collectAll();
        for (int i=0; i<buff.size(); i++) {
            hasActions = true;
            ActionRecord rec = (ActionRecord)buff.get(i);
            switch (rec.getKind()) {
                case 1:
                case 10:
                    typeARow1Field.setText(rec.getValue(0));
                    typeARow2Field.setText(rec.getValue(1));
                    typeARow3Field.setText(rec.getValue(2));
                    typeARow4Field.setText(rec.getValue(3));
                    typeARow5Field.setText(rec.getValue(4));
                    break;
                case 4:
                case 11:
                    typeBRow1Field.setText(rec.getValue(0));
                    typeBRow2Field.setText(rec.getValue(1));
                    typeBRow3Field.setText(rec.getValue(2));
                    typeBRow4Field.setText(rec.getValue(3));
                    typeBRow5Field.setText(rec.getValue(4));
                    break;
            }
        }

        // setFieldsEnabled enables save whenever a station is set, so save is switched off right
        // after and comes back only after a keystroke.
        setFieldsEnabled(hasStation, hasActions);
        setSaveEnabled(false);
    }

    /**
     * Rewrites ident and text of every cached record that matched the old station's id and name.
     * Only the in-memory records change; no request is sent.
     */
    public void updateStationIds(ZoneDef aNewStation, ZoneDef aOldStation)  {
        recordList.setParams(aOldStation.getId(), aOldStation.getName());

        Vector buff = recordList.collectAll();
        for (int i=0; i<buff.size(); i++)  {
            ActionRecord rec = (ActionRecord)buff.get(i);
            rec.setIdent(aNewStation.getId());
            rec.setText(aNewStation.getName());
        }
    }

    /**
     * Removes from the local list each record matched by the station's id and name; no database
     * request is made here.
     */
    public void removeStationActions(ZoneDef aStation) {
        recordList.setParams(aStation.getId(), aStation.getName());
        Vector buff = recordList.collectAll();
        for (int i=0; i<buff.size(); i++)  {
            ActionRecord rec = (ActionRecord)buff.get(i);
            recordList.remove(rec);
        }
    }

    protected void setSaveEnabled(boolean aFlag) {
        saveButton.setEnabled(aFlag);
    }

    /**
     * aFlag enables the ten fields and the save button; aModify controls only the clear button.
     */
    protected void setFieldsEnabled(boolean aFlag, boolean aModify) {
        typeARow1Field.setEnabled(aFlag);
        typeARow2Field.setEnabled(aFlag);
        typeARow3Field.setEnabled(aFlag);
        typeARow4Field.setEnabled(aFlag);
        typeARow5Field.setEnabled(aFlag);

        typeBRow1Field.setEnabled(aFlag);
        typeBRow2Field.setEnabled(aFlag);
        typeBRow3Field.setEnabled(aFlag);
        typeBRow4Field.setEnabled(aFlag);
        typeBRow5Field.setEnabled(aFlag);

        saveButton.setEnabled(aFlag);
        clearButton.setEnabled(aModify);
    }

    /**
     * Replaces the Polish captions set in initComponents with the scoped "button" translations of
     * "zapisz" and "czysc".
     */
    private void localizeButtons() {
        saveButton.setText(Messages.translateScoped("button", "zapisz"));
        clearButton.setText(Messages.translateScoped("button", "czysc"));
    }

    public ZoneDef getStation() {
        return station;
    }

    public void setStation(ZoneDef station) {
        this.station = station;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Unlike setFieldsEnabled, this hides both buttons and makes the fields read-only, leaving
     * their enabled state as it is.
     */
    public void setEditable(boolean aFlag) {
        editable = aFlag;

        saveButton.setVisible(aFlag);
        clearButton.setVisible(aFlag);
        typeARow1Field.setEditable(aFlag);
        typeARow2Field.setEditable(aFlag);
        typeARow3Field.setEditable(aFlag);
        typeARow4Field.setEditable(aFlag);
        typeARow5Field.setEditable(aFlag);
        typeBRow1Field.setEditable(aFlag);
        typeBRow2Field.setEditable(aFlag);
        typeBRow3Field.setEditable(aFlag);
        typeBRow4Field.setEditable(aFlag);
        typeBRow5Field.setEditable(aFlag);
    }

    /**
     * Mode 1 adds the values as a new record; any other mode returns false to report the call as
     * not handled.
     */
    @Override
    public boolean handleStrings(int mode, String[] values) {
        boolean retVal = true;
        switch (mode) {
            case 1: {
                addRecord(values);
            } break;
            default:
                retVal = false;
        }

        return retVal;
    }

    /**
     * This panel uses no byte, vector or object results, so these handlers report every mode as
     * not handled.
     */
    @Override
    public boolean handleBytes(int mode, byte[] aValues, Object param) {
        boolean retVal = true;
        switch (mode) {
            default:
                retVal = false;
        }

        return retVal;
    }

    @Override
    public boolean handleVector(int aMode, Vector aValue) {
        boolean retVal = true;
        switch(aMode) {
            default:
                retVal = false;
        }
        return retVal;
    }

    /**
     * RELOAD_EVENT, the mode registered with recordList and with every save and delete request,
     * refills the fields.
     */
    @Override
    public boolean handleFlag(int mode, boolean value) {
        boolean retVal = true;
        switch (mode) {
            case RELOAD_EVENT: {
                reloadFields();
            } break;
            default:
                retVal = false;
        }

        return retVal;
    }

    @Override
    public boolean handleObjects(int mode, Object[] aValues) {
        boolean retVal = true;
        switch (mode) {
            default:
                retVal = false;
        }

        return retVal;
    }

    /**
     * Flag mode shared by createRecordList, sendUpdate and sendDelete, and recognised by
     * handleFlag.
     */
    public static final int RELOAD_EVENT = 100;
    private static final int INITIAL_MODE = 1;

    protected JTextField typeARow1Field;
    protected JTextField typeARow2Field;
    protected JTextField typeARow3Field;
    protected JTextField typeARow4Field;
    protected JTextField typeARow5Field;
    protected JTextField typeBRow1Field;
    protected JTextField typeBRow2Field;
    protected JTextField typeBRow3Field;
    protected JTextField typeBRow4Field;
    protected JTextField typeBRow5Field;

    protected JButton clearButton;
    protected JButton saveButton;
    /**
     * The Dokument that every load, save and delete request is sent through.
     */
    protected Dokument document;
    protected JTabbedPane tabs;
    /**
     * Local cache of ActionRecords; each method here calls setParams before it reads the list with
     * collectAll or findFirst.
     */
    protected FilterableList2 recordList;

    private boolean editable;

    private JLabel typeARowLabel1;
    private JLabel typeARowLabel2;
    private JLabel typeARowLabel3;
    private JLabel typeARowLabel4;
    private JLabel typeARowLabel5;
    private JLabel typeBRowLabel1;
    private JLabel typeBRowLabel2;
    private JLabel typeBRowLabel3;
    private JLabel typeBRowLabel4;
    private JLabel typeBRowLabel5;
    private JPanel buttonPanel;
    private JPanel typeALabels;
    private JPanel typeAFields;
    private JPanel typeBLabels;
    private JPanel typeBFields;
    private JPanel typeBPanel;
    private JPanel typeAPanel;

    /**
     * The station being edited; null means none, and reloadFields then leaves the fields disabled.
     */
    private ZoneDef station;
}
