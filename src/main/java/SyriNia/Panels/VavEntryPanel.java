/*
 * Edits the VavDef records of one input: a DataTable lists them, and a form below shows the
 * selected record as a letter, a code and an active flag. loadSelectedEntry copies the selected
 * row into the form and sets which controls are enabled. Saving builds a VavDef from the form,
 * validates it, rejects it if validateEntry finds a clashing row, writes it through VavDefDao and
 * mirrors the change into the table. setContextAndReload gives the panel its station record and
 * input, picks the code mask and filters the table to the input's vavId.
 */
package SyriNia.Panels;

import STAM.ComboItem;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.MessageFormatter;
import STAM.MessageParser;
import STAM.model.StationRecord;
import STAM.model.VavDef;
import STAM.model.VavIndex;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.MessageDialogPanel;
import SyriNia.TypedTableModel;

import SOLVANO.SubscriberEditorFrame;

import Util.MaskFormatter;

import app.config.Messages;
import app.db.VavDefDao;
import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

public class VavEntryPanel
extends JPanel {
    private Dokument document;
    private StationRecord controller;
    /**
     * Input whose records are edited; while null, updateControls disables the letter, code and
     * save controls and buildEntry returns null.
     */
    private VavIndex zone;
    /**
     * Holds the VavDef rows; its selected record decides whether saving adds a row or replaces
     * one.
     */
    private DataTable entryTable;
    private TypedTableModel tableModel;
    /**
     * Formatter now on codeField; null until the first setCodeMask call, which only
     * setContextAndReload makes.
     */
    private MaskFormatter codeMask;
    private JButton deleteButton;
    private JButton saveButton;
    private JCheckBox activeBox;
    /**
     * Filled by addLetterOptions; the selected item's id is stored as the VavDef index, and id 255
     * disables the active box.
     */
    private JComboBox letterCombo;
    private JLabel activeLabel;
    private JLabel codeLabel;
    private JLabel inputLabel;
    private JPanel formPanel;
    private JPanel buttonPanel;
    private JScrollPane tableScroll;
    private JFormattedTextField codeField;

    /**
     * The layout must exist before initTable puts the table into tableScroll, and refreshTexts
     * then replaces the default texts set in initComponents. The code mask is not set here; that
     * waits for setContextAndReload.
     */
    public VavEntryPanel(Dokument document, VavIndex vavId, StationRecord abonentId) {
        this.document = document;
        this.setZone(vavId);
        this.setController(abonentId);
        this.initComponents();
        this.initTable();
        this.refreshTexts();
        this.addLetterOptions();
    }

    private void initComponents() {
        this.tableScroll = new JScrollPane();
        this.formPanel = new JPanel();
        this.inputLabel = new JLabel();
        this.codeLabel = new JLabel();
        this.codeField = new JFormattedTextField();
        this.activeBox = new JCheckBox();
        this.activeLabel = new JLabel();
        this.letterCombo = new JComboBox();
        this.buttonPanel = new JPanel();
        this.saveButton = new JButton();
        this.deleteButton = new JButton();
        this.setLayout(new BorderLayout());
        this.add(this.tableScroll, "Center");
        this.formPanel.setPreferredSize(new Dimension(290, 125));
        this.inputLabel.setText("Wej\u015bcie nr");
        this.codeLabel.setText("Kod");
        // Focus selects the whole code, and any typed key enables the save button.
        this.codeField.addFocusListener(new VavEntryFocusListener(this));
        this.codeField.addKeyListener(new VavEntryKeyListener(this));
        this.activeBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The check box text sits to the left of the box.
        this.activeBox.setHorizontalTextPosition(SwingConstants.LEFT);
        this.activeBox.setMargin(new Insets(0, 0, 0, 0));
        // Toggling the active box runs onNumberChanged as well, which enables save and reapplies
        // the rule tying the box to the letter choice.
        this.activeBox.addItemListener(new VavEntryItemListener(this));
        this.activeLabel.setText("Aktywny");
        this.letterCombo.addItemListener(new ItemStateForwarder(this));
        // The buttons are right-aligned.
        this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        this.saveButton.setText("Zapisz");
        this.saveButton.addActionListener(new SecondActionForwarder(this));
        this.buttonPanel.add(this.saveButton);
        this.deleteButton.setText("Usu\u0144");
        this.deleteButton.addActionListener(new ActionForwarder(this));
        this.buttonPanel.add(this.deleteButton);
        // Two columns: labels on the left, the active label indented 10 pixels and the others by
        // the container gap, then a related gap and the fixed-width controls; the button row spans
        // the full width beneath, starting at 311 and free to grow.
        GroupLayout formPanelLayout = new GroupLayout(this.formPanel);
        this.formPanel.setLayout(formPanelLayout);
        // The code field and combo stay fixed at 120 wide and the check box at 20.
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(this.activeLabel)).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.inputLabel)).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.codeLabel))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.codeField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.letterCombo, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addComponent(this.activeBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.buttonPanel, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE))).addContainerGap()));
        // Rows run top to bottom: active flag, input label with the letter combo, code, then
        // buttons, each centered vertically, with a 10-pixel top gap and 53 pixels left below.
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.activeLabel).addComponent(this.activeBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.inputLabel).addComponent(this.letterCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.codeLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(53, 53, 53)));
        // The form goes under the table, which fills the center.
        this.add(this.formPanel, "South");
    }

    /**
     * Any letter change enables save. With no letter or the TEST item (id 255) the active box is
     * disabled and unchecked, so such an entry is saved inactive; choosing A, id 0, re-enables the
     * box but leaves its state as it was.
     */
    void onNumberChanged(ItemEvent evt) {
        this.setSaveEnabled(true);
        ComboItem indexItem = (ComboItem)this.letterCombo.getSelectedItem();
        if (indexItem == null || indexItem.getId() == 255) {
            this.activeBox.setEnabled(false);
            this.activeBox.setSelected(false);
        } else {
            this.activeBox.setEnabled(true);
        }
    }

    private void onCodeKeyTyped(KeyEvent evt) {
        // Enables save on each typed key, without comparing the text to the stored record.
        this.setSaveEnabled(true);
    }

    private void onCodeFocusGained(FocusEvent evt) {
        // Selecting all text on focus lets a new code replace the old one by typing; the cast
        // needs the event's component to be a text component, as codeField is.
        FocusPolicy.selectAllText((JTextComponent)evt.getComponent());
    }

    void onDeleteClick(ActionEvent evt) {
        this.deleteEntry();
    }

    void onSaveClick(ActionEvent evt) {
        this.saveEntry();
    }

    @SuppressWarnings("unchecked")
    public void loadEntries(int abonentId) {
        VavDefDao dao = new VavDefDao();
        List<VavDef> entries = (List<VavDef>)dao.listDefs(abonentId);
        for (VavDef entry : entries) {
            this.entryTable.addRecord(entry);
        }
        this.entryTable.refreshTable();
        this.loadSelectedEntry();
    }

    private void initTable() {
        // Columns, their classes and editability all come from VavDef, so the model starts with 0
        // rows matching the record layout.
        String[] colNames = VavDef.columnNames();
        Class[] colTypes = VavDef.columnClasses();
        boolean[] editable = VavDef.columnEditable();
        this.tableModel = new TypedTableModel(colNames, 0, colTypes, editable);
        this.entryTable = new DataTable(this.tableModel);
        this.entryTable.setAutoCreateRowSorter(true);
        this.entryTable.setSuspended(true);
        this.entryTable.setName("VAVdef");
        this.entryTable.addKeyListener(new KeyReleaseRefresher(this));
        this.entryTable.addMouseListener(new MouseReleaseRefresher(this));
        // Starts with an empty filter array; setContextAndReload later replaces it with the
        // input's vavId or null.
        this.entryTable.setFilterValues(new Object[0]);
        this.tableScroll.setViewportView(this.entryTable);
    }

    /**
     * Checks the candidate against every table row with VavDef.differs, passing skipRecord each
     * time; the first row for which differs is false stops the loop, shows an error dialog built
     * from bundle strings and returns false. An empty table always passes. updateEntry passes the
     * record being replaced as skipRecord, addEntry passes null.
     */
    private boolean validateEntry(VavDef entry, VavDef skipRecord) {
        String title;
        boolean checkOk = true;
        int count = this.entryTable.getRecordCount();
        for (int i = 0; i < count; ++i) {
            VavDef rec = (VavDef)this.entryTable.getRecord(i);
            if (entry.differs(rec, skipRecord)) continue;
            checkOk = false;
            break;
        }
        if (!checkOk) {
            title = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String content = ResourceBundle.getBundle("resources/Bundle").getString("Do_jednego_wejscia_mozna_przypisac_jeden_kod");
            MessageDialogPanel dialog = new MessageDialogPanel(title, content, 4);
            dialog.install(SubscriberEditorFrame.getEditorOf(this));
            dialog.setVisible(true);
        }
        return checkOk;
    }

    /**
     * Returns null when no input is set. Otherwise the VavDef gets the input's vavId, the selected
     * letter id or -1 with no letter, the code text parsed with "-" as separator, and the active
     * flag.
     */
    private VavDef buildEntry() {
        VavIndex zone = this.getZone();
        VavDef vavDef;
        if (zone != null) {
            vavDef = new VavDef();
            vavDef.setVavId(zone.getVavId());
            ComboItem indexItem = (ComboItem)this.letterCombo.getSelectedItem();
            if (indexItem == null) {
                vavDef.setIndex(-1);
            } else {
                vavDef.setIndex(indexItem.getId());
            }
            String text = this.codeField.getText();
            STAM.ErrorInfo parsed = new MessageParser().parse(text, "-");
            vavDef.setInput(parsed);
            vavDef.setActive(this.activeBox.isSelected());
        } else {
            vavDef = null;
        }
        return vavDef;
    }

    /**
     * With no selected row the form becomes a new entry; otherwise it replaces the selected one.
     * validate runs before either path, and a ValidationException is shown as a message with
     * nothing written.
     */
    private void saveEntry() {
        VavDef entry = (VavDef)this.entryTable.getSelectedRecord();
        VavDef vavDef = this.buildEntry();
        try {
            vavDef.validate();
            if (entry == null) {
                this.addEntry(vavDef);
            } else {
                this.updateEntry(vavDef, entry);
            }
        }
        catch (ValidationException ve) {
            SyriNia.Messages.showMessage(this, ve.getTitle(), ve.getMessage(), ve.getMessageType());
        }
    }

    private void deleteEntry() {
        VavDef entry = (VavDef)this.entryTable.getSelectedRecord();
        this.removeEntry(entry);
    }

    /**
     * Rejected rows stop before any write. The DAO write comes first, then the table: queueChange
     * takes the new record and the old one, so null for old marks an insert, and flushChanges
     * applies it before the form reloads.
     */
    public void addEntry(VavDef vavDef) {
        if (!this.validateEntry(vavDef, null)) {
            return;
        }
        VavDefDao dao = new VavDefDao();
        dao.addDef(vavDef);
        this.entryTable.queueChange(vavDef, null);
        this.entryTable.flushChanges(false);
        this.loadSelectedEntry();
    }

    /**
     * Same order as addEntry, with oldValue both skipped in validation and named as the record the
     * DAO and table replace.
     */
    private void updateEntry(VavDef newValue, VavDef oldValue) {
        if (!this.validateEntry(newValue, oldValue)) {
            return;
        }
        VavDefDao dao = new VavDefDao();
        dao.modifyDef(newValue, oldValue);
        this.entryTable.queueChange(newValue, oldValue);
        this.entryTable.flushChanges(false);
        this.loadSelectedEntry();
    }

    /**
     * No validation runs for removal; the entry comes from the table selection, and queueChange
     * with a null new value drops the row.
     */
    private void removeEntry(VavDef entry) {
        VavDefDao dao = new VavDefDao();
        dao.removeDef(entry);
        this.entryTable.queueChange(null, entry);
        this.entryTable.flushChanges(false);
        this.loadSelectedEntry();
    }

    /**
     * setParams narrows the list to the given vavId so collectAll returns that input's records,
     * which are then removed one by one from the list; this method does not call VavDefDao.
     */
    public void removeZoneEntries(VavIndex vavId) {
        FilterableList2 sourceList = this.entryTable.getRecords();
        sourceList.setParams(vavId.getVavId());
        Vector records = sourceList.collectAll();
        for (int i = 0; i < records.size(); ++i) {
            VavDef record = (VavDef)records.get(i);
            sourceList.remove(record);
        }
    }

    /**
     * Selects the source input's records the same way as removeZoneEntries and reassigns each to
     * the target vavId in memory; VavDefDao is not called here.
     */
    public void moveZoneEntries(VavIndex targetId, VavIndex sourceId) {
        FilterableList2 sourceList = this.entryTable.getRecords();
        sourceList.setParams(sourceId.getVavId());
        Vector records = sourceList.collectAll();
        for (int i = 0; i < records.size(); ++i) {
            VavDef record = (VavDef)records.get(i);
            record.setVavId(targetId.getVavId());
        }
    }

    /**
     * The mask follows the station's identType, or type 2, an empty mask, when abonent is null.
     * Controller and zone are stored before loadSelectedEntry because updateControls reads the
     * zone to enable the form; with no input the filter is null.
     */
    public void setContextAndReload(StationRecord abonent, VavIndex wejscie) {
        Object[] filter;
        if (abonent != null) {
            int identType = abonent.getIdentType();
            this.setCodeMask(identType);
        } else {
            this.setCodeMask(2);
        }
        this.setController(abonent);
        this.setZone(wejscie);
        if (wejscie != null) {
            filter = new Object[]{wejscie.getVavId()};
        } else {
            filter = null;
        }
        this.entryTable.setFilterValues(filter);
        this.entryTable.refreshTable();
        this.loadSelectedEntry();
    }

    /**
     * Letter, code and save controls need an input; delete needs a record. The active box is
     * enabled or disabled only by onNumberChanged.
     */
    public void updateControls(VavDef record) {
        VavIndex zone = this.getZone();
        boolean zoneSelected = false;
        boolean recordSelected = false;
        if (zone != null) {
            zoneSelected = true;
        }
        if (record != null) {
            recordSelected = true;
        }
        this.letterCombo.setEnabled(zoneSelected);
        this.codeField.setEnabled(zoneSelected);
        this.saveButton.setEnabled(zoneSelected);
        this.deleteButton.setEnabled(recordSelected);
    }

    private void setSaveEnabled(boolean enable) {
        this.saveButton.setEnabled(enable);
    }

    /**
     * Fills the form from the selected row, or clears it when none is selected.
     */
    public void loadSelectedEntry() {
        VavDef entry = (VavDef)this.entryTable.getSelectedRecord();
        if (entry != null) {
            // indexOfId maps the stored letter id to its combo position, such as id 255 to the
            // TEST item.
            this.letterCombo.setSelectedIndex(ComboItem.indexOfId(this.letterCombo, entry.getIndex()));
            // Uses the same "-" separator that buildEntry passes to MessageParser.
            this.codeField.setText(MessageFormatter.format(entry.getInput(), "-"));
            this.activeBox.setSelected(entry.isActive());
        } else {
            this.letterCombo.setSelectedIndex(-1);
            this.codeField.setText("");
            this.activeBox.setSelected(false);
        }
        this.updateControls(entry);
        // Must come last: setting the check box above can fire an item event that runs
        // onNumberChanged, which enables save, and updateControls enables it for any input, so a
        // freshly loaded record starts with save off.
        this.setSaveEnabled(false);
    }

    /**
     * Ids 0 to 3 are the letters A to D and 255 is TEST, the id onNumberChanged checks; the ids,
     * not combo positions, are what VavDef stores.
     */
    private void addLetterOptions() {
        ComboItem optItem = new ComboItem(0, "A");
        this.letterCombo.addItem(optItem);
        optItem = new ComboItem(1, "B");
        this.letterCombo.addItem(optItem);
        optItem = new ComboItem(2, "C");
        this.letterCombo.addItem(optItem);
        optItem = new ComboItem(3, "D");
        this.letterCombo.addItem(optItem);
        optItem = new ComboItem(255, "TEST");
        this.letterCombo.addItem(optItem);
    }

    /**
     * Maps identType to a mask: 0 to "HH", 1 to "#-###-##-###", 2 and any unknown type to an empty
     * mask, and 3 to none. The old formatter is uninstalled first so two never sit on codeField;
     * with type 3 the field is left with no mask.
     */
    private void setCodeMask(int identType) {
        String mask;
        switch (identType) {
            case 0: {
                mask = "HH";
                break;
            }
            case 1: {
                mask = "#-###-##-###";
                break;
            }
            case 2: {
                mask = "";
                break;
            }
            case 3: {
                mask = null;
                break;
            }
            default: {
                mask = "";
            }
        }
        if (this.codeMask != null) {
            this.codeMask.uninstall();
        }
        if (mask != null) {
            this.codeMask = MaskFormatter.create(mask, '0');
            this.codeMask.install(this.codeField);
        }
    }

    /**
     * Replaces the fixed default texts from initComponents with Messages lookups by scope and key.
     */
    public void refreshTexts() {
        this.inputLabel.setText(Messages.translateScoped("frame_vav", "input"));
        this.deleteButton.setText(Messages.translateScoped("button", "usun"));
        this.saveButton.setText(Messages.translateScoped("button", "zapisz"));
        this.activeLabel.setText(Messages.translateScoped("frame_vav", "active"));
        this.codeLabel.setText(Messages.translateScoped("frame_vav", "code"));
    }

    public VavIndex getZone() {
        return this.zone;
    }

    public void setZone(VavIndex zone) {
        this.zone = zone;
    }

    public StationRecord getController() {
        return this.controller;
    }

    public void setController(StationRecord controller) {
        this.controller = controller;
    }

    // Entry points for the listener classes in this package.
    static void forwardCodeFocusGained(VavEntryPanel panel, FocusEvent evt) {
        panel.onCodeFocusGained(evt);
    }

    static void forwardCodeKeyTyped(VavEntryPanel panel, KeyEvent evt) {
        panel.onCodeKeyTyped(evt);
    }

    static void forwardNumberChanged(VavEntryPanel panel, ItemEvent evt) {
        panel.onNumberChanged(evt);
    }

    static void forwardSaveClick(VavEntryPanel panel, ActionEvent evt) {
        panel.onSaveClick(evt);
    }

    static void forwardDeleteClick(VavEntryPanel panel, ActionEvent evt) {
        panel.onDeleteClick(evt);
    }
}
