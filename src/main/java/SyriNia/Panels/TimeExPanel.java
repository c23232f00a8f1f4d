/*
 * Shows the time entries of one zone in a sortable DataTable, with an edit form in the east slot,
 * and sends every read and write as a DbRequest through the owning Dokument. The table reports
 * selection changes as SELECTION_EVENT to handleFlag, which loads the chosen record into the form.
 * Typing in a field enables Save. Save builds a TimeExRecord from the fields, validates it, then
 * queues an insert or an update. Query replies come back through handleStrings under ZONES_EVENT,
 * and each call adds one record. The constructor must run initComponents before its other init
 * steps, because they all work on the widgets it creates.
 */
package SyriNia.Panels;

import STAM.Dokument;
import STAM.ComboItem;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.Employee;
import STAM.model.TimeExRecord;
import STAM.model.ZoneDef;
import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.Messages;
import SyriNia.TypedTableModel;
import app.db.TimeExDao;
import validation.ValidationException;

import Util.DateVerifier;
import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel edycji czasów strefy.
 *
 * <p>Prawa część panelu to formularz edycji wpisu czasu (stan, zakres
 * godzinowy, okres ważności), środkowa — {@link #table} z {@link #tableModel}
 * wyświetlająca wpisy czasów bieżącej strefy.
 *
 * @see DataTable
 * @see TypedTableModel
 */
public class TimeExPanel extends JPanel implements ResultHandler {

    /** Handle dokumentu (dostęp do encji i usług DB). */
    private Dokument document;
    /** Tabela czasów strefy. */
    private DataTable table;
    /** Typowany model tabeli. */
    private TypedTableModel tableModel;
    /** Strefa, której wpisy są edytowane. */
    private ZoneDef currentZone;

    private JButton clearButton;

    private JButton deleteButton;

    private JButton repeatButton;

    private JButton saveButton;

    /**
     * When ticked, the entry gets an end of validity taken from validDate; see
     * buildEntryFromFields.
     */
    private JCheckBox validCheckBox;

    /**
     * Holds ComboItem entries, and buildEntryFromFields casts the selected item back to ComboItem.
     */
    private JComboBox typeComboBox;

    /**
     * Holds only the date part; buildEntryFromFields appends " 00:00:00" to it.
     */
    private JFormattedTextField validDate;

    private JFormattedTextField fromTimeField;

    private JFormattedTextField toTimeField;

    /**
     * The validity range is kept as month, day and time, without a year.
     */
    private JFormattedTextField validFromField;

    private JFormattedTextField validToField;

    private JLabel fromLabel;

    private JLabel toLabel;

    private JLabel typeLabel;

    private JLabel validFromLabel;

    private JLabel validToLabel;

    /**
     * Holds the whole form; applyAccessRights detaches it for employees who may not notify.
     */
    private JPanel mainPanel;

    private JPanel dailyPanel;

    private JPanel validPanel;

    /**
     * Receives the table as its viewport in initTable.
     */
    private JScrollPane scrollPane;

    /// Identyfikator odpowiedzi z wpisami czasów.
    public static final int ZONES_EVENT = 4;
    /// Zdarzenie: zmiana aktywnego wpisu w tabeli.
    public static final int SELECTION_EVENT = 105;

    /**
     * @param document dokument nadrzędny
     * @param currentZone strefa, której czasy są edytowane
     */
    public TimeExPanel(Dokument document, ZoneDef currentZone) {
        super();
        this.document = document;
        setCurrentZone(currentZone);
        // Widgets must exist first: initTable puts the table into scrollPane, and the masks,
        // verifiers, translations and combo items all work on fields created here.
        initComponents();
        initTable();
        // Reads the employee from the document; without notify rights the whole form panel is
        // detached, so only the table remains.
        applyAccessRights(document.getEmployee());
        installMasks();
        // Runs after initComponents, so the translated texts replace the hard-coded Polish labels
        // set there.
        applyTranslations();
        // showSelectedEntry later casts each field's verifier to DateVerifier, so each of the five
        // fields must receive one here.
        initInputVerifiers();
        initTypeItems();
    }

    /**
     * @param state true — przycisk Zapisz aktywny
     * @see #setEditingEnabled(boolean)
     */
    private void setSaveEnabled(boolean state) {
        // Touches only the Save button. setEditingEnabled calls this as its last step, so Save
        // stays off after every editing-state change until a key or item event turns it on again.
        saveButton.setEnabled(state);
    }

    public ZoneDef getCurrentZone() {
        return currentZone;
    }

    public void setCurrentZone(ZoneDef currentZone) {
        // Only stores the reference; the table filter changes in loadZone, which calls this.
        this.currentZone = currentZone;
    }

    // --------- Layout (AbsoluteLayout) ---------

    /**
     * Tworzy panel i rozkłada pozycje komponentów.
     */
    private void initComponents() {
        // The form sits in mainPanel at fixed pixel positions given by AbsoluteConstraints, where
        // -1 for width or height means the component's preferred size.
        mainPanel = new JPanel();
        typeLabel = new JLabel();
        typeComboBox = new JComboBox<>();
        deleteButton = new JButton();
        clearButton = new JButton();
        repeatButton = new JButton();
        saveButton = new JButton();
        validDate = new JFormattedTextField();
        validCheckBox = new JCheckBox();
        dailyPanel = new JPanel();
        fromLabel = new JLabel();
        toLabel = new JLabel();
        fromTimeField = new JFormattedTextField();
        toTimeField = new JFormattedTextField();
        validPanel = new JPanel();
        validFromLabel = new JLabel();
        validFromField = new JFormattedTextField();
        validToLabel = new JLabel();
        validToField = new JFormattedTextField();
        scrollPane = new JScrollPane();

        // BorderLayout gives the form the EAST slot at its preferred width and leaves the CENTER
        // remainder to the table's scroll pane.
        setLayout(new BorderLayout());

        mainPanel.setLayout(new AbsoluteLayout());
        mainPanel.setMinimumSize(new Dimension(195, 223));
        mainPanel.setPreferredSize(new Dimension(210, 223));

        typeLabel.setText("Stan czuwania:");
        mainPanel.add(typeLabel, new AbsoluteConstraints(10, 0, 130, 20));

        // Every selection change in the state combo goes to onValidChanged, the same handler the
        // checkbox uses.
        typeComboBox.addItemListener(new TypeChangeListener(this));
        mainPanel.add(typeComboBox, new AbsoluteConstraints(20, 20, 100, 20));

        // The escaped texts are defaults only; applyTranslations overwrites all four button
        // labels.
        deleteButton.setText("Usu\u0144");
        // All buttons start disabled; setEditingEnabled later decides which ones the selection and
        // the employee's rights allow.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(new PanelActionListener(this));
        mainPanel.add(deleteButton, new AbsoluteConstraints(110, 290, 90, -1));

        clearButton.setText("Czy\u015b\u0107");
        clearButton.setEnabled(false);
        clearButton.addActionListener(new PanelSaveListener(this));
        mainPanel.add(clearButton, new AbsoluteConstraints(110, 260, 90, -1));

        repeatButton.setText("Powt\u00f3rz");
        repeatButton.setEnabled(false);
        repeatButton.addActionListener(new PanelCancelListener(this));
        mainPanel.add(repeatButton, new AbsoluteConstraints(10, 290, 90, -1));

        saveButton.setText("Zapisz");
        saveButton.setEnabled(false);
        saveButton.addActionListener(new PanelApplyListener(this));
        mainPanel.add(saveButton, new AbsoluteConstraints(10, 260, 90, -1));

        validDate.setHorizontalAlignment(JTextField.RIGHT);
        // The start texts use zeros, matching the '0' placeholder of the masks installed later.
        validDate.setText("0000-00-00");
        // Stays disabled until the checkbox is ticked; onValidChanged and setEditingEnabled both
        // tie its enabled state to validCheckBox.
        validDate.setEnabled(false);
        validDate.addFocusListener(new PanelFocusListener(this));
        validDate.addKeyListener(new TimeExValidDateKeyListener(this));
        mainPanel.add(validDate, new AbsoluteConstraints(10, 230, 180, -1));

        validCheckBox.setText("Usun\u0105\u0107");
        validCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        validCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        validCheckBox.setMargin(new Insets(0, 0, 0, 0));
        validCheckBox.addItemListener(new PanelItemListener(this));
        mainPanel.add(validCheckBox, new AbsoluteConstraints(10, 210, 180, 20));

        dailyPanel.setLayout(new AbsoluteLayout());
        dailyPanel.setBorder(BorderFactory.createTitledBorder("Codziennie"));

        fromLabel.setText("Od:");
        dailyPanel.add(fromLabel, new AbsoluteConstraints(10, 20, 86, 20));

        toLabel.setText("Do:");
        dailyPanel.add(toLabel, new AbsoluteConstraints(110, 20, 80, 20));

        fromTimeField.setHorizontalAlignment(JTextField.RIGHT);
        fromTimeField.setText("00:00");
        fromTimeField.setEnabled(false);
        fromTimeField.addFocusListener(new CodeEditorFocusAdapter(this));
        fromTimeField.addKeyListener(new FromTimeKeyListener(this));
        dailyPanel.add(fromTimeField, new AbsoluteConstraints(10, 40, 80, -1));

        toTimeField.setHorizontalAlignment(JTextField.RIGHT);
        toTimeField.setText("00:00");
        toTimeField.setEnabled(false);
        toTimeField.addFocusListener(new ToTimeFocusListener(this));
        toTimeField.addKeyListener(new ToTimeKeyListener(this));
        dailyPanel.add(toTimeField, new AbsoluteConstraints(110, 40, 80, -1));

        // The daily range box sits at y 40 under the combo and the validity box follows at y 110;
        // each spans the 200-pixel form width.
        mainPanel.add(dailyPanel, new AbsoluteConstraints(0, 40, 200, 70));

        validPanel.setLayout(new AbsoluteLayout());
        validPanel.setBorder(BorderFactory.createTitledBorder("Wa\u017cny"));

        validFromLabel.setText("Od");
        validPanel.add(validFromLabel, new AbsoluteConstraints(10, 20, 86, 20));

        validFromField.setHorizontalAlignment(JTextField.RIGHT);
        validFromField.setText("00-00 00:00");
        validFromField.setEnabled(false);
        validFromField.addFocusListener(new ValidFromFocusListener(this));
        validFromField.addKeyListener(new ValidFromKeyListener(this));
        validPanel.add(validFromField, new AbsoluteConstraints(10, 40, 80, -1));

        validToLabel.setText("Do");
        validPanel.add(validToLabel, new AbsoluteConstraints(110, 20, 80, 20));

        validToField.setHorizontalAlignment(JTextField.RIGHT);
        validToField.setText("00-00 00:00");
        validToField.setEnabled(false);
        validToField.addFocusListener(new ValidToFocusListener(this));
        validToField.addKeyListener(new ValidToKeyListener(this));
        validPanel.add(validToField, new AbsoluteConstraints(110, 40, 80, -1));

        mainPanel.add(validPanel, new AbsoluteConstraints(0, 110, 200, 80));

        add(mainPanel, BorderLayout.EAST);
        add(scrollPane, BorderLayout.CENTER);
    }

    // --------- Handlery listenerów ---------

    void onFieldFocus(FocusEvent evt) {
        // The cast holds for the shown focus listeners, which are attached only to
        // JFormattedTextField instances.
        FocusPolicy.selectAllText((JTextComponent) evt.getComponent());
    }

    void onKeyTyped(KeyEvent evt) {
        // Any typed character counts as a change. No comparison with the stored record is made, so
        // retyping the same value still enables Save.
        setSaveEnabled(true);
    }

    void onValidChanged(ItemEvent evt) {
        // Reached from both the checkbox and the type combo. The date field follows the checkbox
        // in either case, and Save is enabled even when the change came from code, such as
        // showSelectedEntry filling the form.
        validDate.setEnabled(validCheckBox.isSelected());
        setSaveEnabled(true);
    }

    void onSave(ActionEvent evt) {
        saveEntry();
    }

    void onRepeat(ActionEvent evt) {
        resetForm();
    }

    void onDelete(ActionEvent evt) {
        confirmDelete();
    }

    final void onClear(ActionEvent evt) {
        clearSelected();
    }

    // --------- Komunikacja z DAO ---------

    /**
     * @param zoneId IDENT definicji strefy
     */
    public void requestZoneData(int zoneId) {
        // Reply rows come back to handleStrings under ZONES_EVENT, and each call adds one record
        // to the table.
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, ZONES_EVENT);
        // TimeExDao builds the SELECT text from the zone id; that text is the request's only
        // argument.
        String query = TimeExDao.selectByAbonentSql(zoneId);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    /**
     * Pobiera wpisy czasów o podanym IDENT, posortowane po dacie początkowej.
     */
    public void requestTimesForIdent(int ident) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, ZONES_EVENT);
        // Rows arrive ordered by fromDate, so records are added in that order; the row sorter can
        // still reorder the view.
        String query = String.format(
                "SELECT * FROM tableTimeEx WHERE ident=%d ORDER BY fromDate;",
                ident);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

	/// Inicjalizuje tabelę czasów.
    private void initTable() {
        // Headers, column classes and editable flags all come from TimeExRecord, so the three
        // arrays must keep the same column order; the model starts with 0 rows.
        String[] headers = TimeExRecord.getColumnNames();
        Class[] classes = TimeExRecord.getColumnTypes();
        boolean[] editable = TimeExRecord.getColumnEditable();
        tableModel = new TypedTableModel(headers, 0, classes, editable);
        table = new DataTable(tableModel);
        // With the row sorter the view order can differ from the model order. Records are
        // therefore read through getSelectedRecord, never through a view row index.
        table.setAutoCreateRowSorter(true);
        table.setSuspended(true);
        table.setName("TimeZoneEx");
        table.addKeyListener(new TimeExTableKeyListener(this));
        table.addMouseListener(new TimeExTableMouseListener(this));
        // Selection changes return as SELECTION_EVENT through handleFlag, which calls
        // showSelectedEntry.
        table.setRefreshTarget(this, SELECTION_EVENT);
        scrollPane.setViewportView(table);
    }

    // --------- Helpery UI ---------

    /**
     * Dodaje do tabeli wpis zbudowany z wiersza odpowiedzi.
     */
    public void addEntryFromStrings(String[] fields) {
        // The string array goes to the TimeExRecord constructor unchanged, so its field order must
        // match what that constructor expects.
        TimeExRecord entry = new TimeExRecord(fields);
        table.addRecord(entry);
    }

    /**
     * @param zone strefa, dla której filtrować wpisy (null → brak filtra)
     */
    public void loadZone(ZoneDef zone) {
        setCurrentZone(zone);
        // filtr po (ident, SS) strefy
        Object[] filter = (zone == null) ? null
                : new Object[]{ zone.getId(), zone.getName() };
        // For a zone, the filter pair (id, name) matches the ident and SS columns; a null zone
        // passes a null filter before the refresh.
        table.setFilterValues(filter);
        table.refreshTable();
    }

    /** Ładuje aktualnie wybrany wpis do formularza. */
    public void showSelectedEntry() {
        // The record comes from the table, not from a row index, so sorting and filtering the view
        // do not change which entry is shown.
        TimeExRecord entry = (TimeExRecord) table.getSelectedRecord();
        if (entry != null) {
            // Finds the combo position for the record's type id; setting the index fires the
            // combo's item listener.
            typeComboBox.setSelectedIndex(ComboItem.indexOfId(typeComboBox, entry.getType()));
            fromTimeField.setText(entry.getFromTime());
            // po programowym setText synchronizujemy ostatnią wartość w verifierze
            ((DateVerifier) fromTimeField.getInputVerifier()).setLastValue(entry.getFromTime());
            toTimeField.setText(entry.getToTime());
            ((DateVerifier) toTimeField.getInputVerifier()).setLastValue(entry.getToTime());
            validFromField.setText(entry.getFromDate());
            ((DateVerifier) validFromField.getInputVerifier()).setLastValue(entry.getFromDate());
            validToField.setText(entry.getToDate());
            ((DateVerifier) validToField.getInputVerifier()).setLastValue(entry.getToDate());
            // toValid is stored as "yyyy-MM-dd HH:mm:ss", and the first 10 characters are the date
            // part the masked field shows. The value must therefore be at least 10 characters
            // long, or substring throws.
            validDate.setText(entry.getToValid().substring(0, 10));
            ((DateVerifier) validDate.getInputVerifier()).setLastValue(entry.getToValid());
            // The all-zero timestamp marks an entry with no end of validity. Any other value ticks
            // the checkbox, which fires onValidChanged and enables the date field.
            if (!entry.getToValid().equals("0000-00-00 00:00:00")) {
                validCheckBox.setSelected(true);
            } else {
                validCheckBox.setSelected(false);
            }
        } else {
            // With no selection, the form returns to the zero placeholders that initComponents
            // sets, and index -1 clears the combo.
            typeComboBox.setSelectedIndex(-1);
            fromTimeField.setText("00:00");
            toTimeField.setText("00:00");
            validFromField.setText("00-00 00:00");
            validToField.setText("00-00 00:00");
            validDate.setText("0000-00-00");
            validCheckBox.setSelected(false);
        }
        // Runs after the fields are filled: the programmatic changes above fire item listeners
        // that enable Save, and setEditingEnabled ends by turning Save off again.
        ZoneDef zone = getCurrentZone();
        // edycja zablokowana bez strefy lub dla stanu 16
        if (zone != null && zone.getDayState() != 16) {
            setEditingEnabled(true);
        } else {
            setEditingEnabled(false);
        }
    }

    /** Buduje wpis na podstawie stanu formularza. */
    private TimeExRecord buildEntryFromFields() {
        String fromTime = fromTimeField.getText();
        String toTime = toTimeField.getText();
        String fromDate = validFromField.getText();
        String toDate = validToField.getText();
        String toValid;
        // Example: a ticked box with date field "yyyy-MM-dd" yields "yyyy-MM-dd 00:00:00". An
        // unticked box stores the all-zero timestamp, whatever the date field shows.
        if (validCheckBox.isSelected()) {
            toValid = validDate.getText() + " 00:00:00";
        } else {
            toValid = "0000-00-00 00:00:00";
        }
        ZoneDef zone = getCurrentZone();
        TimeExRecord entry = new TimeExRecord();
        // Needs a current zone: a null zone throws NullPointerException here, before any
        // validation runs.
        entry.setIdent(zone.getId());
        entry.setSs(zone.getName());
        ComboItem selected = (ComboItem) typeComboBox.getSelectedItem();
        // The type becomes -1 when no combo item is selected.
        if (selected != null) {
            entry.setType(selected.getId());
        } else {
            entry.setType(-1);
        }
        entry.setFromTime(fromTime);
        entry.setToTime(toTime);
        entry.setFromDate(fromDate);
        entry.setToDate(toDate);
        entry.setToValid(toValid);
        // State starts at 0; saveEntry switches it to 2 when the entry replaces a selected one.
        entry.setState(0);
        return entry;
    }

    /** Zapis (wstawienie lub aktualizacja) po walidacji. */
    private void saveEntry() {
        // The new entry and the selection are both read from the widget state at the moment Save
        // is pressed.
        TimeExRecord validEntry = buildEntryFromFields();
        TimeExRecord current = (TimeExRecord) table.getSelectedRecord();
        try {
            // Validation runs before any DB request or queued table change, so a rejected entry
            // changes nothing and only the exception's message is shown.
            validEntry.validate();
            // A selected record means edit and a statement against that old record; no selection
            // means a new insert.
            if (current == null) {
                insertEntry(validEntry);
            } else {
                validEntry.setState(2);
                updateEntry(validEntry, current);
            }
        } catch (ValidationException ex) {
            String title = ex.getTitle();
            String text = ex.getMessage();
            Messages.showMessage(this, title, text, ex.getMessageType());
        }
    }

	/// Dezaktywuje zaznaczony wpis.
    private void clearSelected() {
        TimeExRecord entry = (TimeExRecord) table.getSelectedRecord();
        // Does nothing when no row is selected.
        if (entry != null) {
            deactivateEntry(entry);
        }
    }

	/// Po potwierdzeniu dezaktywuje wszystkie wpisy bieżącej strefy.
    private void confirmDelete() {
        // Only a dialog return value of 0 proceeds; any other answer leaves the entries as they
        // are.
        if (Messages.showMessage(this, "headerDef_1", "messDef_1", 2) == 0) {
            deactivateZoneEntries();
        }
    }

    /**
     * Przywraca formularz do stanu wybranego wpisu, czyści zaznaczenie i włącza edycję.
     */
    private void resetForm() {
        // Reloads the form from the still-selected record, then clears the selection. The old
        // values therefore stay in the form, and the next Save takes the insert path.
        showSelectedEntry();
        table.selectEmptyRow();
        // Overrides showSelectedEntry, which may have disabled editing for state 16 or a missing
        // zone. It is called after the selection is cleared, so Delete and Repeat follow the new
        // selection. Save still ends disabled, so a keystroke is needed before the copied values
        // can be saved.
        setEditingEnabled(true);
    }

    // --------- Operacje DB ---------

    /**
     * @param entry obiekt definicji
     */
    private void insertEntry(TimeExRecord entry) {
        // queueChange takes (new, old) pairs: (entry, null) for an insert, (entry, current) for an
        // update, (null, entry) for one deactivation and (null, null) for a whole zone.
        String query = entry.toInsertSql();
        table.queueChange(entry, null);
        DbRequest request = new DbRequest();
        // This class uses request type 2 for the insert and 3 for every update; each write names
        // the table as refresh listener with code 100.
        request.setRequestType(2);
        request.setRefreshListener(table, 100);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    /**
     * @param entry obiekt definicji
     * @param current poprzednia wersja
     */
    private void updateEntry(TimeExRecord entry, TimeExRecord current) {
        // The old record is passed both to toUpdateSql and to queueChange, alongside the new one.
        String query = entry.toUpdateSql(current);
        table.queueChange(entry, current);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(table, 100);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    /**
     * Ustawia stan 3 dla podanego wpisu.
     *
     * @param entry obiekt definicji
     */
    private void deactivateEntry(TimeExRecord entry) {
        // Matches one entry by ident, SS, type, fromTime and toTime and sets its state to 3. Two
        // entries that share all five values would both change.
        String query = String.format("UPDATE tableTimeEx SET state='%d' "
                        + "WHERE ident='%d' AND SS='%s' AND  type='%d' AND fromTime='%s' AND toTime='%s';",
                3, entry.getIdent(), entry.getSs(),
                entry.getType(), entry.getFromTime(), entry.getToTime());
        // Queues only the old record, with no replacement, before the request goes out.
        table.queueChange(null, entry);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(table, 100);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    /**
     * Ustawia stan 3 dla wszystkich wpisów czasów bieżącej strefy,
     * jednym UPDATE po (ident, SS).
     */
    private void deactivateZoneEntries() {
        ZoneDef zone = getCurrentZone();
        // One statement covers every entry whose ident and SS equal the current zone's id and
        // name, so a non-null current zone is required.
        String query = String.format("UPDATE tableTimeEx SET state='%d' "
                        + "WHERE ident='%d' AND SS='%s';",
                3, zone.getId(), zone.getName());
        // No record is passed, because the change is not tied to a single row.
        table.queueChange(null, null);
        DbRequest request = new DbRequest();
        request.setRequestType(3);
        request.setRefreshListener(table, 100);
        request.setArgs(new Object[]{query});
        document.sendRequest(request, this);
    }

    /**
     * Ustawia dostępność przycisków i pól formularza.
     *
     * <p>Edycja wymaga bitu 0x200 w uprawnieniach pracownika. Przyciski
     * Usuń/Powtórz są aktywne tylko przy zaznaczonym wpisie, Czyść tylko
     * przy niepustej tabeli. Zapis zawsze zostaje wyłączony.
     */
    private void setEditingEnabled(boolean enabled) {
        // 0x200 equals 512, so the test is true exactly when that one bit is set in the rights
        // value; all other bits are ignored.
        boolean allowed = (document.getEmployee().getRights() & 0x200) == 512;
        typeComboBox.setEnabled(enabled & allowed);
        fromTimeField.setEnabled(enabled & allowed);
        toTimeField.setEnabled(enabled & allowed);
        validFromField.setEnabled(enabled & allowed);
        validToField.setEnabled(enabled & allowed);
        validCheckBox.setEnabled(enabled & allowed);
        // pole daty tylko gdy checkbox zaznaczony
        validDate.setEnabled(enabled & allowed & validCheckBox.isSelected());
        saveButton.setEnabled(enabled & allowed);
        // Without a selection, Delete and Repeat stay off even when enabled is true.
        if (table.getSelectedRecord() != null) {
            deleteButton.setEnabled(enabled & allowed);
            repeatButton.setEnabled(enabled & allowed);
        } else {
            deleteButton.setEnabled(false);
            repeatButton.setEnabled(false);
        }
        // Clear depends on the table's row count, not on the selection.
        if (table.getRowCount() > 0) {
            clearButton.setEnabled(enabled & allowed);
        } else {
            clearButton.setEnabled(false);
        }
        // Comes last, so Save is off after every call even though it was just set from enabled and
        // allowed.
        setSaveEnabled(false);
    }

    // --------- Propagacja zmian stref ---------

    /**
     * Usuwa z listy tabeli wpisy czasów podanej strefy.
     *
     * @param zone usuwana strefa
     */
    public void removeZoneEntries(ZoneDef zone) {
        FilterableList2 filtered = table.getRecords();
        // filtr po (ident, SS) strefy
        filtered.setParams(zone.getId(),zone.getName());
        // Matching records are gathered first and removed afterwards in a separate loop. Only the
        // in-memory list changes; no DB request is sent.
        Vector matching = filtered.collectAll();
        for (int i = 0; i < matching.size(); i++) {
            filtered.remove((TimeExRecord) matching.get(i));
        }
    }

    /**
     * Przepisuje wpisy czasów strefy {@code oldZone} na (ident, SS) strefy {@code newZone}.
     *
     * @param newZone nowy stan strefy (target)
     * @param oldZone poprzedni stan strefy (source)
     */
    public void reassignZone(ZoneDef newZone, ZoneDef oldZone) {
        FilterableList2 filtered = table.getRecords();
        filtered.setParams(oldZone.getId(),oldZone.getName());
        Vector matching = filtered.collectAll();
        // Each matched record is changed in place to the new zone's id and name. Nothing is
        // written to the database, and the table is not refreshed here.
        for (int i = 0; i < matching.size(); i++) {
            TimeExRecord record = (TimeExRecord) matching.get(i);
            record.setIdent(newZone.getId());
            record.setSs(newZone.getName());
        }
    }

    // --------- Uprawnienia ---------

    /**
     * Ukrywa formularz, gdy pracownik nie ma odpowiedniego uprawnienia.
     *
     * @param employee zalogowany pracownik
     */
    private void applyAccessRights(Employee employee) {
        // Removing mainPanel leaves only the table in the CENTER. The form widgets still exist, so
        // later calls such as setEditingEnabled keep working on them.
        if (!employee.canNotify()) {
            remove(mainPanel);
        }
    }

    /**
     * Ustawia walidatory formatów HH:mm / MM-dd HH:mm / yyyy-MM-dd na polach formularza.
     */
    private void initInputVerifiers() {
        // Each verifier pattern fits the mask that installMasks puts on the same field.
        fromTimeField.setInputVerifier(new DateVerifier("HH:mm", 2));
        toTimeField.setInputVerifier(new DateVerifier("HH:mm", 2));
        validFromField.setInputVerifier(new DateVerifier("MM-dd HH:mm", 2));
        validToField.setInputVerifier(new DateVerifier("MM-dd HH:mm", 2));
        validDate.setInputVerifier(new DateVerifier("yyyy-MM-dd", 3));
    }

    /**
     * Wypełnia combo {@code typeComboBox} stanami 1 i 2.
     */
    private void initTypeItems() {
        // Item ids 1 and 2 become the entry type in buildEntryFromFields, and ZoneDef.stateText
        // supplies the display text.
        ComboItem first = new ComboItem(1, ZoneDef.stateText(1));
        typeComboBox.addItem(first);
        ComboItem second = new ComboItem(2, ZoneDef.stateText(2));
        typeComboBox.addItem(second);
    }

    /**
     * Nakłada maski na pola formularza czasowego (znak zastępczy '0').
     */
    private void installMasks() {
        // Each mask shape matches the start text set in initComponents, with the same '0'
        // placeholder.
        MaskFormatter.create("##:##", '0').install(fromTimeField);
        MaskFormatter.create("##:##", '0').install(toTimeField);
        MaskFormatter.create("##-## ##:##", '0').install(validFromField);
        MaskFormatter.create("##-## ##:##", '0').install(validToField);
        MaskFormatter.create("####-##-##", '0').install(validDate);
    }

    /**
     * Ustawia przetłumaczone teksty etykiet i przycisków (sekcje 'panel_czas' i 'button').
     */
    private void applyTranslations() {
        // The app.config Messages class is named in full because the imported SyriNia Messages is
        // the one used for dialogs.
        dailyPanel.setBorder(BorderFactory.createTitledBorder(app.config.Messages.translateScoped("panel_czas", "everyday")));
        validPanel.setBorder(BorderFactory.createTitledBorder(app.config.Messages.translateScoped("panel_czas", "valid_label")));
        fromLabel.setText(app.config.Messages.translateScoped("panel_czas", "od"));
        toLabel.setText(app.config.Messages.translateScoped("panel_czas", "do"));
        typeLabel.setText(app.config.Messages.translateScoped("panel_czas", "typ"));
        validFromLabel.setText(app.config.Messages.translateScoped("panel_czas", "valid_from"));
        validToLabel.setText(app.config.Messages.translateScoped("panel_czas", "valid_to"));
        validCheckBox.setText(app.config.Messages.translateScoped("panel_czas", "valid"));
        saveButton.setText(app.config.Messages.translateScoped("button", "zapisz"));
        deleteButton.setText(app.config.Messages.translateScoped("button", "usun"));
        clearButton.setText(app.config.Messages.translateScoped("button", "czysc"));
        repeatButton.setText(app.config.Messages.translateScoped("button", "powtorz"));
    }

    // --------- Dispatchery odpowiedzi ---------

    @Override
    public boolean handleStrings(int event, String[] values) {
        // Handles only ZONES_EVENT and returns false for any other event code.
        switch (event) {
            case ZONES_EVENT:
                addEntryFromStrings(values);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleBytes(int event, byte[] values, Object object) {
        // Byte, vector and object replies are not handled by this panel; these methods return
        // false for every event.
        return false;
    }

    @Override
    public boolean handleVector(int event, Vector values) {
        return false;
    }

    @Override
    public boolean handleFlag(int event, boolean flag) {
        // The flag value is ignored; any SELECTION_EVENT reloads the form from the current
        // selection.
        switch (event) {
            case SELECTION_EVENT:
                showSelectedEntry();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleObjects(int event, Object[] values) {
        return false;
    }
}
