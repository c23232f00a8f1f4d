/*
 * Edits two groups of settings that share one Apply button: five server action values held in text
 * fields and stored in the database, and client action labels shown in a table backed by the
 * shared ActionLabels store. The constructor builds the widgets, binds the table to the store, and
 * then fills the fields from ActionDao.findAll(). Each group has its own dirty flag, and the two
 * flags decide both whether Apply is enabled and which groups it saves. The server group is
 * written as one SQL batch that deletes the ident-0 rows and inserts five new ones. The table
 * group is copied label by label into the store, which is then saved.
 */
package SyriNia.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import Java.ColumnWidthFitter;
import STAM.ActionLabels;
import STAM.AppContext;
import STAM.DbRequest;
import STAM.HelpSetter;
import STAM.model.ActionRecord;
import SyriNia.Messages;
import app.db.ActionDao;
import validation.ValidationException;

/**
 * Panel konfiguracji akcji serwera i etykiet klienta.
 */
public class ConnectionConfigPanel extends javax.swing.JPanel {

    private JButton applyButton;
    private JLabel clientLabel;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JPanel fieldsPanel;
    private JLabel linkFailureLabel;
    private JLabel noCardEventsLabel;
    private JLabel monitoringErrorsLabel;
    private JLabel noCardInSystemLabel;
    private JLabel otherLabel;
    private JPanel statusPanel;
    private JSeparator topSeparator;
    private JSeparator bottomSeparator;
    private JTable clientTable;
    private JScrollPane tableScrollPane;
    private JLabel serverLabel;
    private JTextField firstValueField;
    private JTextField secondValueField;
    private JTextField thirdValueField;
    private JTextField fourthValueField;
    private JTextField fifthValueField;
    
    /**
     * Raw list of ActionRecord rows from the last load; it is only read while the fields are
     * filled.
     */
    private List entries;
    /**
     * Shared label store, set in initTable and read again when the table entries are saved.
     */
    private ActionLabels configStore;
    /**
     * Set by any key event routed to the server field handlers; cleared after a load or after a
     * save whose request has finished.
     */
    private boolean serverDirty = false;
    /**
     * Marks unsaved table edits; Apply is enabled while either this flag or serverDirty is set.
     */
    private boolean tableDirty = false;

    /** Creates new form ConnectionConfigPanel */
    public ConnectionConfigPanel() {
        // Has to run first, because initTable and loadSettings both use clientTable, the text
        // fields and applyButton, which are created here.
        initComponents();
        
        HelpSetter.setHelpId(this, "config.server.action");
        
        // Inicjalizacja tabeli.
        initTable();
        
        // Załadowanie ustawień.
        loadSettings();
    }
    
    /**
     * Inicjalizacja tabeli.
     */
    private void initTable()
    {
        // Pobranie miejsca przechowywania etykiet.
        configStore = ActionLabels.getInstance();     
        
        // Przypisanie modelu do tabeli.
        clientTable.setModel(new RowTableModel(this, configStore));
                
        // Dopasowanie rozmiaru kolumn.
        new ColumnWidthFitter(clientTable).startFitting();
        // Binding a fresh model does not count as an edit, so the flag is reset and the button
        // state is worked out again.
        tableDirty = false;
        updateApplyButton();
    }
    
    /**
     * Ładuje ustawienia akcji.
     */
    private void loadSettings() {

        // Rows are matched by their text, which holds the two-digit section number written by
        // saveSettings; a null result leaves the fields empty and skips the flag reset below.
        entries = new ActionDao().findAll();
        if (entries == null)
            return;
        
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            
            ActionRecord row = (ActionRecord)it.next();
            String number = row.getText();
            // Only value slot 0 is read, which is the single slot saveSettings fills for each row.
            String value = row.getValue(0);

            // Numbers 01 to 05 map to the five fields in order, and any other number is ignored;
            // if a number appears twice, the row read last wins.
            if (number.equals("01"))
                firstValueField.setText(value);
            else
            if (number.equals("02"))
                secondValueField.setText(value);
            else
            if (number.equals("03"))
                thirdValueField.setText(value);
            else
            if (number.equals("04"))
                fourthValueField.setText(value);
            else
            if (number.equals("05"))
                fifthValueField.setText(value);
        }
        // setText fires no key events, so loading never sets the flag; it is still cleared so that
        // a reload starts clean.
        serverDirty = false;
        updateApplyButton();
    }
    
    /**
     * Uaktualnia stan przycisku zatwierdzającego.
     */
    private void updateApplyButton()
    {
        // Non-short-circuit OR of two booleans: the button is enabled when either group has
        // pending changes.
        applyButton.setEnabled(serverDirty | tableDirty);
    }

    /**
     * Zapisuje ustawienia.
     */
    private void saveSettings() {

        // Indexes 1 to 5 match the section numbers, so args[i] pairs with the row whose text is
        // formatted from i.
        String args[] = new String[6];
        args[1] = firstValueField.getText();
        args[2] = secondValueField.getText();
        args[3] = thirdValueField.getText();
        args[4] = fourthValueField.getText();
        args[5] = fifthValueField.getText();
        
        // Polecenie SQL usuwające dotychczasowe wpisy.
        String sql = "DELETE FROM action WHERE ident=0;";
        
        // If validate throws ValidationException for any row, the method stops before a request is
        // built, so nothing is sent and serverDirty stays true.
        try {
            
            // Generowanie poleceń SQL.
            for (int i = 1; i < 6; i++) {

                // Each pass builds one row with ident 0, kind 4 and a text made from the loop
                // index, for example i = 3 gives "03", and then appends that row's INSERT to the
                // batch.
                ActionRecord row = new ActionRecord();
                
                // Zerowy identyfikator.

                row.setIdent(0);

                // Identyfikator określa sekcję.

                String temp = String.format("%1$02d", i);
                row.setText(temp);

                // Typ danych.

                row.setKind(4);

                // Wartość w polu.

                row.setValue(0, args[i]);

                // Sprawdza czy rekordy mają prawidłowe parametry.

                row.validate();

                // Generowanie polecenia SQL.
                
                sql = sql + ActionDao.insertSql(row);
            }
            
            // Przesłanie polecenia do serwera.

            DbRequest request = new DbRequest();
            // The whole batch, the DELETE followed by five INSERTs, is sent as a single argument,
            // and the ident-0 rows it deletes are the same set the inserts rebuild.
            request.setRequestType(2);
            request.setArgs(new Object[] {sql});
            AppContext.showDialogIn(request, this);
            // The flag is cleared only after waitForDone returns, so Apply stays enabled until the
            // request has finished.
            request.waitForDone();
            serverDirty = false;
            
        } catch (ValidationException ex) {
            
            // The exception carries its own title, text and message type, and these are shown
            // unchanged in a dialog over this panel.
            String message = ex.getMessage();
            String title = ex.getTitle();
            int type = ex.getMessageType();

            Messages.showMessage(this, title, message, type);
        }
    }
    
    /**
     * Zapisuje zmiany w tabeli.
     */
    private void saveTableEntries()
    {
        // Zapis wszystkich etykiet.
        RowTableModel model = (RowTableModel) clientTable.getModel();
        // The loop bound comes from the store, not from the model, so the model must hold at least
        // getActionCount rows; the label of row i is written to action slot i.
        for (int i = 0; i < configStore.getActionCount(); i++)
        {
            ListRow row = (ListRow) model.getEntity(i);
            String label = row.label;
            configStore.setAction(i, label);
        }
        
        // Zapis etykiet.
        configStore.save();
        // Cleared after the store's save call; the caller, onApplyClicked, refreshes the button.
        tableDirty = false;
    }

    /**
     * Touches the button only when the flag actually changes, so repeated keystrokes cost a single
     * comparison each.
     */
    private void setServerDirty(boolean dirty) {
        if (serverDirty != dirty) {
            serverDirty = dirty;
            updateApplyButton();
        }
    }

    /**
     * Package-private, unlike setServerDirty, so classes in this package can set or clear the
     * table flag; the button is refreshed only when the value changes.
     */
    void setTableDirty(boolean dirty) {
        if (tableDirty != dirty) {
            tableDirty = dirty;
            updateApplyButton();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        mainPanel = new JPanel();
        statusPanel = new JPanel();
        linkFailureLabel = new JLabel();
        noCardEventsLabel = new JLabel();
        monitoringErrorsLabel = new JLabel();
        noCardInSystemLabel = new JLabel();
        otherLabel = new JLabel();
        fieldsPanel = new JPanel();
        firstValueField = new JTextField();
        secondValueField = new JTextField();
        thirdValueField = new JTextField();
        fourthValueField = new JTextField();
        fifthValueField = new JTextField();
        serverLabel = new JLabel();
        topSeparator = new JSeparator();
        buttonPanel = new JPanel();
        applyButton = new JButton();
        clientLabel = new JLabel();
        bottomSeparator = new JSeparator();
        tableScrollPane = new JScrollPane();
        clientTable = new JTable();

        // Ten-pixel horizontal gap between the label column and the field column.
        mainPanel.setLayout(new BorderLayout(10, 0));

        statusPanel.setMaximumSize(new Dimension(30, 110));
        // Five rows, any number of columns and a three-pixel vertical gap; fieldsPanel uses the
        // same grid, so each label lines up with the field beside it.
        statusPanel.setLayout(new GridLayout(5, 0, 0, 3));

        // All visible texts come from this bundle, and a missing key makes getString throw
        // MissingResourceException, which stops the panel from being built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/Bundle");
        linkFailureLabel.setText(bundle.getString("Awaria_lacza"));
        statusPanel.add(linkFailureLabel);

        noCardEventsLabel.setText(bundle.getString("Brak_zdarzen_z_karty"));
        statusPanel.add(noCardEventsLabel);

        monitoringErrorsLabel.setText(bundle.getString("Bledy_monitorowania"));
        statusPanel.add(monitoringErrorsLabel);

        noCardInSystemLabel.setText(bundle.getString("Brak_karty_w_systemie"));
        statusPanel.add(noCardInSystemLabel);

        otherLabel.setText(bundle.getString("Inne"));
        statusPanel.add(otherLabel);

        mainPanel.add(statusPanel, BorderLayout.WEST);

        fieldsPanel.setLayout(new GridLayout(5, 0, 0, 3));

        firstValueField.addKeyListener(new SearchKeyTypedAdapter(this));
        fieldsPanel.add(firstValueField);

        secondValueField.addKeyListener(new KeyForwardAdapter(this));
        fieldsPanel.add(secondValueField);

        thirdValueField.addKeyListener(new FormKeyTypedAdapter(this));
        fieldsPanel.add(thirdValueField);

        fourthValueField.addKeyListener(new KeyTypedForwarder(this));
        fieldsPanel.add(fourthValueField);

        fifthValueField.addKeyListener(new EditorKeyAdapter(this));
        fieldsPanel.add(fifthValueField);

        mainPanel.add(fieldsPanel, BorderLayout.CENTER);

        serverLabel.setText(bundle.getString("Serwer"));

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        applyButton.setText(bundle.getString("Zastosuj"));
        applyButton.addActionListener(new OuterActionListener(this));
        buttonPanel.add(applyButton);

        clientLabel.setText(bundle.getString("Klient"));

        // Placeholder four-by-four model; initTable replaces it with a RowTableModel once this
        // method returns.
        clientTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableScrollPane.setViewportView(clientTable);

        // From top to bottom the layout holds the server label with its separator, the label and
        // field grid indented 22 pixels, the client label with its separator, the table, and the
        // right-aligned button row.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(serverLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(clientLabel)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // The table scroll pane has Short.MAX_VALUE as its vertical maximum, so it takes up extra
        // height when the panel grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(serverLabel)
                    .addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(clientLabel)
                    .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * Marks the server group dirty without looking at the event, so any key counts, even one that
     * leaves the text unchanged.
     */
    void onFirstFieldKey(KeyEvent evt) {
        setServerDirty(true);
    }

    /**
     * Same rule as onFirstFieldKey: the event is ignored and the server group is marked dirty.
     */
    void onSecondFieldKey(KeyEvent evt) {
        setServerDirty(true);
    }

    /**
     * Same rule as the handlers above; final, so subclasses cannot override it.
     */
    final void onThirdFieldKey(KeyEvent evt) {
        setServerDirty(true);
    }

    final void onFourthFieldKey(KeyEvent evt) {
        setServerDirty(true);
    }

    final void onFifthFieldKey(KeyEvent evt) {
        setServerDirty(true);
    }

    /**
     * Saves only the groups that are dirty, the server group first, and then refreshes the button;
     * if validation fails, serverDirty stays set and Apply stays enabled.
     */
    void onApplyClicked(ActionEvent evt) {
        if (serverDirty)
            saveSettings();
        if (tableDirty)
            saveTableEntries();
        updateApplyButton();
    }
}
