/*
 * Swing window for maintaining staff accounts. A table lists the accounts loaded from the server,
 * and an editor below it shows the selected account's login, address, phone, password, role and a
 * rights mask drawn as check boxes. The table is given this frame and ACTION_SELECT_EMPLOYEE as
 * its refresh target, and handleFlag answers that code with refresh, which fills the editor.
 * Saving validates the form, checks it against the table rows, queues the change in the table,
 * sends an insert or update request through the Dokument and logs a history record. Server replies
 * return through the ResultHandler methods by request code, and applyPermissions and
 * collectPermissions must agree on every bit of the mask.
 */
package SOLVANO;

import STAM.Dokument;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.HistoryRecord;
import STAM.ResultHandler;
import STAM.model.Employee;
import SyriNia.DataTable;
import SyriNia.MaximizableFrame;
import SyriNia.Messages;
import SyriNia.TypedTableModel;

import app.db.ArchiveEventDao;
import app.db.ManipulatorAccessSql;
import app.db.UserDao;
import validation.ValidationException;

import Util.Calendar;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class EmployeeFrame extends MaximizableFrame implements ResultHandler {

    /**
     * Initial window size in pixels; the constructor applies it after pack in initComponents has
     * run, so these values replace the packed size.
     */
    private static final int WIDTH = 750;
    private static final int HEIGHT = 500;

    /**
     * Every server request in this class goes through this object, and it also supplies the
     * logged-in employee recorded in history entries; closeDialog skips its request when it is
     * null.
     */
    private Dokument document;

    /**
     * Built in initTable, not in initComponents, so nothing may use it before the constructor has
     * called initTable.
     */
    private DataTable employeeTable;
    /** The account whose insert waits for the row the server gave it. */
    private Employee insertedEmployee;
    /**
     * Column names, types and editable flags all come from Employee, and the model starts with
     * zero rows; rows arrive one at a time through addEmployeeRow.
     */
    private TypedTableModel tableModel;

    /**
     * Codes 1 and 2 are registered as listener codes and answered in handleStrings, while 100 and
     * 101 are answered in handleFlag; each value must stay distinct within the switch of the
     * handler that reads it.
     */
    public static final int ACTION_LOAD_EMPLOYEES = 1;
    public static final int ACTION_REFRESH_TABLE = 100;
    public static final int ACTION_SELECT_EMPLOYEE = 101;
    public static final int ACTION_INSERT_EMPLOYEE = 2;

    private JButton closeButton;

    private JButton deleteButton;
    private JButton saveButton;

    /**
     * Each check box below stands for one bit of the rights mask; the bit of each box is fixed in
     * collectPermissions and applyPermissions, and both must be changed together.
     */
    private JCheckBox addSubscriberCheck;
    private JCheckBox serverConfigCheck;
    private JCheckBox clearAlarmCheck;
    private JCheckBox clearFaultCheck;
    private JCheckBox deleteSubscriberCheck;
    private JCheckBox skipEditCheck;
    private JCheckBox editSubscriberCheck;
    private JCheckBox timezoneCheck;
    private JCheckBox employeeAccountsCheck;
    private JCheckBox historyServiceCheck;
    private JCheckBox simpleHistoryCheck;
    private JCheckBox historyViewCheck;
    private JCheckBox printDocsCheck;
    private JCheckBox printReportsCheck;
    private JCheckBox synopticBoardsCheck;
    /**
     * The selected index is stored as the account's role; its three items are added in
     * localizeTexts, and onRoleChanged maps indexes 0, 1 and 2 to preset masks.
     */
    private JComboBox roleCombo;

    private JLabel addressLabel;
    private JLabel passwordLabel;
    private JLabel nameLabel;
    private JLabel statusLabel;
    private JLabel phoneLabel;

    private JPanel mainPanel;
    private JPanel permissionsPanel;
    private JPanel editorPanel;
    private JPanel historyPanel;
    private JPanel otherPanel;
    private JPanel subscribersPanel;
    private JScrollPane mainScroll;
    private JScrollPane tableScroll;
    private JTextField addressField;
    private JTextField nameField;
    private JTextField passwordField;
    private JTextField phoneField;

    /**
     * Builds the window but loads no data; requestNewEmployee fills the table, and focusDefault
     * calls it.
     */
    public EmployeeFrame(MaximizableFrame parent, Dokument document) {
        super("", "Icony/Frame/frameEmployee.png");
        this.document = document;

        // Must run first: initTable places the table into tableScroll and the later steps use the
        // components created here.
        initComponents();
        setSize(WIDTH, HEIGHT);
        setLocation(getCenteredLocation());
        // Runs after initComponents because it needs tableScroll, and before installFocusPolicy,
        // which makes employeeTable the default focus.
        initTable();
        setHelpId("config.users");
        // Replaces the fixed labels set in initComponents and fills roleCombo, which stays empty
        // until this call; calling it again would add the three roles a second time.
        localizeTexts();
        setMnemonics();
        installFocusPolicy();
        setupKeyBindings();
    }


    /**
     * Creates every component and lays out the window: the table scroll pane sits in the centre of
     * mainPanel and the editor panel at its south, inside one outer scroll pane.
     */
    private void initComponents() {

        mainScroll = new JScrollPane();
        mainPanel = new JPanel();
        tableScroll = new JScrollPane();
        editorPanel = new JPanel();
        nameLabel = new JLabel();
        addressLabel = new JLabel();
        phoneLabel = new JLabel();
        passwordLabel = new JLabel();
        statusLabel = new JLabel();
        nameField = new JTextField();
        addressField = new JTextField();
        phoneField = new JTextField();
        passwordField = new JTextField();
        roleCombo = new JComboBox<>();
        saveButton = new JButton();
        deleteButton = new JButton();
        closeButton = new JButton();
        permissionsPanel = new JPanel();
        otherPanel = new JPanel();
        serverConfigCheck = new JCheckBox();
        printDocsCheck = new JCheckBox();
        printReportsCheck = new JCheckBox();
        employeeAccountsCheck = new JCheckBox();
        synopticBoardsCheck = new JCheckBox();
        subscribersPanel = new JPanel();
        addSubscriberCheck = new JCheckBox();
        editSubscriberCheck = new JCheckBox();
        deleteSubscriberCheck = new JCheckBox();
        skipEditCheck = new JCheckBox();
        timezoneCheck = new JCheckBox();
        historyPanel = new JPanel();
        historyViewCheck = new JCheckBox();
        historyServiceCheck = new JCheckBox();
        clearFaultCheck = new JCheckBox();
        clearAlarmCheck = new JCheckBox();
        simpleHistoryCheck = new JCheckBox();

        // Each listener object receives this frame; the on... handlers and closeDialog below are
        // package-private, so listener classes in this package can call them.
        addComponentListener(new EmployeeFrameComponentAdapter(this));
        addWindowListener(new FilterFormWindowCloseListener(this));

        mainScroll.setPreferredSize(new java.awt.Dimension(708, 390));

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        mainPanel.setMinimumSize(new java.awt.Dimension(706, 388));
        mainPanel.setPreferredSize(new java.awt.Dimension(610, 388));
        mainPanel.setLayout(new java.awt.BorderLayout());

        tableScroll.setPreferredSize(new java.awt.Dimension(452, 202));
        mainPanel.add(tableScroll, java.awt.BorderLayout.CENTER);

        editorPanel.setName("PanelEditor"); // NOI18N
        editorPanel.setPreferredSize(new java.awt.Dimension(590, 300));
        // AbsoluteLayout places every editor component at fixed pixel coordinates, so moving or
        // widening a field means editing its constraints by hand.
        editorPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        nameLabel.setText("Imie i Nazwisko:");
        editorPanel.add(nameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, 20));

        addressLabel.setText("Adres:");
        editorPanel.add(addressLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, 20));

        phoneLabel.setText("Telefon:");
        editorPanel.add(phoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 110, 20));

        passwordLabel.setText("Hasło:");
        editorPanel.add(passwordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 110, 20));

        statusLabel.setText("Status:");
        editorPanel.add(statusLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 70, 110, 20));

        // All editor fields and buttons start disabled; refresh enables them through
        // setFieldsEnabled once a row is selected or cleared.
        nameField.setEnabled(false);
        nameField.setNextFocusableComponent(addressField);
        nameField.addKeyListener(new FilterFormNameKeyListener(this));
        editorPanel.add(nameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, 360, -1));

        addressField.setEnabled(false);
        addressField.setNextFocusableComponent(phoneField);
        addressField.addKeyListener(new FilterFormCodeKeyListener(this));
        editorPanel.add(addressField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, 360, -1));

        phoneField.setEnabled(false);
        phoneField.setNextFocusableComponent(passwordField);
        phoneField.addKeyListener(new FilterFormDescKeyListener(this));
        editorPanel.add(phoneField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, 140, -1));

        passwordField.setEnabled(false);
        passwordField.setNextFocusableComponent(roleCombo);
        passwordField.addKeyListener(new FilterFormTagKeyListener(this));
        editorPanel.add(passwordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 140, -1));

        roleCombo.setEnabled(false);
        roleCombo.setNextFocusableComponent(historyViewCheck);
        roleCombo.addItemListener(new FilterFormItemListener(this));
        editorPanel.add(roleCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 100, 140, 20));

        saveButton.setText("Zapisz");
        saveButton.setEnabled(false);
        saveButton.setNextFocusableComponent(deleteButton);
        saveButton.setPreferredSize(new java.awt.Dimension(90, 23));
        saveButton.addActionListener(new FilterFormActionListener(this));
        editorPanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 10, -1, -1));

        deleteButton.setText("Usuń");
        deleteButton.setEnabled(false);
        deleteButton.setPreferredSize(new java.awt.Dimension(90, 23));
        deleteButton.addActionListener(new FilterFormSecondActionListener(this));
        editorPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 40, -1, -1));

        closeButton.setText("Zamknij");
        closeButton.setEnabled(false);
        closeButton.addActionListener(new EmployeeFrameActionListener(this));
        editorPanel.add(closeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 70, 90, -1));

        // This titled border is rebuilt with a translated title in localizeTexts, so the text
        // given here is overwritten.
        permissionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Uprawnienia", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        permissionsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        otherPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Inne"));
        otherPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        serverConfigCheck.setText("konfiguracja serwera");
        serverConfigCheck.setNextFocusableComponent(employeeAccountsCheck);
        serverConfigCheck.addItemListener(new EmployeeFrameItemListenerA(this));
        otherPanel.add(serverConfigCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        printDocsCheck.setText("drukowanie dokumentacji");
        printDocsCheck.setNextFocusableComponent(printReportsCheck);
        printDocsCheck.addItemListener(new EmployeeFrameItemListenerB(this));
        otherPanel.add(printDocsCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        printReportsCheck.setText("drukowanie raportów");
        printReportsCheck.setNextFocusableComponent(serverConfigCheck);
        printReportsCheck.addItemListener(new EmployeeFrameItemListenerC(this));
        otherPanel.add(printReportsCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        employeeAccountsCheck.setText("konta pracowników");
        employeeAccountsCheck.setNextFocusableComponent(saveButton);
        employeeAccountsCheck.addItemListener(new FilterFormStateListener(this));
        otherPanel.add(employeeAccountsCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        synopticBoardsCheck.setText("tablice synoptyczne");
        synopticBoardsCheck.setNextFocusableComponent(saveButton);
        synopticBoardsCheck.addItemListener(new FilterFormTypeListener(this));
        otherPanel.add(synopticBoardsCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        permissionsPanel.add(otherPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 20, 190, 140));

        subscribersPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Abonenci"));
        subscribersPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        addSubscriberCheck.setText("dodawanie");
        addSubscriberCheck.setNextFocusableComponent(editSubscriberCheck);
        addSubscriberCheck.addItemListener(new FilterFormValueListener(this));
        subscribersPanel.add(addSubscriberCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        editSubscriberCheck.setText("edycja");
        editSubscriberCheck.setNextFocusableComponent(deleteSubscriberCheck);
        editSubscriberCheck.addItemListener(new FilterFormOptionListener(this));
        subscribersPanel.add(editSubscriberCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        deleteSubscriberCheck.setText("usuwanie");
        deleteSubscriberCheck.setNextFocusableComponent(skipEditCheck);
        deleteSubscriberCheck.addItemListener(new FilterFormFlagListener(this));
        subscribersPanel.add(deleteSubscriberCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        skipEditCheck.setText("edycja pomijań");
        // Starts disabled because neither adding nor editing subscribers is selected yet;
        // onSubscriberCheckChanged enables it and the time-zone box.
        skipEditCheck.setEnabled(false);
        skipEditCheck.setNextFocusableComponent(timezoneCheck);
        skipEditCheck.addItemListener(new FilterFormModeListener(this));
        subscribersPanel.add(skipEditCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, 140, -1));

        timezoneCheck.setText("edycja stref czasowych");
        timezoneCheck.setEnabled(false);
        timezoneCheck.setNextFocusableComponent(printDocsCheck);
        timezoneCheck.addItemListener(new FilterFormSourceListener(this));
        subscribersPanel.add(timezoneCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 80, -1, -1));

        permissionsPanel.add(subscribersPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 20, 190, 140));

        historyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Historia zdarzeń"));
        historyPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        historyViewCheck.setText("przeglądanie");
        historyViewCheck.setNextFocusableComponent(historyServiceCheck);
        historyViewCheck.addItemListener(new FilterFormTargetListener(this));
        historyPanel.add(historyViewCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        historyServiceCheck.setText("obsługa");
        historyServiceCheck.addItemListener(new FilterFormSortListener(this));
        historyPanel.add(historyServiceCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        clearFaultCheck.setText("kasowanie awarii");
        clearFaultCheck.setNextFocusableComponent(clearAlarmCheck);
        clearFaultCheck.addItemListener(new FilterFormScopeListener(this));
        historyPanel.add(clearFaultCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        clearAlarmCheck.setText("kasowanie alarmów");
        clearAlarmCheck.setNextFocusableComponent(addSubscriberCheck);
        clearAlarmCheck.addItemListener(new FilterFormLimitListener(this));
        historyPanel.add(clearAlarmCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        simpleHistoryCheck.setText("prosta");
        simpleHistoryCheck.addItemListener(new FilterFormRangeListener(this));
        historyPanel.add(simpleHistoryCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 60, 140, -1));

        permissionsPanel.add(historyPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 190, 140));

        editorPanel.add(permissionsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 610, 170));

        mainPanel.add(editorPanel, java.awt.BorderLayout.SOUTH);

        mainScroll.setViewportView(mainPanel);

        getContentPane().add(mainScroll, java.awt.BorderLayout.CENTER);

        // Sizes the window to the preferred sizes above; the constructor then overrides the size
        // with WIDTH and HEIGHT.
        pack();
    }


    /**
     * skipEditCheck and timezoneCheck are usable only while adding or editing subscribers is
     * selected. Clearing both parent boxes also deselects them, so collectPermissions cannot
     * report bits 0x100 or 0x200 without 0x20 or 0x40. For example, with only editing checked,
     * unchecking it disables both boxes and clears them.
     */
    final void onSubscriberCheckChanged(java.awt.event.ItemEvent evt) {
        boolean enabled = editSubscriberCheck.isSelected() || addSubscriberCheck.isSelected();
        skipEditCheck.setEnabled(enabled);
        timezoneCheck.setEnabled(enabled);

        if (!editSubscriberCheck.isSelected() && !addSubscriberCheck.isSelected()) {
            skipEditCheck.setSelected(false);
            timezoneCheck.setSelected(false);
        }
        // Despite its name, setMaximized here enables the save button, marking the form as
        // changed.
        setMaximized(true);
    }


    /**
     * Any change of the service box deselects simple history, so turning service off and on again
     * leaves simple history cleared, and it stays enabled only while service is selected.
     */
    final void onHistoryServiceChanged(java.awt.event.ItemEvent evt) {
        boolean selected = historyServiceCheck.isSelected();
        simpleHistoryCheck.setEnabled(selected);
        simpleHistoryCheck.setSelected(false);
        setMaximized(true);
    }


    final void onPermissionChanged(java.awt.event.ItemEvent evt) {
        setMaximized(true);
    }


    /**
     * Any key press in an editor field marks the form as changed and enables saving, even a key
     * that leaves the text unchanged.
     */
    final void onFieldKeyPressed(java.awt.event.KeyEvent evt) {
        setMaximized(true);
    }


    final void onCloseClicked(java.awt.event.ActionEvent evt) {
        closeDialog();
    }


    /**
     * Reloads the whole account list from the server rather than moving focus.
     */
    final void focusDefault(java.awt.event.ComponentEvent evt) {
        requestNewEmployee();
    }


    final void onWindowClosing(java.awt.event.WindowEvent evt) {
        closeDialog();
    }


    /**
     * Role changes overwrite every rights box with the role's mask. For example, index 0 gives 31
     * = 0x1F, which checks history viewing, service, fault clearing and alarm clearing; bit 0x4
     * has no box and is dropped. Any other index, such as -1 after refresh clears the combo, gives
     * 0 and clears every box.
     */
    final void onRoleChanged(java.awt.event.ItemEvent evt) {
        int flags = 0;

        // preset permission masks for operator, installer and supervisor
        if (roleCombo.getSelectedIndex() == 0) {
            flags = 31;
        } else if (roleCombo.getSelectedIndex() == 1) {
            flags = 4069;
        } else if (roleCombo.getSelectedIndex() == 2) {
            flags = 81915;
        }
        // Marks the form as changed before the boxes are rewritten; the item events those rewrites
        // raise may call setMaximized(true) again, which has the same effect.
        setMaximized(true);

        applyPermissions(flags);
    }


    final void onDeleteClicked(java.awt.event.ActionEvent evt) {
        confirmDelete();
    }


    final void onSaveClicked(java.awt.event.ActionEvent evt) {
        saveEmployee();
    }


    /**
     * The model holds no rows yet, and the table is set as suspended; rows arrive through
     * addEmployeeRow.
     */
    private void initTable() {
        String[] names = Employee.columnNames();
        Class[] types = Employee.columnTypes();
        boolean[] editable = Employee.columnEditable();
        tableModel = new TypedTableModel(names, 0, types, editable);
        employeeTable = new DataTable(tableModel);
        employeeTable.setAutoCreateRowSorter(true);
        employeeTable.setSuspended(true);
        employeeTable.setName("Employe");
        employeeTable.addKeyListener(new FilterFormKeyReleaseListener(this));
        employeeTable.addMouseListener(new FilterFormMouseReleaseListener(this));
        // Registers this frame with ACTION_SELECT_EMPLOYEE, the code handleFlag answers by calling
        // refresh.
        employeeTable.setRefreshTarget(this, ACTION_SELECT_EMPLOYEE);

        tableScroll.setViewportView(employeeTable);
    }


    /**
     * Fills the editor from the selected row, or clears it for a new account when nothing is
     * selected; saveEmployee later uses the same selection to choose between insert and update.
     */
    public void refresh() {
        Employee selected = (Employee) employeeTable.getSelectedRecord();

        if (selected != null) {
            nameField.setText(selected.getLogin());
            // buildEmployeeFromForm reads both fields back the same way, so both places must
            // change together.
            addressField.setText(selected.getAddress());
            phoneField.setText(selected.getPhone());
            passwordField.setText(selected.toStringAccess());
            // Setting the role can rewrite the rights boxes through the combo's listener, so
            // applyPermissions runs afterwards and the stored rights are what the boxes finally
            // show.
            roleCombo.setSelectedIndex(selected.getRole());
            applyPermissions(selected.getRights());
        } else {
            nameField.setText("");
            addressField.setText("");
            phoneField.setText("");
            passwordField.setText("");
            roleCombo.setSelectedIndex(-1);
            applyPermissions(0);
        }
        // Enables every editor field and button, then setMaximized(false) switches the save button
        // off again, so saving stays off until the user changes something.
        setFieldsEnabled(true);
        setMaximized(false);

        // A locked account cannot be deleted and cannot have its role or its employee-accounts
        // right changed from this form; for other accounts the delete button keeps the state
        // setFieldsEnabled gave it.
        if ((selected != null) && (selected.isLocked())) {
            employeeAccountsCheck.setEnabled(false);
            deleteButton.setEnabled(false);
            roleCombo.setEnabled(false);
        } else {
            employeeAccountsCheck.setEnabled(true);
            roleCombo.setEnabled(true);
        }
    }


    /**
     * ORs the bit of each selected box into one mask. For example, only history viewing and alarm
     * clearing give 0x1 | 0x10 = 0x11 = 17. Bits 0x4 and 0x4000 have no box and are never set
     * here; buildEmployeeFromForm adds 0x4000 back for locked accounts.
     */
    private int collectPermissions() {
        int flags = 0;

        if (historyViewCheck.isSelected()) {
            flags |= 0x1;
        }
        if (historyServiceCheck.isSelected()) {
            flags |= 0x2;
        }
        if (clearFaultCheck.isSelected()) {
            flags |= 0x8;
        }
        if (clearAlarmCheck.isSelected()) {
            flags |= 0x10;
        }
        if (addSubscriberCheck.isSelected()) {
            flags |= 0x20;
        }
        if (editSubscriberCheck.isSelected()) {
            flags |= 0x40;
        }
        if (deleteSubscriberCheck.isSelected()) {
            flags |= 0x80;
        }
        if (skipEditCheck.isSelected()) {
            flags |= 0x100;
        }
        if (timezoneCheck.isSelected()) {
            flags |= 0x200;
        }
        if (printDocsCheck.isSelected()) {
            flags |= 0x400;
        }
        if (printReportsCheck.isSelected()) {
            flags |= 0x800;
        }
        if (serverConfigCheck.isSelected()) {
            flags |= 0x1000;
        }
        if (employeeAccountsCheck.isSelected()) {
            flags |= 0x2000;
        }
        if (simpleHistoryCheck.isSelected()) {
            flags |= 0x8000;
        }
        if (synopticBoardsCheck.isSelected()) {
            flags |= 0x10000;
        }
        return flags;
    }


    /**
     * Reverse of collectPermissions: each box is selected exactly when its bit is set, so a mask
     * of 0 clears them all. Bits without a box, such as 0x4 and 0x4000, are ignored.
     */
    private void applyPermissions(int flags) {
        int bits = 0;

        if ((flags & 0x1) == 0x1) {
            historyViewCheck.setSelected(true);
        } else {
            historyViewCheck.setSelected(false);
        }

        if ((flags & 0x2) == 0x2) {
            historyServiceCheck.setSelected(true);
        } else {
            historyServiceCheck.setSelected(false);
        }

        if ((flags & 0x8) == 0x8) {
            clearFaultCheck.setSelected(true);
        } else {
            clearFaultCheck.setSelected(false);
        }

        if ((flags & 0x10) == 0x10) {
            clearAlarmCheck.setSelected(true);
        } else {
            clearAlarmCheck.setSelected(false);
        }

        if ((flags & 0x20) == 0x20) {
            addSubscriberCheck.setSelected(true);
        } else {
            addSubscriberCheck.setSelected(false);
        }

        if ((flags & 0x40) == 0x40) {
            editSubscriberCheck.setSelected(true);
        } else {
            editSubscriberCheck.setSelected(false);
        }

        if ((flags & 0x80) == 0x80) {
            deleteSubscriberCheck.setSelected(true);
        } else {
            deleteSubscriberCheck.setSelected(false);
        }

        if ((flags & 0x100) == 0x100) {
            skipEditCheck.setSelected(true);
        } else {
            skipEditCheck.setSelected(false);
        }

        if ((flags & 0x200) == 0x200) {
            timezoneCheck.setSelected(true);
        } else {
            timezoneCheck.setSelected(false);
        }

        if ((flags & 0x400) == 0x400) {
            printDocsCheck.setSelected(true);
        } else {
            printDocsCheck.setSelected(false);
        }

        if ((flags & 0x800) == 0x800) {
            printReportsCheck.setSelected(true);
        } else {
            printReportsCheck.setSelected(false);
        }

        if ((flags & 0x1000) == 0x1000) {
            serverConfigCheck.setSelected(true);
        } else {
            serverConfigCheck.setSelected(false);
        }

        if ((flags & 0x2000) == 0x2000) {
            employeeAccountsCheck.setSelected(true);
        } else {
            employeeAccountsCheck.setSelected(false);
        }

        // Simple history is applied last, after historyServiceCheck, so whatever a change of the
        // service box does to it is overwritten by the stored bit.
        if ((flags & 0x10000) == 0x10000) {
            synopticBoardsCheck.setSelected(true);
        } else {
            synopticBoardsCheck.setSelected(false);
        }

        if ((flags & 0x8000) == 0x8000) {
            simpleHistoryCheck.setSelected(true);
        } else {
            simpleHistoryCheck.setSelected(false);
        }
    }


    /**
     * Overrides the base behaviour: the argument drives the save button, and simple history is
     * re-enabled only while history service is selected, whichever value is passed.
     */
    @Override
    public void setMaximized(boolean enabled) {
        simpleHistoryCheck.setEnabled(historyServiceCheck.isSelected());
        saveButton.setEnabled(enabled);
    }


    /**
     * Asks the server for all active accounts. Each returned row comes back through handleStrings
     * under ACTION_LOAD_EMPLOYEES, and the refresh signal comes back through handleFlag under
     * ACTION_REFRESH_TABLE, which calls clearTable.
     */
    public void requestNewEmployee() {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, ACTION_LOAD_EMPLOYEES);
        request.setRefreshListener(this, ACTION_REFRESH_TABLE);

        String payload = UserDao.selectAllActive();
        request.setArgs(new Object[]{payload});

        document.sendRequest(request, this);
    }


    /**
     * Called once per row received; the Employee is built from the row's string values in column
     * order and added to the table.
     */
    public void addEmployeeRow(String[] values) {
        Employee employee = new Employee(values);
        employeeTable.addRecord(employee);
    }


    /**
     * Sets an empty set of filter values and redraws the table, so rows are shown without any
     * filter.
     */
    public void clearTable() {
        Object[] values = new Object[0];
        employeeTable.setFilterValues(values);
        employeeTable.refreshTable();
    }


    /**
     * Builds the edited account, using the selected row as the base, and validates it. A null
     * selection inserts a new account and any other selection updates that row. A validation
     * failure is shown as a message and nothing is sent.
     */
    private void saveEmployee() {
        Employee selected = (Employee) employeeTable.getSelectedRecord();
        Employee form = buildEmployeeFromForm(selected);

        try {
            form.validate();

            if (selected == null) {
                insertEmployee(form);
            } else {
                updateEmployee(form, selected);
            }
        } catch (ValidationException ex) {
            Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }


    /**
     * Deletes only after the user answers the confirmation with the option at index 0; with no
     * selection nothing is shown at all.
     */
    private void confirmDelete() {
        Employee selected = (Employee) employeeTable.getSelectedRecord();

        if ((selected != null) && (Messages.showMessage(this, "headerEmploye_1", "messEmploye_1", 2) == 0)) {
            deleteEmployee(selected);
        }
    }


    /**
     * When a document is present it sends a request of type 12 and empties the table before the
     * window closes; dispose runs in every case, even when the document is null.
     */
    final void closeDialog() {
        if (document != null) {
            String[] values = {"STOP", Integer.toString(-10)};
            DbRequest request = new DbRequest();
            request.setRequestType(12);
            request.setArgs(values[0], values[1]);
            document.sendRequest(request, this);

            employeeTable.clearRecords();
        }
        dispose();
    }


    /**
     * Checks the new account against the loaded rows, queues it in the table with no previous
     * version, sends the insert and logs the creation under the current user. A failed table check
     * throws a ValidationException that the catch shows as a message, so nothing is queued or
     * sent.
     */
    private void insertEmployee(Employee employee) {
        try {
            if (!isValidAgainstTable(employee)) {
                throw new ValidationException("inputHeader", "inputMessEmploye_1");
            }
            employeeTable.queueChange(employee, null);

            DbRequest request = new DbRequest();
            request.setRequestType(2);
            request.setRefreshListener(employeeTable, ACTION_REFRESH_TABLE);
            // The server answers with the inserted row, whose id the new account takes.
            request.setListener(this, ACTION_INSERT_EMPLOYEE);
            // Must be assigned before sendRequest, because handleStrings sets the id on this
            // object when the reply arrives and would fail on null.
            insertedEmployee = employee;
            String payload = UserDao.insertUser(employee);
            request.setArgs(new Object[]{payload, "User"});
            document.sendRequest(request, this);

            // The history record is written right after the request is sent, without waiting for
            // the server's reply.
            HistoryRecord record = new HistoryRecord();
            record.logNewEmployee(employee, document.getEmployee());
            new ArchiveEventDao().refreshEvent(record);
        } catch (ValidationException ex) {
            Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }


    /**
     * Same sequence as insertEmployee with request type 3, except that the previous version is
     * passed to queueChange and to the history record so both old and new values are available.
     */
    private void updateEmployee(Employee employee, Employee previous) {
        try {
            if (!isValidAgainstTable(employee)) {
                throw new ValidationException("inputHeader", "inputMessEmploye_1");
            }
            employeeTable.queueChange(employee, previous);

            DbRequest request = new DbRequest();
            request.setRequestType(3);
            request.setRefreshListener(employeeTable, ACTION_REFRESH_TABLE);
            String payload = UserDao.updateUser(employee);
            request.setArgs(new Object[]{payload});
            document.sendRequest(request, this);

            HistoryRecord record = new HistoryRecord();
            record.logEditEmployee(employee, previous, document.getEmployee());
            new ArchiveEventDao().refreshEvent(record);
        } catch (ValidationException ex) {
            Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
        }
    }


    /**
     * No validation or table check is done; the row is queued for removal by passing it as the
     * previous version with no replacement.
     */
    private void deleteEmployee(Employee employee) {
        employeeTable.queueChange(null, employee);

        // When auditing is on, a request removing the account's manipulator access entries is sent
        // before the account itself is deleted.
        if (Dokument.isAuditing()) {
            DbRequest auditRequest = new DbRequest();
            String payload = ManipulatorAccessSql.deleteManipulatorsByUser(employee);
            auditRequest.setArgs(new Object[]{payload});
            document.sendRequest(auditRequest, this);
        }

        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(employeeTable, ACTION_REFRESH_TABLE);
        String payload = UserDao.deleteUser(employee);
        request.setArgs(new Object[]{payload});
        document.sendRequest(request, this);

        HistoryRecord record = new HistoryRecord();
        record.logDeleteEmployee(employee, document.getEmployee());
        new ArchiveEventDao().refreshEvent(record);
    }


    /**
     * For an edit the result starts as new Employee(existing), for a new account as an empty
     * Employee, and the form's values are then set over it. Without an existing account the
     * password text is taken literally, even if it is the masked value.
     */
    private Employee buildEmployeeFromForm(Employee existing) {
        Employee result;

        if (existing != null) {
            result = new Employee(existing);
        } else {
            result = new Employee();
        }
        result.setLogin(nameField.getText());
        result.setAddress(addressField.getText());
        result.setPhone(phoneField.getText());

        String text = passwordField.getText();

        // the masked placeholder keeps the stored password
        if ((existing != null) && text.equals("********")) {
            result.setPassword(existing.getPassword());
        } else {
            result.setPassword(text);
        }
        // An empty combo gives -1, which is stored as the role unchanged.
        result.setRole(roleCombo.getSelectedIndex());
        int rights = collectPermissions();

        // The form has no box for 0x4000, so a locked account gets that bit re-added here. For
        // example, a locked account with only history viewing checked is saved with 0x1 | 0x4000 =
        // 0x4001.
        if ((existing != null) && (existing.isLocked())) {
            rights |= 0x4000;
        }
        result.setRights(rights);
        return result;
    }


    /**
     * Builds an INSERT for the event table from the current time, the given text and the logged-in
     * user's login. The four plain %s take now, text, now and login in order, and the final %1$s
     * repeats the first argument, the time.
     */
    private String createEventLogSql(String text) {
        String now = new Calendar().toString();
        String login = document.getEmployee().getLogin();
        return String.format(
                "INSERT INTO Zdarzenie VALUES (NULL, 0, '%s', 0, 0, 8, '%s', 15, '%s', '%s', 2, '', '', '', '', '00', '', '', '', '%1$s')",
                now, text, now, login);
    }


    /**
     * Compares the candidate with each loaded row in turn. The result is true only when
     * isDuplicate returns true for every row, and the first row for which it returns false ends
     * the loop with false. An empty table gives true.
     */
    public boolean isValidAgainstTable(Employee employee) {
        boolean valid = true;
        int count = employeeTable.getRecordCount();

        for (int i = 0; i < count; i++) {
            if (!employee.isDuplicate((Employee) employeeTable.getRecord(i))) {
                valid = false;
                break;
            }
        }
        return valid;
    }


    /**
     * The role items are added in the order operator, installer, supervisor, which must match the
     * indexes onRoleChanged maps to its preset masks.
     */
    private void localizeTexts() {
        setTitle(app.config.Messages.translateScoped("dialog_pracownicy", "title"));
        nameLabel.setText(app.config.Messages.translateScoped("dialog_pracownicy", "imie"));
        addressLabel.setText(app.config.Messages.translateScoped("dialog_pracownicy", "adres"));
        phoneLabel.setText(app.config.Messages.translateScoped("dialog_pracownicy", "telefon"));
        passwordLabel.setText(app.config.Messages.translateScoped("dialog_pracownicy", "haslo"));
        statusLabel.setText(app.config.Messages.translateScoped("dialog_pracownicy", "status"));
        saveButton.setText(app.config.Messages.translateScoped("button", "zapisz"));
        deleteButton.setText(app.config.Messages.translateScoped("button", "usun"));
        closeButton.setText(app.config.Messages.translateScoped("button", "zamknij"));
        roleCombo.addItem(app.config.Messages.translateScoped("dialog_pracownicy", "operator"));
        roleCombo.addItem(app.config.Messages.translateScoped("dialog_pracownicy", "instalator"));
        roleCombo.addItem(app.config.Messages.translateScoped("dialog_pracownicy", "nadzorca"));
        permissionsPanel.setBorder(BorderFactory.createTitledBorder(null,
                app.config.Messages.translateScoped("dialog_pracownicy", "upr"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        historyPanel.setBorder(BorderFactory.createTitledBorder(
                app.config.Messages.translateScoped("dialog_pracownicy", "upr_1")));
        historyViewCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_1a"));
        historyServiceCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_1b"));
        simpleHistoryCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_1c"));
        clearFaultCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_1d"));
        clearAlarmCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_1e"));
        subscribersPanel.setBorder(BorderFactory.createTitledBorder(
                app.config.Messages.translateScoped("dialog_pracownicy", "upr_2")));
        addSubscriberCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_2a"));
        editSubscriberCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_2b"));
        skipEditCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_2c"));
        timezoneCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_2d"));
        deleteSubscriberCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_2e"));
        otherPanel.setBorder(BorderFactory.createTitledBorder(
                app.config.Messages.translateScoped("dialog_pracownicy", "upr_3")));
        printDocsCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_3a"));
        printReportsCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_3b"));
        serverConfigCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_3c"));
        employeeAccountsCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_3d"));
        synopticBoardsCheck.setText(app.config.Messages.translateScoped("dialog_pracownicy", "upr_3e"));
    }


    /**
     * Alt-key mnemonics for save, delete and close.
     */
    private void setMnemonics() {
        saveButton.setMnemonic(KeyEvent.VK_A);
        deleteButton.setMnemonic(KeyEvent.VK_U);
        closeButton.setMnemonic(KeyEvent.VK_Z);
    }


    /**
     * Nests focus cycle roots so that Tab moves between the table and the editor at the top level,
     * within the editor between its fields, and inside each permission group between its boxes.
     * The container panels are made non-focusable so focus lands only on their children, and the
     * table receives focus by default.
     */
    @Override
    protected void installFocusPolicy() {
        FocusPolicy rootPolicy = new FocusPolicy();
        rootPolicy.setDefaultFocusComponent(employeeTable);
        rootPolicy.addComponent(employeeTable);
        rootPolicy.addComponent(editorPanel);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(rootPolicy);

        FocusPolicy editorPolicy = new FocusPolicy();
        editorPolicy.addComponent(nameField);
        editorPolicy.addComponent(addressField);
        editorPolicy.addComponent(phoneField);
        editorPolicy.addComponent(passwordField);
        editorPolicy.addComponent(roleCombo);
        editorPolicy.addComponent(permissionsPanel);
        editorPolicy.addComponent(saveButton);
        editorPolicy.addComponent(deleteButton);
        editorPanel.setFocusable(false);
        editorPanel.setFocusCycleRoot(true);
        editorPanel.setFocusTraversalPolicyProvider(true);
        editorPanel.setFocusTraversalPolicy(editorPolicy);

        FocusPolicy permissionsPolicy = new FocusPolicy();
        permissionsPolicy.addComponent(historyPanel);
        permissionsPolicy.addComponent(subscribersPanel);
        permissionsPolicy.addComponent(otherPanel);
        permissionsPanel.setFocusable(false);
        permissionsPanel.setFocusCycleRoot(true);
        permissionsPanel.setFocusTraversalPolicyProvider(true);
        permissionsPanel.setFocusTraversalPolicy(permissionsPolicy);

        FocusPolicy historyPolicy = new FocusPolicy();
        historyPolicy.addComponent(historyViewCheck);
        historyPolicy.addComponent(historyServiceCheck);
        historyPolicy.addComponent(simpleHistoryCheck);
        historyPolicy.addComponent(clearFaultCheck);
        historyPolicy.addComponent(clearAlarmCheck);
        historyPanel.setFocusable(false);
        historyPanel.setFocusCycleRoot(true);
        historyPanel.setFocusTraversalPolicyProvider(true);
        historyPanel.setFocusTraversalPolicy(historyPolicy);

        FocusPolicy subscribersPolicy = new FocusPolicy();
        subscribersPolicy.addComponent(addSubscriberCheck);
        subscribersPolicy.addComponent(editSubscriberCheck);
        subscribersPolicy.addComponent(deleteSubscriberCheck);
        subscribersPolicy.addComponent(skipEditCheck);
        subscribersPolicy.addComponent(timezoneCheck);
        subscribersPanel.setFocusable(false);
        subscribersPanel.setFocusCycleRoot(true);
        subscribersPanel.setFocusTraversalPolicyProvider(true);
        subscribersPanel.setFocusTraversalPolicy(subscribersPolicy);

        FocusPolicy otherPolicy = new FocusPolicy();
        otherPolicy.addComponent(printDocsCheck);
        otherPolicy.addComponent(printReportsCheck);
        otherPolicy.addComponent(serverConfigCheck);
        otherPolicy.addComponent(employeeAccountsCheck);
        otherPanel.setFocusable(false);
        otherPanel.setFocusCycleRoot(true);
        otherPanel.setFocusTraversalPolicyProvider(true);
        otherPanel.setFocusTraversalPolicy(otherPolicy);
    }


    /**
     * Enter triggers the save button as the root pane's default button. Escape is bound when the
     * key is released, anywhere in the focused window, to the command action given this frame.
     */
    private void setupKeyBindings() {
        getRootPane().setDefaultButton(saveButton);
        FilterFormCommandAction escapeAction = new FilterFormCommandAction(this);
        closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                        "cancelAction");
        closeButton.getActionMap().put("cancelAction", escapeAction);
    }


    /**
     * Switches the text fields, role combo and the three buttons together; the permission boxes
     * are left as they are.
     */
    private void setFieldsEnabled(boolean enabled) {
        nameField.setEnabled(enabled);
        addressField.setEnabled(enabled);
        phoneField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        nameField.setEnabled(enabled);
        roleCombo.setEnabled(enabled);
        saveButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
        closeButton.setEnabled(enabled);
    }


    /**
     * Replaces the request channel; with null, closeDialog skips its request but still disposes
     * the window.
     */
    public void setDocument(Dokument document) {
        this.document = document;
    }


    /**
     * ACTION_LOAD_EMPLOYEES is consumed one row per call, and ACTION_INSERT_EMPLOYEE gives the
     * inserted account its id. Other codes return false so the caller can treat them as unhandled.
     */
    @Override
    public boolean handleStrings(int requestCode, String[] values) {
        // Replies for codes not listed here return false.
        boolean handled = true;

        switch (requestCode) {
            case ACTION_LOAD_EMPLOYEES:
                addEmployeeRow(values);
                break;
            case ACTION_INSERT_EMPLOYEE:
                // values[1] must be a decimal long, or Long.parseLong throws
                // NumberFormatException; insertedEmployee is the object insertEmployee queued in
                // the table.
                insertedEmployee.setId(Long.parseLong(values[1]));
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public boolean handleBytes(int requestCode, byte[] data, Object extra) {
        return false;
    }


    @Override
    public boolean handleVector(int requestCode, Vector vector) {
        return false;
    }


    /**
     * The flag value is ignored; only the request code picks the action, and any other code
     * returns false.
     */
    @Override
    public boolean handleFlag(int requestCode, boolean flag) {
        boolean handled = true;

        switch (requestCode) {
            case ACTION_REFRESH_TABLE:
                // ACTION_REFRESH_TABLE comes from the load request sent by requestNewEmployee,
                // since insert, update and delete register the table itself for that code.
                clearTable();
                break;
            case ACTION_SELECT_EMPLOYEE:
                // ACTION_SELECT_EMPLOYEE is the code registered with the table in initTable, so
                // this reloads the editor from the current selection.
                refresh();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }


    @Override
    public boolean handleObjects(int requestCode, Object[] datum) {
        boolean status = true;

        switch (requestCode) {
            default:
                status = false;
                break;
        }
        return status;
    }
}
