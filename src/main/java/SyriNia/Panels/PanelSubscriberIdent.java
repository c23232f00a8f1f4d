/*
 * Edits the identifier entries (VavIndex records) of one StationRecord: a filtered table of
 * entries with an ID and password form on the left, and a VavEntryPanel of related zone entries in
 * the center. Selecting a row, by mouse or key release, calls refreshDetails, which copies the
 * selected entry into the form, sets button states and reloads the detail panel for the same
 * subscriber and entry. Save builds a VavIndex from the form, validates it, and either inserts it
 * or renames the selected one through VavIndexDao; delete removes the selection. Each successful
 * change is queued on the table as a (new, old) pair, mirrored in the detail panel, flushed, and
 * followed by refreshDetails.
 */
package SyriNia.Panels;

import Graphics.JPasswordFieldEx;

import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.HelpSetter;
import STAM.model.StationRecord;
import STAM.model.VavIndex;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.MessageDialogPanel;
import SyriNia.Messages;
import SyriNia.TypedTableModel;

import SOLVANO.SubscriberEditorFrame;

import Util.MaskFormatter;

import app.db.VavIndexDao;


import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel with VAV identification and zone entries.
 */
public class PanelSubscriberIdent
        extends JPanel {

    /**
     * Shows the current subscriber's entries; its selected record is the entry that every save,
     * delete and refresh acts on.
     */
    private DataTable accountTable;
    private TypedTableModel tableModel;
    /**
     * Kept in step with the table: it is reloaded on every refreshDetails and told about each
     * rename or removal.
     */
    private VavEntryPanel detailPanel;

    private Dokument document;
    /**
     * The station whose entries are shown; when it is null the form is disabled and buildFormData
     * returns null.
     */
    private StationRecord subscriber;
    private JButton deleteButton;
    private JButton saveButton;
    private JButton showPasswordButton;
    private JLabel idLabel;
    private JLabel passwordLabel;
    private JPanel formPanel;
    private JPanel leftPanel;
    private JPanel centerPanel;
    private JPasswordFieldEx passwordField;
    private JScrollPane tableScrollPane;
    private JFormattedTextField idField;
    /**
     * Shares passwordField's bounds and is shown in its place only while the show-password button
     * is held.
     */
    private JTextField plainPasswordField;

    /** Creates new form PanelSubscriberIdent */
    public PanelSubscriberIdent(Dokument document, StationRecord subscriber) {
        this.document = document;
        this.subscriber = subscriber;

        // initComponents must run before the rest, which use the components it creates.
        initComponents();

        HelpSetter.setHelpId(this, "subscriber.ident.viver");

        // detailPanel exists before the table and its listeners are installed, since
        // refreshDetails always calls into it.
        detailPanel = new VavEntryPanel(document, null, subscriber);
        centerPanel.add(detailPanel);

        initTable();

        // The hard-coded label texts from initComponents are replaced with translated ones, and
        // the ID mask is installed last, over the "00000000" default.
        updateLabels();
        installIdMask();
    }

    /**
     * Lays out the left column, with the entry table above a form at absolute positions, and an
     * empty center panel with a horizontal BoxLayout that later receives detailPanel. Each control
     * is wired to a small package-private listener that calls back into this panel.
     */
    private void initComponents() {
        leftPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        formPanel = new JPanel();
        deleteButton = new JButton();
        saveButton = new JButton();
        idLabel = new JLabel();
        passwordLabel = new JLabel();
        idField = new JFormattedTextField();
        plainPasswordField = new JTextField();
        showPasswordButton = new JButton();
        passwordField = new JPasswordFieldEx();
        centerPanel = new JPanel();

        setMinimumSize(new Dimension(100, 162));
        setPreferredSize(new Dimension(100, 100));
        setLayout(new BorderLayout());

        leftPanel.setBorder(BorderFactory.createTitledBorder(""));
        leftPanel.setPreferredSize(new Dimension(230, 100));
        leftPanel.setLayout(new BorderLayout());

        leftPanel.add(tableScrollPane, BorderLayout.CENTER);

        formPanel.setPreferredSize(new Dimension(80, 160));
        formPanel.setLayout(new AbsoluteLayout());

        deleteButton.setText("Usuń"); // NOI18N
        deleteButton.addActionListener(new SubscriberIdentDeleteListener(this));

        formPanel.add(deleteButton, new AbsoluteConstraints(110, 130, 90, -1));

        saveButton.setText("Zapisz"); // NOI18N
        saveButton.addActionListener(new SaveActionListener(this));

        formPanel.add(saveButton, new AbsoluteConstraints(10, 130, 90, -1));

        idLabel.setText("ID"); // NOI18N
        formPanel.add(idLabel, new AbsoluteConstraints(10, 10, 190, 20));

        passwordLabel.setText("Hasło"); // NOI18N
        formPanel.add(passwordLabel, new AbsoluteConstraints(10, 70, 190, 20));

        // The eight-character default matches the eight slots of the mask set in installIdMask.
        idField.setText("00000000"); // NOI18N
        idField.addFocusListener(new IdFocusListener(this));
        idField.addKeyListener(new IdKeyListener(this));

        formPanel.add(idField, new AbsoluteConstraints(10, 40, 190, -1));

        // Hidden by default; togglePasswordVisibility swaps it with the masked field at the same
        // position.
        plainPasswordField.setVisible(false);
        plainPasswordField.addFocusListener(new PasswordTextFocusListener(this));

        formPanel.add(plainPasswordField, new AbsoluteConstraints(10, 100, 150, -1));

        showPasswordButton.setIcon(new ImageIcon(getClass().getResource("/Icony/password_16.png"))); // NOI18N
        showPasswordButton.setMargin(new Insets(2, 2, 2, 2));
        // The mouse listener reacts to both press and release, so the plain password shows only
        // while the button is held down.
        showPasswordButton.addMouseListener(new PasswordToggleMouseListener(this));
        showPasswordButton.addActionListener(new PasswordToggleActionListener(this));

        formPanel.add(showPasswordButton, new AbsoluteConstraints(170, 98, 30, 25));

        passwordField.setMaxLen(16);
        // Key releases here go through onIdKeyTyped, so editing the password also enables save.
        passwordField.addKeyListener(new PasswordKeyListener(this));

        formPanel.add(passwordField, new AbsoluteConstraints(10, 100, 150, 20));

        leftPanel.add(formPanel, BorderLayout.SOUTH);

        add(leftPanel, BorderLayout.WEST);

        centerPanel.setBorder(BorderFactory.createTitledBorder(""));
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.LINE_AXIS));
        add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * Any typed key enables save, even right after refreshDetails disabled it; the key itself is
     * not checked.
     */
    void onIdKeyTyped(KeyEvent evt) {
        setSaveEnabled(true);
    }

    /**
     * Selects the whole text of the field that gained focus; the cast requires the source to be a
     * JTextComponent, which holds for idField and plainPasswordField.
     */
    void onFocusGained(FocusEvent evt) {
        FocusPolicy.selectAllText((JTextComponent)evt.getComponent());
    }

    void onPasswordReleased(MouseEvent evt) {
        // Releasing the button hides the plain copy and shows the masked field again.
        togglePasswordVisibility(false);
    }

    void onPasswordPressed(MouseEvent evt) {
        // Pressing the button shows the plain copy of the password.
        togglePasswordVisibility(true);
    }

    void onSaveClicked(ActionEvent evt) {
        saveEntry();
    }

    void onDeleteClicked(ActionEvent evt) {
        deleteSelected();
    }

    void onPasswordToggled(ActionEvent e) {
    }

    /**
     * Loads identifiers of given subscriber.
     * @param subscriberId
     */
    public void loadSubscriber(int subscriberId) {
        // Fetches the entries for subscriberId from the DAO and appends each to the table,
        // refreshes it, then refreshes the form and has the detail panel load its own entries for
        // the same id.
        VavIndexDao dao = new VavIndexDao();
        List<VavIndex> entries = (List<VavIndex>) dao.listIndexes(subscriberId);
        for (VavIndex entry : entries) {
            accountTable.addRecord(entry);
        }
        accountTable.refreshTable();
        refreshDetails();
        detailPanel.loadEntries(subscriberId);
    }

    private void initTable() {
        // The model takes its column names, classes and editable flags from VavIndex and starts
        // with zero rows.
        String[] names = VavIndex.columnNames();
        Class[] types = VavIndex.columnClasses();
        boolean[] editable = VavIndex.columnEditable();

        tableModel = new TypedTableModel(names, 0, types, editable);
        accountTable = new DataTable(tableModel);
        accountTable.setAutoCreateRowSorter(true);
        accountTable.setSuspended(true);
        accountTable.setName("VAV");
        accountTable.addKeyListener(new KeyReleaseRefreshAdapter(this));
        accountTable.addMouseListener(new TableReleaseMouseAdapter(this));

        // The table starts with an empty filter array; showSubscriber later replaces it with the
        // station id.
        accountTable.setFilterValues(new Object[0]);
        tableScrollPane.setViewportView(accountTable);
    }

    public void showSubscriber(StationRecord subscriber) {
        // The subscriber is stored first, so refreshDetails and updateButtonStates below see the
        // new one.
        setSubscriberField(subscriber);

        // The table is filtered to the subscriber's station id, or gets a null filter when there
        // is no subscriber; the table is refreshed before the form so refreshDetails reads the
        // filtered selection.
        if (subscriber != null) {
            Object[] params = new Object[1];
            params[0] = subscriber.getStationId();
            accountTable.setFilterValues(params);
        } else {
            accountTable.setFilterValues((Object[])null);
        }
        accountTable.refreshTable();

        refreshDetails();
    }

    /**
     * Shows the selected identifier in the form fields.
     */
    public void refreshDetails() {
        VavIndex account = (VavIndex)accountTable.getSelectedRecord();

        // The plain-text copy of the password is cleared on every refresh; with no selection, both
        // form fields are emptied too.
        plainPasswordField.setText("");

        if (account != null) {
            idField.setText(account.getVavId());
            passwordField.setText(account.getPassword());
        } else {
            passwordField.setText("");
            idField.setText("");
        }
        updateButtonStates(account);
        // updateButtonStates may enable save, but this call turns it off again, so save stays off
        // until a key is typed or released in the form.
        setSaveEnabled(false);

        // The detail panel is reloaded for the current subscriber and entry, and the entry is null
        // when nothing is selected.
        detailPanel.setContextAndReload(getSubscriber(), account);
    }

    /**
     * Enables fields and buttons depending on subscriber type and selection.
     * @param account
     */
    public void updateButtonStates(VavIndex account) {
        // Fields and save are enabled only for a non-null subscriber whose identType is not 2;
        // delete also needs a selected entry. Example: identType 1 with no selection enables the
        // form and save but not delete, while identType 2 disables everything.
        boolean enabled = false;
        boolean selected = false;
        if ((subscriber != null)) {
            enabled = (subscriber.getIdentType() != 2);
        }

        if (account != null) {
            selected = true;
        }
        idField.setEnabled(enabled);
        plainPasswordField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        saveButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled & selected);
    }

    private void setSaveEnabled(boolean flag) {
        saveButton.setEnabled(flag);
    }

    private void togglePasswordVisibility(boolean keyStroke) {
        // keyStroke true shows the plain field and hides the masked one, false does the reverse;
        // in both cases the masked field's characters are copied into the plain field.
        plainPasswordField.setVisible(keyStroke);
        passwordField.setVisible(!keyStroke);
        plainPasswordField.setText(new String(passwordField.getPassword()));
    }

    private VavIndex buildFormData() {
        VavIndex account = (VavIndex)accountTable.getSelectedRecord();
        VavIndex data;
        // The new VavIndex is indexed by the subscriber's station id and takes the ID and password
        // from the form; with no subscriber the method returns null.
        if (subscriber != null) {
            data = new VavIndex();
            data.setIndex(subscriber.getStationId());
            data.setVavId(idField.getText());
            data.setIndex(subscriber.getStationId());
            data.setPassword(new String(passwordField.getPassword()));
        } else {
            data = null;
        }
        return data;
    }

    private void saveEntry() {
        VavIndex prevAccount = (VavIndex)accountTable.getSelectedRecord();
        VavIndex formData = buildFormData();

        try {
            formData.validate();

            // With no selection the form data is inserted as a new entry; otherwise the selected
            // entry is renamed to the form data.
            if (prevAccount == null) {
                insertEntry(formData);
            } else {
                updateEntry(formData, prevAccount);
            }
        } catch (ValidationException e) {
            // A validation failure is shown using the exception's title, text and message type,
            // and nothing is written.
            Messages.showMessage(this, e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    private void deleteSelected() {
        removeEntry((VavIndex)accountTable.getSelectedRecord());
    }

    private void insertEntry(VavIndex account) {
        VavIndexDao dao = new VavIndexDao();
        boolean inserted = dao.addIndexIfAbsent(account);
        // When addIndexIfAbsent returns false, an error dialog is shown on the editor frame and
        // the table is left unchanged.
        if (inserted) {
            // A (new, null) pair queues an insert; updateEntry queues (new, old) and removeEntry
            // queues (null, old).
            accountTable.queueChange(account, null);
            accountTable.flushChanges(false);
            refreshDetails();
        } else {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych"); //NOI18N
            String text = ResourceBundle.getBundle("resources/Bundle").getString("Identyfikator_urzadzenia_nie_jest_unikalny"); //NOI18N
            MessageDialogPanel panel = new MessageDialogPanel(title, text, 2);
            panel.install(SubscriberEditorFrame.getEditorOf(this));
            panel.setVisible(true);
        }
    }

    private void updateEntry(VavIndex newAccount, VavIndex prevAccount) {
        VavIndexDao dao = new VavIndexDao();
        boolean edited = dao.renameIndex(newAccount, prevAccount);

        if (edited) {
            accountTable.queueChange(newAccount, prevAccount);
            // Zone entries are moved to the renamed entry before the flush and refresh, so the
            // reloaded detail panel finds them under the new entry.
            detailPanel.moveZoneEntries(newAccount, prevAccount);
            accountTable.flushChanges(false);
            refreshDetails();
        } else {
            String title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych"); //NOI18N
            String text = ResourceBundle.getBundle("resources/Bundle").getString("Identyfikator_urzadzenia_nie_jest_unikalny"); //NOI18N
            MessageDialogPanel panel = new MessageDialogPanel(title, text, 2);
            panel.install(SubscriberEditorFrame.getEditorOf(this));
            panel.setVisible(true);
        }
    }

    private void removeEntry(VavIndex account) {
        VavIndexDao dao = new VavIndexDao();
        // Removes the entry through the DAO, queues its deletion, drops its zone entries, then
        // flushes and refreshes so the form reflects the table after removal.
        dao.removeIndex(account);

        accountTable.queueChange(null, account);
        detailPanel.removeZoneEntries(account);
        accountTable.flushChanges(false);
        refreshDetails();
    }

    /**
     * Deletes all identifiers associated with provided subscriber.
     * @param subscriber
     */
    public void removeAllForSubscriber(StationRecord subscriber) {
        // Narrows the table's record list to the subscriber's station id, collects the matching
        // records, then removes each from the list and its zone entries from the detail panel.
        FilterableList2 records = accountTable.getRecords();
        records.setParams(subscriber.getStationId());

        Vector<VavIndex> entires = records.collectAll();
        for (int i = 0; i < entires.size(); i++) {
            VavIndex entry = entires.get(i);
            records.remove(entry);
            detailPanel.removeZoneEntries(entry);
        }
    }

    /**
     * Rewrites all identifiers associated with provided subscriber.
     * @param prevSubscriber
     * @param subscriber
     */
    public void moveEntries(StationRecord prevSubscriber, StationRecord subscriber) {
        FilterableList2 records = accountTable.getRecords();
        // Collects the records that match the new subscriber's station id; each one is copied
        // before its index is set to prevSubscriber's station id, so moveZoneEntries gets both the
        // changed entry and its earlier state.
        records.setParams(subscriber.getStationId());
        Vector<VavIndex> vavList = records.collectAll();

        for (int i = 0; i < vavList.size(); i++) {
            VavIndex vavEntry = vavList.get(i);
            VavIndex prevVavEntry = vavEntry.copy();
            vavEntry.setIndex(prevSubscriber.getStationId());
            detailPanel.moveZoneEntries(vavEntry, prevVavEntry);
        }
    }


    public StationRecord getSubscriber() {
        return subscriber;
    }

    public void setSubscriberField(StationRecord subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Applies selected language.
     */
    public void updateLabels() {
        // Overwrites the fixed texts from initComponents with translations looked up by scope and
        // key.
        String value;
        value = app.config.Messages.translateScoped("frame_vav", "ident_VAV");
        idLabel.setText(value);

        value = app.config.Messages.translateScoped("frame_vav", "password");
        passwordLabel.setText(value);

        value = app.config.Messages.translateScoped("button", "usun");
        deleteButton.setText(value);

        value = app.config.Messages.translateScoped("button", "zapisz");
        saveButton.setText(value);
    }

    private void installIdMask() {
        // Eight '*' slots, matching the eight-character default text of the ID field.
        MaskFormatter mask = MaskFormatter.create("********", ' ');
        mask.install(idField);
    }


}
