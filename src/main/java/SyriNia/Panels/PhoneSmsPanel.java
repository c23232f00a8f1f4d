/*
 * Lets a user view and edit the single GSM phone number of the selected station record and the SMS
 * entries stored for that number. Phone records live in phoneList and SMS records in smsTable's
 * record list. Each change is first applied locally through queueChange and then sent to the
 * database as a DbRequest through document.sendRequest. Result rows come back through the
 * ResultHandler callbacks, keyed by the event constants below. Selecting a station runs
 * onPhoneSelected and then refreshPhoneForm, which fill the phone field, set which widgets are
 * enabled and filter the SMS table to that station's number.
 */
package SyriNia.Panels;

import STAM.Dokument;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.NamedEntry;
import STAM.model.SmsMessage;
import STAM.model.StationRecord;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.MessageDialogPanel;
import SyriNia.TypedTableModel;

import SOLVANO.SubscriberEditorFrame;

import app.config.Messages;
import app.db.SmsDao;
import app.db.TelDao;

import validation.ValidationException;

import Util.DecimalVerifier;
import Util.MaskFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Implements ResultHandler so that requests sent with setListener(this, ...) deliver their rows to
 * handleStrings, while refresh notifications from smsTable and phoneList arrive in handleFlag.
 */
public class PhoneSmsPanel extends JPanel
        implements ResultHandler {

    /**
     * Every DbRequest this panel builds is sent through this document, which the constructor
     * receives.
     */
    private Dokument document;
    /**
     * The currently selected station record, or null when there is none; an ident type of 2 keeps
     * all inputs disabled.
     */
    private StationRecord phone;
    /**
     * Holds the SmsMessage rows; its getRecords() list is also searched by phone number in
     * removeSmsForPhone and renameSmsPhone.
     */
    private DataTable smsTable;
    private TypedTableModel smsModel;
    /**
     * Each lookup sets the params to a station id and then calls findFirst, so every lookup also
     * changes the filter that later findFirst calls see.
     */
    private FilterableList2 phoneList;
    /**
     * The mask currently installed on codeField, kept so applyPhoneMask can uninstall it before
     * installing the next one; null until the first mask.
     */
    private MaskFormatter code;
    /**
     * ADD_PHONE_EVENT and LOAD_SMS_EVENT are listener ids for query results; handleStrings turns
     * their rows into phone records and SMS records.
     */
    public static final int ADD_PHONE_EVENT = 5;
    public static final int LOAD_SMS_EVENT = 6;
    /**
     * SMS_TABLE_EVENT and PHONE_LIST_EVENT are the refresh-target ids given to smsTable and
     * phoneList; handleFlag maps them to onSmsSelected and refreshPhoneForm.
     */
    public static final int SMS_TABLE_EVENT = 106;
    public static final int PHONE_LIST_EVENT = 109;

    /**
     * The order matters: initComponents creates scrollPane and the fields, which initSmsTable and
     * setPhoneVerifier use, and localizeTexts then overwrites the hard-coded captions. Nothing is
     * loaded here, because loadPhones fills the lists.
     */
    public PhoneSmsPanel(Dokument document, StationRecord phone) {
        this.document = document;
        this.phone = phone;
        initComponents();
        initSmsTable();
        initPhoneList();
        localizeTexts();
        setPhoneVerifier();
    }

    /**
     * Puts the SMS table in the centre and a bottom strip below it, with the phone form at x 0 and
     * the SMS form at x 180, using absolute positions. Every input starts disabled;
     * setPhoneFieldEnabled and setSmsFormState enable them later.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        bottomPanel = new javax.swing.JPanel();
        smsFormPanel = new javax.swing.JPanel();
        textLabel = new javax.swing.JLabel();
        codeLabel = new javax.swing.JLabel();
        textField = new javax.swing.JTextField();
        deleteButton = new javax.swing.JButton();
        saveSmsButton = new javax.swing.JButton();
        exactCheckBox = new javax.swing.JCheckBox();
        repeatButton = new javax.swing.JButton();
        codeField = new javax.swing.JFormattedTextField();
        phoneFormPanel = new javax.swing.JPanel();
        phoneLabel = new javax.swing.JLabel();
        phoneField = new javax.swing.JFormattedTextField();
        savePhoneButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();

        setLayout(new java.awt.BorderLayout());

        bottomPanel.setMinimumSize(new java.awt.Dimension(220, 5));
        bottomPanel.setPreferredSize(new java.awt.Dimension(20, 120));
        bottomPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        smsFormPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        smsFormPanel.setMinimumSize(new java.awt.Dimension(450, 83));
        smsFormPanel.setPreferredSize(new java.awt.Dimension(390, 90));
        smsFormPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        textLabel.setText("Treść");
        smsFormPanel.add(textLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, 20));

        codeLabel.setText("Kod");
        smsFormPanel.add(codeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, 20));

        // textField shares the select-all-on-focus handler with phoneField, and any key typed in
        // it enables the SMS Save button.
        textField.setEnabled(false);
        textField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onPhoneFocusGained(evt);
            }
        });
        textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onTextTyped(evt);
            }
        });

        smsFormPanel.add(textField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 210, 20));

        deleteButton.setText("Usuń");
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onDeleteSmsClicked(evt);
            }
        });

        smsFormPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 10, 90, -1));

        saveSmsButton.setText("Zapisz");
        saveSmsButton.setEnabled(false);
        saveSmsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSaveSmsClicked(evt);
            }
        });

        smsFormPanel.add(saveSmsButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 40, 90, -1));

        // The initial selected state is overwritten by onSmsSelected whenever a record is loaded
        // or cleared.
        exactCheckBox.setSelected(true);
        exactCheckBox.setText("Dokładnie");
        exactCheckBox.setEnabled(false);
        exactCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onExactToggled(evt);
            }
        });

        smsFormPanel.add(exactCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, -1, -1));

        // The caption key is powtorz, but the click clears the form and selection through
        // resetSmsForm, so the next save inserts a new SMS.
        repeatButton.setText("Powtórz");
        repeatButton.setEnabled(false);
        repeatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onNewSmsClicked(evt);
            }
        });
        smsFormPanel.add(repeatButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 70, 90, -1));

        // The input mask for codeField is installed by applyPhoneMask according to the station's
        // ident type.
        codeField.setEnabled(false);
        codeField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onTextTyped(evt);
            }
        });
        smsFormPanel.add(codeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 210, -1));

        bottomPanel.add(smsFormPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 10, 420, 100));

        phoneFormPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        phoneFormPanel.setPreferredSize(new java.awt.Dimension(130, 90));
        phoneFormPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        phoneLabel.setText("Numer telefonu GSM");
        phoneFormPanel.add(phoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 140, 20));

        // Typing in phoneField enables savePhoneButton; setPhoneVerifier adds its input verifier
        // after construction.
        phoneField.setEnabled(false);
        phoneField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onPhoneFocusGained(evt);
            }
        });
        phoneField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onPhoneKeyTyped(evt);
            }
        });
        phoneFormPanel.add(phoneField, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 140, 20));

        savePhoneButton.setText("Zapisz");
        savePhoneButton.setEnabled(false);
        savePhoneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSavePhoneClicked(evt);
            }
        });
        phoneFormPanel.add(savePhoneButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, 90, -1));

        bottomPanel.add(phoneFormPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 170, 100));

        add(bottomPanel, java.awt.BorderLayout.SOUTH);

        add(scrollPane, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Clears the SMS form so that saveSms, finding no selected record, takes the insert path.
     */
    private void onNewSmsClicked(ActionEvent evt) {
        resetSmsForm();
    }

    /**
     * Toggling Exact counts as an edit, so Save becomes available.
     */
    private void onExactToggled(ItemEvent evt) {
        setSmsSaveEnabled(true);
    }

    /**
     * Any key in the text or code field enables Save; onSmsSelected disables it again, so Save
     * stays on only after a user change.
     */
    void onTextTyped(KeyEvent evt) {
        setSmsSaveEnabled(true);
    }

    /**
     * The cast holds for both registered sources, textField and phoneField, which are text
     * components.
     */
    void onPhoneFocusGained(FocusEvent evt) {
        FocusPolicy.selectAllText((JTextComponent) evt.getComponent());
    }

    private void onSavePhoneClicked(ActionEvent evt) {
        savePhone();
    }

    private void onPhoneKeyTyped(KeyEvent evt) {
        setSavePhoneEnabled(true);
    }

    void onSaveSmsClicked(ActionEvent evt) {
        saveSms();
    }

    private void onDeleteSmsClicked(ActionEvent evt) {
        deleteSelectedSms();
    }

    /**
     * Asks for the Tel rows joined to Stacje for this abonent id, so that stationId 42 gives WHERE
     * abonent_id='42'. Each row comes back through handleStrings as ADD_PHONE_EVENT and is
     * appended to phoneList, and then the SMS rows are loaded without auto refresh. Both requests
     * are only handed to document here; nothing waits for them.
     */
    public void loadPhones(int stationId) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, ADD_PHONE_EVENT);
        String sql = String.format("SELECT t.* FROM Tel t INNER JOIN Stacje s ON (t.ident= s.ident) WHERE abonent_id='%d';",
                Integer.valueOf(stationId));
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
        loadSms(stationId, false);
    }

    /**
     * Runs only when params holds a String[] under key 8, with the new number under key 12. It
     * deletes the current station's phone record, sends a type-2 request with data[1], writes the
     * new number into phoneField and inserts a record built from the form. It then drops the old
     * number's SMS rows locally and reloads the SMS rows for the new number. It requires a
     * non-null phone.
     */
    public void onDataLoaded(Map params) {
        String[] data = (String[]) params.get((Integer) 8);
        if (data != null) {
            String temp = (String) params.get((Integer) 12);
            phoneList.setParams(Integer.valueOf(phone.getStationId()));
            NamedEntry phoneRecord = (NamedEntry) phoneList.findFirst();
            if (phoneRecord != null) {
                deletePhone(phoneRecord);
            }
            DbRequest request = new DbRequest();
            request.setRequestType(2);
            request.setArgs(new Object[]{data[1].toString()});
            document.sendRequest(request, this);
            // Must come before createPhoneFromForm, which reads the number from phoneField; an
            // empty number yields null and skips the insert.
            phoneField.setText(temp);
            NamedEntry newRecord = createPhoneFromForm();
            if (newRecord != null) {
                insertPhone(newRecord);
            }
            removeSmsForPhone(phoneRecord);
            loadSmsForPhone(temp);
        }
    }

    /**
     * Registers the refresh target so that each phoneList refresh reaches
     * handleFlag(PHONE_LIST_EVENT) and re-runs refreshPhoneForm.
     */
    private void initPhoneList() {
        phoneList = new FilterableList2();
        phoneList.setRefreshTarget(this, PHONE_LIST_EVENT);
    }

    /**
     * The id is the station id and the value is the field text; an empty field returns null, which
     * savePhone reads as a request to delete. Requires getPhone() to be non-null.
     */
    private NamedEntry createPhoneFromForm() {
        NamedEntry record = new NamedEntry();
        record.setId(getPhone().getStationId());
        record.setValue(phoneField.getText());
        if (record.getValue().length() == 0) {
            record = null;
        }
        return record;
    }

    /**
     * Chooses by comparing the form with the stored record: form only leads to a uniqueness check
     * and insert; empty form with a stored record leads to a confirm dialog and delete; both lead
     * to a uniqueness check and update; neither does nothing. The station's alarm status is set to
     * match the outcome.
     */
    private void savePhone() {
        StationRecord current = getPhone();
        phoneList.setParams(Integer.valueOf(current.getStationId()));
        NamedEntry existing = (NamedEntry) phoneList.findFirst();
        NamedEntry newPhone = createPhoneFromForm();
        try {
            if (newPhone != null) {
                // save() runs before any branch; a ValidationException it throws skips every
                // branch and is shown by the catch below.
                newPhone.save();
            }
            if (newPhone != null && existing == null) {
                if (checkPhoneUnique(newPhone)) {
                    insertPhone(newPhone);
                    current.setAlarmStatus(newPhone);
                }
            } else if (newPhone == null && existing != null) {
                int confirmation = SyriNia.Messages.showMessage(this,
                        "headerGSM_1", "messGSM_1",
                        2);
                // Only a dialog result of 0 goes on to delete the record and clear the alarm
                // status.
                if (confirmation == 0) {
                    deletePhone(existing);
                    current.setAlarmStatus((NamedEntry) null);
                }
            } else if (newPhone != null && existing != null) {
                if (checkPhoneUnique(newPhone)) {
                    updatePhone(newPhone, existing);
                    current.setAlarmStatus(newPhone);
                }
            }
        } catch (ValidationException e) {
            SyriNia.Messages.showMessage(this,
                    e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    /**
     * Stores the new station first, because refreshPhoneForm and the SMS form read it through
     * getPhone. With null, the list filter is set to -1 and the form is cleared and disabled.
     */
    public void onPhoneSelected(StationRecord phone
    ) {
        setPhone(phone);
        if (phone != null) {
            phoneList.setParams(Integer.valueOf(phone.getStationId()));
            NamedEntry phoneRecord = (NamedEntry) phoneList.findFirst();
            refreshPhoneForm();
        } else {
            phoneList.setParams(Integer.valueOf(-1));
            refreshPhoneForm();
        }
    }

    /**
     * Called once per result row from handleStrings; NamedEntry builds itself from the row array.
     */
    public void addPhoneRecord(String[] record
    ) {
        NamedEntry phoneRecord = new NamedEntry(record);
        phoneList.add(phoneRecord);
    }

    /**
     * Shows the station's stored number, or an empty field when there is none. It then sets
     * whether the field is editable, re-applies the code mask and the SMS filter through
     * onPhoneChanged, and disables Save because the field now matches the stored data.
     */
    public void refreshPhoneForm() {
        StationRecord phone = getPhone();
        NamedEntry phoneRecord = getPhoneRecord(phone);
        if (phoneRecord != null) {
            phoneField.setText(phoneRecord.getValue());
        } else {
            phoneField.setText("");
        }
        setPhoneFieldEnabled(phone);
        onPhoneChanged(phone);
        setSavePhoneEnabled(false);
    }

    /**
     * Editable only with a station whose ident type is not 2; setSmsFormState applies the same
     * rule to the SMS inputs.
     */
    private void setPhoneFieldEnabled(StationRecord phone) {
        boolean status = false;
        if (phone != null && phone.getIdentType() != 2) {
            status = true;
        }
        phoneField.setEnabled(status);
    }

    /**
     * TelDao decides uniqueness; on a duplicate a dialog with texts from resources/Bundle is
     * attached to this panel's editor frame. The result is returned so callers skip the insert or
     * update.
     */
    private boolean checkPhoneUnique(NamedEntry newRecord
    ) {
        boolean unique = new TelDao().isUnique(newRecord);
        if (!unique) {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String msg = ResourceBundle.getBundle("resources/Bundle").getString("Istnieje_juz_identyczny_numer_telefonu");
            MessageDialogPanel message = new MessageDialogPanel(title, msg, 2);
            message.install(SubscriberEditorFrame.getEditorOf(this));
            message.setVisible(true);
        }
        return unique;
    }

    /**
     * The row is written through TelDao directly rather than through document, and then
     * queueChange plus flush(false) put the record into phoneList.
     */
    private void insertPhone(NamedEntry newRecord
    ) {
        new TelDao().addTel(newRecord);
        phoneList.queueChange(newRecord, null);
        phoneList.flush(false);
    }

    /**
     * Two UPDATE statements go in one request and rename the number in both Tel and SMS, so old
     * 600 and new 601 rewrite every row with GSM_tel_nr='600' to '601'. The local list and the SMS
     * rows are renamed before the request is sent.
     */
    private void updatePhone(NamedEntry newRecord,
            NamedEntry oldRecord) {
        String sql = String.format("UPDATE Tel SET GSM_tel_nr='%s' WHERE GSM_tel_nr='%s';",
                escapeSql(newRecord.getValue()), escapeSql(oldRecord.getValue()));
        sql += String.format("UPDATE SMS SET GSM_tel_nr='%s' WHERE GSM_tel_nr='%s';",
                escapeSql(newRecord.getValue()), escapeSql(oldRecord.getValue()));
        phoneList.queueChange(newRecord, oldRecord);
        renameSmsPhone(newRecord, oldRecord);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setListener(this, ADD_PHONE_EVENT);
        request.setRefreshListener(phoneList, 100);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    /**
     * Deletes the Tel row by the record's id and every SMS row with its number; the local list
     * entry and SMS rows are removed before the request is sent.
     */
    private void deletePhone(NamedEntry toDelete
    ) {
        String sql = String.format("DELETE FROM Tel WHERE ident='%d';", Integer.valueOf(toDelete.getId()));
        sql += String.format("DELETE FROM SMS WHERE GSM_tel_nr='%s'", escapeSql(toDelete.getValue()));
        phoneList.queueChange(null, toDelete);
        removeSmsForPhone(toDelete);
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(phoneList, 100);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    private void setSavePhoneEnabled(boolean enable) {
        savePhoneButton.setEnabled(enable);
    }

    /**
     * The local records are cleared first so that rows arriving as LOAD_SMS_EVENT replace the old
     * list instead of adding to it. The table refresh listener is attached only when autoRefresh
     * is true, and loadPhones passes false.
     */
    private void loadSms(int stationId, boolean autoRefresh) {
        smsTable.getRecords().clear();
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, LOAD_SMS_EVENT);
        if (autoRefresh) {
            request.setRefreshListener(smsTable, 100);
        }
        String sql = SmsDao.selectSmsByAbonent(stationId);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    /**
     * Unlike loadSms, this does not clear the table first; matching rows are appended and the
     * table refreshes after the request.
     */
    private void loadSmsForPhone(String phone) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, LOAD_SMS_EVENT);
        request.setRefreshListener(smsTable, 100);
        String sql = String.format("SELECT * FROM sms WHERE GSM_tel_nr='%s';", escapeSql(phone));
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    /**
     * The columns, their classes and their editability come from SmsMessage. The table starts
     * suspended, and releasing a key or mouse button re-reads the selection into the form.
     * scrollPane must already exist, so initComponents has to run first.
     */
    private void initSmsTable() {
        String[] headerLabels = SmsMessage.columnNames();
        Class[] columnClasses = SmsMessage.columnClasses();
        boolean[] editable = SmsMessage.columnEditable();
        smsModel = new TypedTableModel(headerLabels, 0,
                columnClasses, editable);
        smsTable = new DataTable(smsModel);
        smsTable.setAutoCreateRowSorter(true);
        smsTable.setSuspended(true);
        smsTable.setName("SMS");
        smsTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onSmsSelected();
            }
        });
        smsTable.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                onSmsSelected();
            }
        });
        smsTable.setRefreshTarget(this, SMS_TABLE_EVENT);
        scrollPane.setViewportView(smsTable);
    }

    /**
     * Called once per LOAD_SMS_EVENT row from handleStrings.
     */
    public void addSmsRecord(String[] record
    ) {
        SmsMessage smsRecord = new SmsMessage(record);
        smsTable.addRecord(smsRecord);
    }

    /**
     * Requires a selected station and a phone record under the current phoneList filter;
     * setSmsFormState enables Save only when both exist. The code text is parsed according to the
     * station's ident type.
     */
    private SmsMessage createSmsFromForm() {
        int type = getPhone().getIdentType();
        String text = textField.getText();
        NamedEntry firstPhone = (NamedEntry) phoneList.findFirst();
        String phoneNr = firstPhone.getValue();
        String code = codeField.getText();
        boolean exact = exactCheckBox.isSelected();
        SmsMessage newRecord = new SmsMessage();
        newRecord.setRecipient(phoneNr);
        newRecord.setNote(text);
        newRecord.setEnabled(exact);
        newRecord.parseCode(code, type);
        return newRecord;
    }

    /**
     * After the selection is cleared, setSmsFormState is called with null, so Delete and Repeat
     * turn off while the inputs keep their station-based state.
     */
    private void resetSmsForm() {
        onSmsSelected();
        smsTable.selectEmptyRow();
        setSmsFormState(phone, null);
    }

    /**
     * The selected row decides the path: none means insert, and a selected row is updated.
     * validate() runs first and its ValidationException is shown instead of saving.
     */
    private void saveSms() {
        SmsMessage oldRecord = (SmsMessage) smsTable.getSelectedRecord();
        SmsMessage newRecord = createSmsFromForm();
        try {
            newRecord.validate();
            if (oldRecord == null) {
                insertSms(newRecord);
            } else {
                updateSms(newRecord, oldRecord);
            }
        } catch (ValidationException e) {
            SyriNia.Messages.showMessage(this,
                    e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    /**
     * Delete is enabled only when setSmsFormState received a non-null record, so a selection is
     * expected here.
     */
    private void deleteSelectedSms() {
        SmsMessage deleted = (SmsMessage) smsTable.getSelectedRecord();
        deleteSmsRecord(deleted);
    }

    /**
     * Every existing row must pass allMatch with the new record as both arguments; otherwise the
     * inputMessGSM_5 message is shown and nothing is sent. The SQL comes from SmsDao, and the row
     * is queued locally before the request.
     */
    private void insertSms(SmsMessage newRecord
    ) {
        try {
            if (!allMatch(newRecord, newRecord)) {
                throw new ValidationException("inputHeader",
                        "inputMessGSM_5");
            }
            String sql = SmsDao.insertSms(newRecord);
            smsTable.queueChange(newRecord, null);
            DbRequest request = new DbRequest();
            request.setRequestType(2);
            request.setRefreshListener(smsTable, 100);
            request.setArgs(new Object[]{sql});
            document.sendRequest(request, this);
        } catch (ValidationException e) {
            SyriNia.Messages.showMessage(this,
                    e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    /**
     * allMatch is checked against every row with the old record as the reference. The WHERE clause
     * repeats all seven old column values, so only a row identical to the old record is changed.
     */
    private void updateSms(SmsMessage newRecord,
            SmsMessage oldRecord) {
        try {
            if (!allMatch(newRecord, oldRecord)) {
                throw new ValidationException("inputHeader",
                        "inputMessGSM_5");
            }
            // Strings pass through escapeSql; the boolean fills a quoted %s and the code type
            // fills a quoted %d.
            String query = "UPDATE SMS SET GSM_tel_nr='%s', smstext='%s', smsexact='%s', Q='%d', XYZ='%s', SS='%s', CCC='%s' WHERE GSM_tel_nr='%s' AND smstext='%s' AND smsexact='%s' AND Q='%d' AND XYZ='%s' AND SS='%s' AND CCC='%s';";
            String sql = String.format(query,
                    escapeSql(newRecord.getRecipient()),
                    escapeSql(newRecord.getNote()),
                    Boolean.valueOf(newRecord.isEnabled()),
                    Integer.valueOf(newRecord.getCodeType()),
                    escapeSql(String.valueOf(newRecord.getCode())),
                    escapeSql(String.valueOf(newRecord.getGsmCode())),
                    escapeSql(String.valueOf(newRecord.getMessageText())),
                    escapeSql(oldRecord.getRecipient()),
                    escapeSql(oldRecord.getNote()),
                    Boolean.valueOf(oldRecord.isEnabled()),
                    Integer.valueOf(oldRecord.getCodeType()),
                    escapeSql(String.valueOf(oldRecord.getCode())),
                    escapeSql(String.valueOf(oldRecord.getGsmCode())),
                    escapeSql(String.valueOf(oldRecord.getMessageText())));
            smsTable.queueChange(newRecord, oldRecord);
            DbRequest request = new DbRequest();
            request.setRequestType(3);
            request.setRefreshListener(smsTable, 100);
            request.setArgs(new Object[]{sql});
            document.sendRequest(request, this);
        } catch (ValidationException e) {
            SyriNia.Messages.showMessage(this,
                    e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    /**
     * Matches on number and text only, so every row sharing both with the selected record is
     * deleted.
     */
    private void deleteSmsRecord(SmsMessage oldRecord
    ) {
        String query = "DELETE FROM SMS WHERE GSM_tel_nr='%s' AND smstext='%s';";
        String sql = String.format(query,
                escapeSql(oldRecord.getRecipient()),
                escapeSql(oldRecord.getNote()));
        smsTable.queueChange(null, oldRecord);
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(smsTable, 100);
        request.setArgs(new Object[]{sql});
        document.sendRequest(request, this);
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * Besides returning the record, this leaves phoneList filtered by the station id, which later
     * findFirst calls such as the one in createSmsFromForm rely on.
     */
    private NamedEntry getPhoneRecord(StationRecord stationRecord
    ) {
        if (stationRecord == null) {
            return null;
        } else {
            phoneList.setParams(Integer.valueOf(stationRecord.getStationId()));
            NamedEntry phoneRecord = (NamedEntry) phoneList.findFirst();
            return phoneRecord;
        }
    }

    /**
     * Re-applies the code mask for the station's ident type. It then filters the SMS table to the
     * station's number, or to null when there is no phone record, and redraws the table.
     */
    public void onPhoneChanged(StationRecord stationRecord) {
        if (stationRecord != null) {
            applyPhoneMask(stationRecord.getIdentType());
        }
        NamedEntry record = getPhoneRecord(stationRecord);
        Object[] phoneField;
        if (record != null) {
            phoneField = new Object[]{record.getValue()};
        } else {
            phoneField = new Object[]{null};
        }
        smsTable.setFilterValues(phoneField);
        smsTable.refreshTable();
    }

    /**
     * Copies the selected record into the form, or blanks the form and unchecks Exact when nothing
     * is selected. It then sets which widgets are enabled and disables Save until the user edits.
     */
    public void onSmsSelected() {
        SmsMessage record = (SmsMessage) smsTable.getSelectedRecord();
        if (record != null) {
            codeField.setText(record.getDisplayCode());
            textField.setText(record.getNote());
            exactCheckBox.setSelected(record.isEnabled());
        } else {
            codeField.setText("");
            textField.setText("");
            exactCheckBox.setSelected(false);
        }
        setSmsFormState(phone, record);
        setSmsSaveEnabled(false);
    }

    /**
     * Inputs and Save need a station, an ident type other than 2 and a stored phone record, while
     * Delete and Repeat also need an existing SMS. For example, ident type 1 with a phone record
     * and sms null turns on the inputs and Save, with Delete and Repeat off.
     */
    private void setSmsFormState(StationRecord phone,
            SmsMessage sms) {
        boolean status = false;
        boolean isNew = (sms == null);
        NamedEntry firstPhone = getPhoneRecord(phone);
        if (phone != null && phone.getIdentType() != 2
                && firstPhone != null) {
            status = true;
        }
        textField.setEnabled(status);
        exactCheckBox.setEnabled(status);
        codeField.setEnabled(status);
        saveSmsButton.setEnabled(status);
        deleteButton.setEnabled(status & !isNew);
        repeatButton.setEnabled(status & !isNew);
    }

    private void setSmsSaveEnabled(boolean enable) {
        saveSmsButton.setEnabled(enable);
    }

    /**
     * Returns true for an empty table and false at the first row that SmsMessage.matchesEntry
     * rejects, so the matching rule itself lives in matchesEntry.
     */
    public boolean allMatch(SmsMessage conditional,
            SmsMessage reference) {
        boolean allMatches = true;
        int count = smsTable.getRecordCount();
        for (int i = 0; i < count; i++) {
            SmsMessage sms = (SmsMessage) smsTable.getRecord(i);
            boolean matches = conditional.matchesEntry(sms, reference);
            if (matches == false) {
                allMatches = false;
                break;
            }
        }
        return allMatches;
    }

    /**
     * Changes only the local lists; no database request is sent.
     */
    public void removePhone(StationRecord phone) {
        NamedEntry phoneRecord = getPhoneRecord(phone);
        removeSmsForPhone(phoneRecord);
        phoneList.remove(phoneRecord);
    }

    /**
     * Finds the old station's phone record, filters phoneList by that record's id and moves each
     * match to the new station id; nothing is sent to the database.
     */
    public void replacePhoneNumber(StationRecord newRecord,
            StationRecord oldRecord) {
        NamedEntry phoneRecord = getPhoneRecord(oldRecord);
        if (phoneRecord != null) {
            phoneList.setParams(Integer.valueOf(phoneRecord.getId()));
            Vector replaced = phoneList.collectAll();
            for (int i = 0; i < replaced.size(); i++) {
                ((NamedEntry) replaced.get(i)).setId(newRecord.getStationId());
            }
        }
    }

    /**
     * A null record does nothing. Otherwise the rows are filtered by the record's number and each
     * collected row is removed from the list.
     */
    public void removeSmsForPhone(NamedEntry phoneRecord
    ) {
        if (phoneRecord == null) {
            return;
        }
        FilterableList2 smsRecords = smsTable.getRecords();
        smsRecords.setParams(phoneRecord.getValue());
        Vector toDelete = smsRecords.collectAll();
        for (int i = 0; i < toDelete.size(); i++) {
            smsRecords.remove((SmsMessage) toDelete.get(i));
        }
    }

    /**
     * Updates the recipient in place on each local row that carried the old number; oldRecord must
     * be non-null.
     */
    public void renameSmsPhone(NamedEntry newRecord,
            NamedEntry oldRecord) {
        FilterableList2 smsRecords = smsTable.getRecords();
        smsRecords.setParams(oldRecord.getValue());
        Vector replaced = smsRecords.collectAll();
        for (int i = 0; i < replaced.size(); i++) {
            SmsMessage sms = (SmsMessage) replaced.get(i);
            sms.setRecipient(newRecord.getValue());
        }
    }

    public StationRecord getPhone() {
        return phone;
    }

    public void setPhone(StationRecord phone
    ) {
        this.phone = phone;
    }

    /**
     * Replaces the hard-coded captions set in initComponents with translated ones; both Save
     * buttons share the button/zapisz key.
     */
    public void localizeTexts() {
        phoneLabel.setText(Messages.translateScoped("panel_GSM", "tel1"));
        savePhoneButton.setText(Messages.translateScoped("button", "zapisz"));
        textLabel.setText(Messages.translateScoped("panel_GSM", "tresc"));
        codeLabel.setText(Messages.translateScoped("panel_GSM", "kod"));
        exactCheckBox.setText(Messages.translateScoped("panel_GSM", "dokladnie"));
        saveSmsButton.setText(Messages.translateScoped("button", "zapisz"));
        deleteButton.setText(Messages.translateScoped("button", "usun"));
        repeatButton.setText(Messages.translateScoped("button", "powtorz"));
    }

    /**
     * Installs a DecimalVerifier as phoneField's Swing InputVerifier, which checks the text when
     * focus leaves the field.
     */
    private void setPhoneVerifier() {
        DecimalVerifier verifier = new DecimalVerifier(
                0, 9, -1, 2);
        phoneField.setInputVerifier(verifier);
    }

    /**
     * Picks a pattern by ident type: type 3 leaves the code field without a mask, while type 2 and
     * unknown types get an empty pattern. The previous mask is always uninstalled first so two
     * masks never stack on codeField.
     */
    private void applyPhoneMask(int identType) {
        String format;
        switch (identType) {
            case 0:
                format = "HH";
                break;
            case 1:
                format = "#-###-##-###";
                break;
            case 2:
                format = "";
                break;
            case 3:
                format = null;
                break;
            default:
                format = "";
                break;
        }
        if (code != null) {
            code.uninstall();
        }
        if (format != null) {
            code = MaskFormatter.create(format, '0');
            code.install(codeField);
        }
    }

    /**
     * Receives one result row per call and returns false for any id other than the two row events.
     */
    @Override
    public boolean handleStrings(int eventId, String[] vec) {
        boolean handled = true;
        switch (eventId) {
            case ADD_PHONE_EVENT:
                addPhoneRecord(vec);
                break;
            case LOAD_SMS_EVENT:
                addSmsRecord(vec);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * No request in this panel uses object-array results, so every id returns false.
     */
    @Override
    public boolean handleObjects(int eventId, Object[] data) {
        boolean handled = true;
        switch (eventId) {
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Vector results are not used either; every id returns false.
     */
    @Override
    public boolean handleVector(int eventId, Vector result) {
        boolean handled = true;
        switch (eventId) {
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Refresh notifications ignore the status flag and only re-run the matching form update.
     */
    @Override
    public boolean handleFlag(int eventId, boolean status) {
        boolean handled = true;
        switch (eventId) {
            case SMS_TABLE_EVENT:
                onSmsSelected();
                break;
            case PHONE_LIST_EVENT:
                refreshPhoneForm();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Byte results are never handled.
     */
    @Override
    public boolean handleBytes(int eventId, byte[] data, Object param) {
        boolean handled = false;
        return handled;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton repeatButton;
    private javax.swing.JTextField textField;
    private javax.swing.JButton saveSmsButton;
    private javax.swing.JCheckBox exactCheckBox;
    private javax.swing.JLabel codeLabel;
    private javax.swing.JLabel textLabel;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel smsFormPanel;
    private javax.swing.JPanel phoneFormPanel;
    private javax.swing.JLabel phoneLabel;
    private javax.swing.JScrollPane scrollPane;
    /**
     * Carries the mask from applyPhoneMask; its text is parsed by SmsMessage.parseCode when
     * saving.
     */
    private javax.swing.JFormattedTextField codeField;
    /**
     * Holds the station's single phone number, which createPhoneFromForm reads when saving.
     */
    private javax.swing.JFormattedTextField phoneField;
    private javax.swing.JButton savePhoneButton;
    // End of variables declaration//GEN-END:variables
}
