/*
 * Shows and edits the event definitions of one station pattern in a DataTable whose column model
 * is chosen by the pattern's ident type. Loads, inserts, updates and deletes are built as SQL text
 * and queued as DbRequest objects on the shared Dokument. Results come back through the
 * ResultHandler callbacks: string rows with tag 1 go to handleLoaded, and the flag REFRESH_CODE
 * refills the form through fillForm. Nearly every method reads currentPattern, so setPattern or
 * reloadPattern must run before the form, type-combo or button methods. Edits are first queued on
 * the table with queueChange and, when Dokument.appVersion() is true, mirrored as combo items into
 * the MapEditorPanel.
 */
package SyriNia.Panels;

import Graphics.FileChooser;

import STAM.ComboItem;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.FocusPolicy;
import STAM.HelpSetter;
import STAM.ResultHandler;

import STAM.model.EventDefinition;
import STAM.model.StationRecord;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.TypedTableModel;

import SOLVANO.SubscriberEditorFrame;

import CydaNo.PatternDecoder;

import Util.MaskFormatter;

import app.config.AppConfig;
import app.config.Messages;

import app.db.DefDao;

import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Extends JRootPane so the panel has its own content pane, which initComponents fills. It
 * implements ResultHandler so it can be passed as the listener and refresh target of the DbRequest
 * objects it creates.
 */
public class DefinitionPanel extends javax.swing.JRootPane implements ResultHandler, RootPaneContainer {

    /**
     * AppConfig key under which importPattern reads and stores the last directory used for pattern
     * files.
     */
    public static final String PATTERN_KEY = "Pattern";
    private Dokument document;
    /**
     * Never null once the constructor has run, because setPattern replaces null with an empty
     * StationRecord; its ident type and station id drive the model, the form, the buttons and the
     * SQL.
     */
    private StationRecord currentPattern;
    /**
     * One table shared by the three models below; switchTableModel swaps which model it shows.
     */
    private DataTable defTable;
    /**
     * Model shown for ident type 1, built from EventDefinition column set 1.
     */
    private TypedTableModel dloadModel;
    /**
     * Model shown for ident type 0, built from column set 0; switchTableModel clears its rows each
     * time it is selected.
     */
    private TypedTableModel patternModel;
    /**
     * Model for every other ident type, and the one the table starts with.
     */
    private TypedTableModel defaultModel;
    /**
     * Supplied from outside through setUserPanel; switchTableModel adds it as a tab of the parent
     * JTabbedPane for ident type 1 and removes it for the other types.
     */
    private UserCodeCidPanel userCodePanel;
    /**
     * Receives importFromFile when the load button is pressed for a pattern whose ident type is
     * not 0.
     */
    private IdentPanel actionHandler;
    /**
     * Gets combo-item adds, replaces and removals for definitions. handleLoaded checks it for
     * null, but the edit paths guarded by Dokument.appVersion() call it directly, so it must be
     * set whenever that flag is true.
     */
    private MapEditorPanel dataListener;
    public static final int SELECT_MODE = 1;
    /**
     * Tag used both as the table's refresh target and as the refresh code of edit requests;
     * handleFlag answers this tag by calling fillForm.
     */
    public static final int REFRESH_CODE = 100;

    /**
     * The steps run in a fixed order. initTables puts the table into tableScroll, installMasks
     * wraps the text fields, and refreshLabels sets the labels' text, so all three need the
     * components that initComponents creates. setPattern runs first so that currentPattern is
     * never null.
     */
    public DefinitionPanel(Dokument document, IdentPanel parent) {
        this.document = document;
        setPattern(null);        
        setActionHandler(parent);        
        initComponents();
        
        // Inicjuj tabelę
        initTables();
        // Zainstaluj maski
        installMasks();
        // Zainstaluj etykiety
        refreshLabels();
        
        postInit();
    }    
    
    /**
     * Clears the table's records first so that only the rows for this abonent remain. Listener tag
     * 1 matches the case in handleStrings that passes each row to handleLoaded.
     */
    public void loadDefinition(int abonentId) {
        defTable.getRecords().clear();
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, 1);
        String sql = DefDao.selectDefsByAbonent(abonentId);
        request.setArgs(new Object[] {sql});
        document.sendRequest(request,this);                
    }
    
    /**
     * Unlike loadDefinition, this does not clear the table, so rows add to those already loaded.
     * The query appends the pattern's ident type as an extra column to every row and orders the
     * rows by typ, SS and CCC.
     */
    public void loadDefinitions(StationRecord pat) {
        DbRequest request = new DbRequest();
        request.setRequestType(1);
        request.setListener(this, 1);
        String sql = String.format("SELECT *, %d FROM def WHERE ident=%d ORDER BY typ, SS, CCC;", pat.getIdentType(), pat.getStationId());
        request.setArgs(new Object[] {sql});
        document.sendRequest(request,this);                
    }
    
    /**
     * The two-character masks on the code, zone and decode fields and the three-character mask on
     * cccField match the "00" and "000" defaults that fillForm writes when no row is selected.
     */
    private void installMasks() {        
        MaskFormatter.create("HH",'0').install(codeField);
        MaskFormatter.create("##",'0').install(zoneField);
        MaskFormatter.create("HH",'0').install(decodeField);
        MaskFormatter.create("###",'0').install(cccField);
    }
    
    /**
     * Overwrites the fixed Polish texts set in initComponents with translated ones. typeNameLabel
     * and loadButton are not set here, because updateTypeLabel and switchTableModel set their
     * texts.
     */
    public void refreshLabels() {
        decodeLabel.setText(Messages.translateScoped("panel_definicje", "decode"));        
        zoneLabel.setText(Messages.translateScoped("panel_definicje", "strefa"));
        typeLabel.setText(Messages.translateScoped("panel_definicje", "typ"));
        descriptionLabel.setText(Messages.translateScoped("panel_definicje", "opis"));
        saveButton.setText(Messages.translateScoped("button", "zapisz"));
        repeatButton.setText(Messages.translateScoped("button", "powtorz"));
        deleteButton.setText(Messages.translateScoped("button", "usun"));
        clearButton.setText(Messages.translateScoped("button", "czysc"));
    }
    
    private void postInit() {                             
        
    }   

    /**
     * Builds the layout with AbsoluteLayout coordinates inside buttonPanel. Every input and button
     * starts disabled, and only fillForm, updateButtons and updateTypeLabel enable them later.
     */
    private void initComponents() {
        topPanel = new JPanel();
        tableScroll = new JScrollPane();
        bottomPanel = new JPanel();
        buttonPanel = new JPanel();
        deleteButton = new JButton();
        clearButton = new JButton();
        repeatButton = new JButton();
        saveButton = new JButton();
        loadButton = new JButton();
        decodeLabel = new JLabel();
        zoneLabel = new JLabel();
        typeNameLabel = new JLabel();
        typeLabel = new JLabel();
        descriptionLabel = new JLabel();
        decodeField = new JFormattedTextField();
        zoneField = new JFormattedTextField();
        codeField = new JFormattedTextField();
        cccField = new JFormattedTextField();
        typeCombo = new JComboBox<>();
        nameField = new JFormattedTextField();
        topPanel.setLayout(new BorderLayout());
        topPanel.setBorder(BorderFactory.createTitledBorder(""));
        topPanel.setPreferredSize(new Dimension(506, 216));
        topPanel.add(tableScroll, "Center");
        buttonPanel.setLayout(new AbsoluteLayout());
        buttonPanel.setPreferredSize(new Dimension(530, 85));
        deleteButton.setText("Usu\u0144");
        deleteButton.setEnabled(false);
        deleteButton.setMinimumSize(new Dimension(75, 23));
        deleteButton.setPreferredSize(new Dimension(75, 23));
        // The delete button removes the selected table row through deleteRecord.
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                onDeleteAction(event);
            }
        });
        buttonPanel.add(deleteButton, new AbsoluteConstraints(440, 30, 90, -1));
        clearButton.setText("Czy\u015b\u0107");
        clearButton.setEnabled(false);
        clearButton.setMinimumSize(new Dimension(75, 23));
        clearButton.setPreferredSize(new Dimension(75, 23));
        // The clear button goes through onAddAction to copyRecord, which asks for confirmation and
        // then deletes every definition of the current pattern.
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                onAddAction(event);
            }
        });
        buttonPanel.add(clearButton, new AbsoluteConstraints(440, 0, 90, -1));
        repeatButton.setText("Powt\u00f3rz");
        repeatButton.setEnabled(false);
        repeatButton.setMinimumSize(new Dimension(75, 23));
        repeatButton.setPreferredSize(new Dimension(75, 23));
        // The repeat button goes to resetForm, which keeps the form values but drops the row
        // selection, so the next save inserts a new record.
        repeatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                onRepeatAction(event);
            }
        });
        buttonPanel.add(repeatButton, new AbsoluteConstraints(340, 30, 90, -1));
        saveButton.setText("Zapisz");
        saveButton.setEnabled(false);
        saveButton.setMinimumSize(new Dimension(75, 23));
        saveButton.setPreferredSize(new Dimension(75, 23));
        // A mouse click on save does not take the focus away from the field being edited.
        saveButton.setRequestFocusEnabled(false);
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                onSaveAction(event);
            }
        });
        buttonPanel.add(saveButton, new AbsoluteConstraints(340, 0, 90, -1));
        // Placeholder text only; switchTableModel replaces it with the translated pattern or dload
        // caption.
        loadButton.setText("Dload");
        loadButton.setEnabled(false);
        loadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                onLoadAction(event);
            }
        });
        buttonPanel.add(loadButton, new AbsoluteConstraints(440, 60, 90, -1));
        decodeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        decodeLabel.setText("Dekod");
        buttonPanel.add(decodeLabel, new AbsoluteConstraints(210, 0, 80, 20));
        zoneLabel.setHorizontalAlignment(SwingConstants.LEFT);
        zoneLabel.setText("Strefa:");
        buttonPanel.add(zoneLabel, new AbsoluteConstraints(10, 20, 90, 20));
        typeNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Left without text here; updateTypeLabel fills it according to the ident type and the
        // selected combo item.
        buttonPanel.add(typeNameLabel, new AbsoluteConstraints(210, 20, 80, 20));
        typeLabel.setText("Typ:");
        buttonPanel.add(typeLabel, new AbsoluteConstraints(10, 0, 90, 20));
        descriptionLabel.setText("Opis:");
        buttonPanel.add(descriptionLabel, new AbsoluteConstraints(10, 40, 60, 20));
        decodeField.setHorizontalAlignment(SwingConstants.CENTER);
        decodeField.setEnabled(false);
        // Each text field gets the same pair of listeners: gaining focus selects all of its text,
        // and any typed key enables the save button.
        decodeField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }
        });
        decodeField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                onKeyEvent(event);
            }
        });
        buttonPanel.add(decodeField, new AbsoluteConstraints(290, 0, 40, 20));
        zoneField.setHorizontalAlignment(SwingConstants.CENTER);
        zoneField.setEnabled(false);
        zoneField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }
        });
        zoneField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                onKeyEvent(event);
            }
        });
        buttonPanel.add(zoneField, new AbsoluteConstraints(100, 20, 40, 20));
        codeField.setHorizontalAlignment(SwingConstants.CENTER);
        codeField.setEnabled(false);
        codeField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }
        });
        codeField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                onKeyEvent(event);
            }
        });
        buttonPanel.add(codeField, new AbsoluteConstraints(290, 20, 40, 20));
        cccField.setHorizontalAlignment(SwingConstants.CENTER);
        cccField.setEnabled(false);
        cccField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }
        });
        cccField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                onKeyEvent(event);
            }
        });
        // cccField sits at the same position as codeField; switchTableModel keeps only one of them
        // visible for each ident type.
        buttonPanel.add(cccField, new AbsoluteConstraints(290, 20, 40, 20));
        typeCombo.setEnabled(false);
        // A JComboBox fires itemStateChanged for both the deselected and the selected item, and
        // also while fillTypeCombo removes and adds items. updateTypeLabel can therefore run
        // several times per change, and it needs currentPattern to be set.
        typeCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                onTypeChanged(event);
            }
        });
        buttonPanel.add(typeCombo, new AbsoluteConstraints(100, 0, 100, 20));
        nameField.setEnabled(false);
        nameField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }
        });
        nameField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                onKeyEvent(event);
            }
        });
        buttonPanel.add(nameField, new AbsoluteConstraints(100, 40, 190, -1));
        bottomPanel.add(buttonPanel);
        topPanel.add(bottomPanel, "South");
        getContentPane().add(topPanel, "Center");
    }

    /**
     * Any typed key enables save, even one that does not change the text. Text set from code, as
     * fillForm does, fires no key event, so save stays off until the user types.
     */
    void onKeyEvent(KeyEvent event) {
        setSaveEnabled(true);
    }


    /**
     * Ident type 0 imports a pattern file here; every other type hands the import to the
     * IdentPanel.
     */
    void onLoadAction(java.awt.event.ActionEvent event) {                               
        if (currentPattern.getIdentType() == 0) {
            importPattern();
        } else getActionHandler().importFromFile();
    }  
    
    void onTypeChanged(ItemEvent event) {
        updateTypeLabel();
        setSaveEnabled(true);        
    }                               
    
    /**
     * The cast holds because this handler is only attached to the JFormattedTextField inputs.
     */
    void onFocusGained(java.awt.event.FocusEvent event) {  
        FocusPolicy.selectAllText((JTextComponent)event.getComponent());                      
    }      
    
    void onSaveAction(java.awt.event.ActionEvent event) {
       saveRecord();
    }                                                 

    void onRepeatAction(java.awt.event.ActionEvent event) {
       resetForm();               
    }                                             

    void onAddAction(java.awt.event.ActionEvent event) {                                             
          copyRecord();
    }                                            

    void onDeleteAction(java.awt.event.ActionEvent event) {                                                
          deleteRecord();   
    }  

    
    /**
     * Builds a definition from one result row. A row with format 1 and type 1 also becomes a combo
     * item in the MapEditorPanel. A row is added to the table only when its type is not 0 and the
     * table has no pending changes, so rows that arrive while an edit is still queued are dropped.
     */
    public void handleLoaded(String[] data) {
        EventDefinition def = new EventDefinition(data);
        if (dataListener != null && def.getFormat() == 1 && def.getType() == 1) 
        dataListener.addComboItem(def);
        if (def.getType() != 0 && defTable.getPendingChanges().size() <= 0)
        defTable.addRecord(def);
    }

    /**
     * Needs the panel's Swing root to be a SubscriberEditorFrame, because busy state is kept on
     * that frame.
     */
    private void setBusy(boolean state) {
        SubscriberEditorFrame owner = (SubscriberEditorFrame)SwingUtilities.getRoot(this);
        owner.setBusy(state);
    }

    /**
     * Builds the three models from EventDefinition column sets 1, 0 and 2 and starts the table on
     * the default model. Registering this panel as refresh target with REFRESH_CODE links table
     * refreshes to handleFlag, which refills the form.
     */
    private void initTables() {
        String[] columns;
        Class[] columnTypes;
        boolean[] editable;

        columns = EventDefinition.columnNames(1);
        columnTypes = EventDefinition.columnTypes(1);
        editable = EventDefinition.columnEditable(1);
        dloadModel = new TypedTableModel(columns, 0, columnTypes, editable);                

        columns = EventDefinition.columnNames(0);
        columnTypes = EventDefinition.columnTypes(0);
        editable = EventDefinition.columnEditable(0);            
        patternModel = new TypedTableModel(columns, 0, columnTypes, editable);                

        columns = EventDefinition.columnNames(2);            
        columnTypes = EventDefinition.columnTypes(2);
        editable = EventDefinition.columnEditable(2);
        defaultModel = new TypedTableModel(columns, 0, columnTypes, editable);                        

        defTable = new DataTable(defaultModel);
        defTable.setAutoCreateRowSorter(true);
        defTable.setSuspended(true);
        defTable.setName("Def");
        defTable.addKeyListener(new DefinitionKeyReleaseRefresher(this));
        defTable.addMouseListener(new DefinitionMouseReleaseRefresher(this));
        defTable.setRefreshTarget(this, REFRESH_CODE);
        tableScroll.setViewportView(defTable);
    }
    
    /**
     * Lets the user pick a file with extension wz2 or wz1, confirm the replacement, then parse it
     * line by line into definitions. The definitions are assigned to the current pattern and then
     * to later patterns of the same abonent. All inserts are sent as one request, and each parsed
     * record is also added straight to the table.
     */
    private void importPattern() {
        String title = STAM.Messages.getBundle().getString("Import_danych_z_wzorca");
        String dir;
        AppConfig appConfig = AppConfig.getInstance();
        dir = appConfig.getPath(PATTERN_KEY);
        FileChooser fsys = new FileChooser(title, dir);
        fsys.addFileEx(new String[]{"wz2","wz1"});
        int result = fsys.showOpenDialog(this);
        // Any result other than APPROVE_OPTION ends the import before the directory is saved or
        // anything is changed.
        if (result != JFileChooser.APPROVE_OPTION) return;
        // The chosen directory is saved before the confirmation, so it is kept even if the user
        // then declines the import.
        appConfig.saveSetting(PATTERN_KEY, dir, fsys.getCurrentDirectory().toString());
        // Uzyskaj zgodę na skasowanie aktualnych definicji
        if (SyriNia.Messages.showMessage(this, "headerDef_1", "messDef_3", 2) == 1) return;
        // Pobierz ścieżkę        
        String windir = fsys.getSelectedFile().getAbsolutePath().toUpperCase();
        EventDefinition def;
        setBusy(true);
        // Candidate stations for the "####" switch below, looked up with the criteria {2,
        // abonentId}.
        Vector used = document.getStations().findAllWith(new Object[]{2, currentPattern.getAbonentId()});
        // Definitions go to the current pattern until the first "####" line is read.
        StationRecord kind, currentKind = currentPattern;
        String decoder;
        try {
            // Utwórz lokalne strumienie
            DataInputStream in = new DataInputStream(new FileInputStream(fsys.getSelectedFile()));
            // Wczytaj zawartość pliku
            byte[] binary = new byte[in.available()];
            in.read(binary);            
            // A WZ1 file is run through PatternDecoder and read with the platform charset; any
            // other file is read as UTF-16 text, Java's "Unicode" charset.
            if (windir.endsWith(".WZ1")) {
                String encoded = new String (binary);
                binary = PatternDecoder.decode(encoded.getBytes());
                decoder = new String(binary);
            } else decoder = new String(binary, "Unicode");
            // Zamknij strumień wejściowy
            in.close();
            BufferedReader reader = new BufferedReader(new StringReader(decoder));
            String rowS=new String();
            StringBuffer execSql = new StringBuffer();
            // The loop ends when readLine returns null, because continue jumps back to the while
            // test.
            while (rowS!=null) {
                rowS=reader.readLine();
                System.out.println(rowS);
                // Empty lines and lines starting with ";" are skipped.
                if (rowS==null || rowS.startsWith(";") || rowS.length() == 0) continue;
                // wyszukaj następny wzorzec z nagłówkiem
                if (rowS.equals("####")) {
                    kind = null;
                    for (int i = 0; i < used.size(); i++) {
                        kind = (StationRecord) used.get(i);
                        if (kind.getIdentType()==0 && kind.getStationId() > currentKind.getStationId()) {
                            currentKind = kind;
                            break;
                        }                     
                        kind = null;
                    } // for
                    if (kind == null) break;
                    if (kind != currentKind) currentKind = kind;
                } // if(####)        
                try {
                    // Each line is split on ":" into a format-1 definition and then given the
                    // current station id and ident type. Lines that fail with
                    // NumberFormatException or NoSuchElementException are skipped without notice.
                    def = new EventDefinition(new StringTokenizer(rowS, ":"), 1);            
                    def.setKind(currentKind.getStationId());
                    def.setFormat(currentKind.getIdentType());
                    // Every accepted record is added to the table at once, so isUnique also
                    // rejects repeats within the same file, not just clashes with existing rows.
                    if (isUnique(def, def)) {
                        execSql.append(DefDao.insertDef(def));
                        defTable.addRecord(def);
                    }
                } catch(NumberFormatException ex) {
                } catch(NoSuchElementException ex) {} 
            } // definicje
            System.out.println(execSql.length()+" \n"+execSql);
            // No listener is set, so this request sends no rows back to handleLoaded.
            // setBusy(false) is called here only on the IOException path.
            DbRequest request = new DbRequest();
            request.setRequestType(2);
            request.setArgs(new Object[]{execSql.toString()});
            document.sendRequest(request, this);            
            defTable.refreshTable();
        } catch(IOException ex) {
            System.out.println(ex.getMessage());
            setBusy(false);
        }                
    }
    
    /**
     * Looks at every record held by the table, not only the ones that pass the current filter.
     */
    public boolean isListEmpty() {
        return defTable.getRecords().size() == 0;
    }


    /**
     * setPattern must run first, because switchTableModel and fillTypeCombo read currentPattern.
     * The filter limits the table to rows of this station id, and a null pattern clears the
     * filter.
     */
    public void reloadPattern(StationRecord pattern) {
        setPattern(pattern);
        switchTableModel();
        Object[] params = null;
        if (pattern != null) {
            int station = pattern.getStationId();        
            params = new Object[] {station};
        }
        defTable.setFilterValues(params);
        fillTypeCombo();
        defTable.refreshTable();
    }

    /**
     * Fields map across names: codeField goes to ident, zoneField to code (the SS column), and
     * cccField to zone (the CCC column). With no combo selection the type is 0. Kind and format
     * come from currentPattern.
     */
    private EventDefinition buildFormRecord() {
        // Utwórz bufor formularza
        EventDefinition def = new EventDefinition();
        def.setKind(currentPattern.getStationId());
        def.setIdent(codeField.getText());
        def.setDecoder(decodeField.getText());
        ComboItem kind = (ComboItem) typeCombo.getSelectedItem();
        if (kind != null) def.setType(kind.getId());
        else def.setType(0);
        def.setFormat(currentPattern.getIdentType());
        def.setCode(zoneField.getText());
        def.setZone(cccField.getText());
        def.setDescription(nameField.getText()); 
        return def;
    }

    /**
     * With no selected row the form is inserted and reloaded; otherwise it replaces the selected
     * row. On success, busy is cleared later by fillForm when the REFRESH_CODE flag arrives. On a
     * validation failure it is cleared here after the message.
     */
    private void saveRecord() {
        // Przygotuj bufor
        EventDefinition def = buildFormRecord();
        EventDefinition original = (EventDefinition)defTable.getSelectedRecord();                 
        setBusy(true);
        try {
            def.validate();
            if (original == null) {
               insertRecord(def, true);
            } else 
            updateRecord(def, original);
        } catch(ValidationException ex) {
            SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
            setBusy(false);
        }
    }

    private void setSaveEnabled(boolean state) {
        saveButton.setEnabled(state);
    }
    
    /**
     * Only reachable while a row is selected, since updateButtons enables delete only for a
     * non-null definition.
     */
    private void deleteRecord() {
        setBusy(true);
        removeRecord((EventDefinition)defTable.getSelectedRecord());
    }

    /**
     * fillForm first copies the selected row into the fields. The table selection is then moved to
     * the empty row, and updateButtons(null) disables delete and repeat, so the copied values
     * remain as a new entry.
     */
    private void resetForm() {
        fillForm();
        defTable.selectEmptyRow();
        updateButtons(null);
    }

    /**
     * Only a dialog result of 0 goes ahead; the busy state is then cleared by the refresh that
     * follows the delete.
     */
    private void copyRecord() {                                             

         if (SyriNia.Messages.showMessage(this, "headerDef_1", "messDef_1", 2) == 0) {
         setBusy(true);
         deletePattern(getCurrentPattern());
         }
    }

    /**
     * Joins the SQL for every definition in the list into one request and leaves the local table
     * unchanged. For example, with list [a, b] where a conflicts with m: replace=false gives just
     * "insert b", while replace=true gives "delete m, insert a, insert b".
     */
    public void exportRecords(ArrayList list, boolean replace) {
        EventDefinition match;
        StringBuilder sqlCode = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            EventDefinition def = (EventDefinition) list.get(i);
            match = this.findConflict(def);
            if (!replace) {
                if (match == null) {
                sqlCode.append(DefDao.insertDef(def));
                sqlCode.append("\n");
                }
            } else {
                if (match != null) {
                    sqlCode.append(DefDao.deleteDef(match));
                sqlCode.append("\n");                    
                }
                sqlCode.append(DefDao.insertDef(def));
                sqlCode.append("\n");
            }
        }
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setArgs(new Object[] {sqlCode.toString()});
        document.sendRequest(request, this);      
    }
    
    /**
     * With reload set, listener tag 1 and a follow-up select by rowid bring the new row back
     * through handleLoaded. String.format turns %%d into a literal %d, so that query keeps a
     * placeholder for the row id.
     */
    public void insertRecord(EventDefinition def, boolean reload) throws ValidationException {
        // Sprawdź czy Strefa/kod nie duplikuje pozycji bieżacej listy
        if (!isUnique(def, def)) throw new ValidationException("inputHeader", "inputMessDef_1");
        // Przygotuj Sql
        String sql = DefDao.insertDef(def);
        // Utwórz zapytanie
        DbRequest request = new DbRequest();
        request.setRequestType(2);
        request.setRefreshListener(defTable, REFRESH_CODE);
        if (reload) {
            request.setListener(this, 1);
            String addSql = String.format("SELECT *, %d FROM def WHERE rowid=%%d", def.getFormat());
            request.setArgs(sql, "def", addSql);                           
        } else {
            request.setArgs(new Object[] {sql});
        }            
        // Dodaj zapytanie do kolejki
        document.sendRequest(request,this);                          
     }

    /**
     * Passing original as the key to isUnique lets isDuplicate treat the record being edited apart
     * from the others. Quotes are doubled in every text value, and the row is addressed by the
     * original record's header.
     */
    private void updateRecord(EventDefinition def, EventDefinition original) throws ValidationException {
        String SqlUpdate = new String();
        // Sprawdź czy strefa i kod nie duplikuje dotychczas zdefiniowanych operacji sprawdzajac tylko pozostałe rekordy
        if (!isUnique(def, original)) throw new ValidationException("inputHeader", "inputMessDef_1");
        // Apostrofy w tekstach są podwajane, aby nie przerywały literału SQL
        String sqlCode = String.format("UPDATE Def SET typ='%d', SS='%s', dekod='%s', kod='%s', CCC='%s', nazwa='%s' WHERE id=%d",
        def.getType(), def.getCode().replace("'", "''"), def.getDecoder().replace("'", "''"), def.getIdent().replace("'", "''"),
        def.getZone().replace("'", "''"), def.getDescription().replace("'", "''"), original.getHeader());
        // Rekord tymczasowy musi mieć ten sam kod co rekord oryginalny
        def.setHeader(original.getHeader());        
        // Zaktualizuj dane tabeli
        defTable.queueChange(def, original);
        if (Dokument.appVersion()) dataListener.replaceComboItem(def, original);
        // Utwórz zapytanie i ustaw odsyłacz do właściwej tabeli
        DbRequest request = new DbRequest();
        // Type 3 is used only for updates; insert and import use 2, and both delete paths use 4.
        request.setRequestType(3);
        request.setRefreshListener(defTable, REFRESH_CODE);
        request.setArgs(new Object[] {sqlCode});
        // Dodaj zapytanie do kolejki
        document.sendRequest(request, this);
    }

    /**
     * The local removal is queued before the DELETE is sent, so the row leaves the table even
     * before the database answers.
     */
    private void removeRecord(EventDefinition def) {
        String sqlCode = DefDao.deleteDef(def);
        defTable.queueChange(null, def);
        if (Dokument.appVersion()) dataListener.removeComboItem(def);
        // Utwórz zapytanie i ustaw odsyłacz do właściwej tabeli
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(defTable,REFRESH_CODE);
        request.setArgs(new Object[] {sqlCode});
        // Dodaj zapytanie do kolejki
        document.sendRequest(request, this);
    }
    
    /**
     * Removes the pattern's rows from the local list and from the map combo, then deletes every
     * Def row whose ident equals the station id. The refresh tag REFRESH_CODE + 1 is a different
     * tag from the one handleFlag acts on.
     */
    public void deletePattern(StationRecord pattern) {
        String sql = String.format("DELETE FROM Def WHERE ident='%d';", pattern.getStationId());
        removeRecords(pattern);
        if (Dokument.appVersion()) dataListener.removeComboItemsForMap(pattern.getStationId());
        // Utwórz zapytanie i ustaw odsyłacz do właściwej tabeli
        DbRequest request = new DbRequest();
        request.setRequestType(4);
        request.setRefreshListener(defTable, DefinitionPanel.REFRESH_CODE + 1);
        request.setArgs(new Object[] {sql});
        // Dodaj zapytanie do kolejki
        document.sendRequest(request, this);        
    }
    
    /**
     * Only changes the kind of the in-memory records from moved's station id to pat's; no SQL is
     * sent. The list's params stay set to moved's id after the call.
     */
    public void moveRecords(StationRecord pat, StationRecord moved) {
        FilterableList2 list = defTable.getRecords();
        list.setParams(Integer.valueOf(moved.getStationId()));
        Vector recs = list.collectAll();
        for (int i = 0; i < recs.size(); i++) {
            EventDefinition def = (EventDefinition) recs.get(i);
            def.setKind(pat.getStationId());
        }        
    }
    
    /**
     * Filters the shared list by the pattern's station id and removes each collected record from
     * it; the database is not touched.
     */
    public void removeRecords(StationRecord pat) {
        FilterableList2 list = defTable.getRecords();
        list.setParams(Integer.valueOf(pat.getStationId()));
        Vector recs = list.collectAll();
        for (int i = 0; i < recs.size(); i++) {
            EventDefinition def = (EventDefinition) recs.get(i);
            list.remove(def);
        }        
    }    

    /**
     * Keeps the focus owner so it can be restored after the label and enable changes. If the focus
     * owner is not a JComponent, the fourth ancestor, cast to JTabbedPane, takes the focus
     * instead. For ident type 1 the label names sub-kinds 1 to 3. For type 0 the decode field is
     * enabled only for sub-kind 5, so choosing combo id 5 enables it and any other id disables it.
     * Type 3 only changes the help id.
     */
    private void updateTypeLabel() {
        JComponent c; 
        JTabbedPane tab;
        try {
            c = (JComponent) FocusManager.getCurrentManager().getFocusOwner();            
        } catch(ClassCastException ex) {
            tab = (JTabbedPane) getParent().getParent().getParent().getParent();
            c = tab;
        }
        // Ustal aktualny element listy
        int subKind = -1;
        if ( (ComboItem)typeCombo.getSelectedItem() != null)        
         subKind = ((ComboItem)typeCombo.getSelectedItem()).getId();         
        
        if (currentPattern.getIdentType() == 1) {
            HelpSetter.setHelpId(this, "subscriber.ident.def_cid");
            switch(subKind) {
                case 1: typeNameLabel.setText(Messages.translateScoped("panel_definicje", "wejscie")); break;
                case 2: typeNameLabel.setText(Messages.translateScoped("panel_definicje", "uzytkownik")); break;
                case 3: typeNameLabel.setText(Messages.translateScoped("panel_definicje", "ekspadner")); break;
                default: typeNameLabel.setText("");
            }
        } else if (currentPattern.getIdentType() == 0) {
            HelpSetter.setHelpId(this, "subscriber.ident.def_n");
            decodeField.setEnabled(false);        
            typeNameLabel.setText(Messages.translateScoped("panel_definicje", "kod"));
            if (subKind == 5)
            decodeField.setEnabled(true);
        } else
        if (currentPattern.getIdentType() == 3)
        HelpSetter.setHelpId(this, "subscriber.ident.def_sia");
        if (c != null) c.grabFocus();        
    }
    
    /**
     * Expects the grandparent to be a JTabbedPane. The fallback 2 applies only to a null pattern
     * and selects the default branch. The user-code tab is added only when it is not already
     * showing. All inputs end up disabled, and fillForm enables them again.
     */
    private void switchTableModel() {
        JTabbedPane parent = (JTabbedPane) getParent().getParent(); 
        int id = currentPattern != null ? currentPattern.getIdentType() : 2;        
        switch(id) {
            case 0:            
                defTable.replaceModel(patternModel);
                patternModel.clearRows();
                decodeLabel.setVisible(true);
                decodeField.setVisible(true);
                codeField.setVisible(true);
                cccField.setVisible(false);
                loadButton.setText(Messages.translateScoped("button", "pattern"));
                parent.remove(userCodePanel);
                break;
            case 1:
                defTable.replaceModel(dloadModel);
                decodeLabel.setVisible(false);
                decodeField.setVisible(false);
                codeField.setVisible(false);
                cccField.setVisible(true);
                loadButton.setText(Messages.translateScoped("button", "dload"));
                if (!userCodePanel.isShowing()) {
                    parent.add(Messages.translateScoped("tab_ident", "user_code"), userCodePanel);
                    userCodePanel.setCurrentRecord(currentPattern);
                }
                break;
            default:        
                decodeLabel.setVisible(false);
                decodeField.setVisible(false);
                codeField.setVisible(true);
                cccField.setVisible(false);
                loadButton.setText(Messages.translateScoped("button", "pattern"));
                defTable.replaceModel(defaultModel);                
                parent.remove(userCodePanel);
        }
        typeCombo.setEnabled(false);
        decodeField.setEnabled(false);
        zoneField.setEnabled(false);
        codeField.setEnabled(false);
        cccField.setEnabled(false);
        nameField.setEnabled(false);
    }
    
    /**
     * Only ident types 0 and 1 enable the inputs. The decode field is left to updateTypeLabel,
     * which runs when setSelectedIndex fires the combo listener. With no selected row, the fields
     * get zero defaults sized to their masks.
     */
    public void fillForm() {        
        boolean enabled;
        switch(currentPattern.getIdentType()) {
            case 0:
            case 1:
                enabled = true; break;
            case 3:
                enabled = false; break;
            default:
                enabled = false;
        }
        typeCombo.setEnabled(enabled);        
        zoneField.setEnabled(enabled); 
        nameField.setEnabled(enabled); 
        cccField.setEnabled(enabled);
        codeField.setEnabled(enabled);
        EventDefinition def = (EventDefinition)defTable.getSelectedRecord();     
        if (def != null) { 
            decodeField.setText(def.getDecoder());
            zoneField.setText(def.getCode());
            cccField.setText(def.getZone());
            codeField.setText(def.getIdent());
            nameField.setText(def.getDescription());
            typeCombo.setSelectedIndex(ComboItem.indexOfId(typeCombo, def.getType()));
    } else { 
    decodeField.setText("00");    
    zoneField.setText("00");    
    typeCombo.setSelectedIndex(-1);        
    cccField.setText("000");    
    codeField.setText("00");    
    nameField.setText("");    
    }      
    // updateButtons enables save, and the setSaveEnabled(false) after it turns save off again, so
    // save stays off until the user types or changes the type.
    updateButtons(def);
    setBusy(false);
    setSaveEnabled(false); 
    }
    
    /**
     * Ident type 0 gets items with ids 1 to 8 and type 1 gets ids 1 to 3, each labelled by
     * EventDefinition.labelFor(type, id); any other type leaves the combo empty.
     */
    private void fillTypeCombo() {
        typeCombo.removeAllItems();
        switch(currentPattern.getIdentType()) {
            case 0:
                ComboItem item;
                item = new ComboItem(1, EventDefinition.labelFor(0, 1));
                typeCombo.addItem(item);
                item = new ComboItem(2, EventDefinition.labelFor(0, 2));
                typeCombo.addItem(item);  
                item = new ComboItem(3, EventDefinition.labelFor(0, 3));
                typeCombo.addItem(item);
                item = new ComboItem(4, EventDefinition.labelFor(0, 4));
                typeCombo.addItem(item);
                item = new ComboItem(5, EventDefinition.labelFor(0, 5));
                typeCombo.addItem(item);
                item = new ComboItem(6, EventDefinition.labelFor(0, 6));
                typeCombo.addItem(item);
                item = new ComboItem(7, EventDefinition.labelFor(0, 7));
                typeCombo.addItem(item);
                item = new ComboItem(8, EventDefinition.labelFor(0, 8));
                typeCombo.addItem(item);
                break;
            case 1:
                item = new ComboItem(1, EventDefinition.labelFor(1, 1));
                typeCombo.addItem(item);
                item = new ComboItem(2, EventDefinition.labelFor(1, 2));
                typeCombo.addItem(item);
                item = new ComboItem(3, EventDefinition.labelFor(1, 3));
                typeCombo.addItem(item);
                break;
            default:
                break;
        }        
    }

    /**
     * Load and save depend only on the ident type (0 or 1), while delete and repeat depend only on
     * whether a definition was passed in.
     */
    public void updateButtons(EventDefinition def) {
        boolean selected = (def != null);
        boolean enabled;
        switch(currentPattern.getIdentType()) {
            case 0:
            case 1:
                enabled = true; break;
            case 3:
                enabled = false; break;
            default:
                enabled = false;
        }
        loadButton.setEnabled(enabled);
        saveButton.setEnabled(enabled);
        deleteButton.setEnabled(selected);
        repeatButton.setEnabled(selected);  
        
        // Clear button is enabled only when the table has more than one row
        if (defTable.getRowCount() > 1) clearButton.setEnabled(true);
        else clearButton.setEnabled(false); 
        
    }
     
    /**
     * Returns the first record for which isDuplicate returns false, the same test isUnique uses,
     * so both methods agree on what counts as a clash. The result is null when there is none.
     */
    public EventDefinition findConflict(EventDefinition def) {
        int count = defTable.getRecordCount();
        for (int i = 0; i < count; i++) {
            EventDefinition compared = (EventDefinition) defTable.getRecord(i);
            if (!def.isDuplicate(compared, def))
            return compared;
        }
        return null;
    }

    
    /**
     * Scans every table record and stops at the first clash; an empty table always gives true.
     */
    public boolean isUnique(EventDefinition def, EventDefinition key) {
        boolean match = true;
        int count = defTable.getRecordCount();
        for (int i = 0; i < count; i++) {
            EventDefinition compared = (EventDefinition) defTable.getRecord(i);
            if (!def.isDuplicate(compared, key)) {
                match = false; break;
            }
        }        
        return match;        
    }
    
    public StationRecord getCurrentPattern() {
        return currentPattern;
    }

    
    /**
     * Substitutes an empty StationRecord for null so that currentPattern is never null. The help
     * id is reset here, and updateTypeLabel later sets the one for the ident type.
     */
    public void setPattern(StationRecord newPattern) {
        if (newPattern == null) {
            newPattern = new StationRecord();
        }
        currentPattern=newPattern;
        HelpSetter.setHelpId(this, "subscriber.ident.def_n");
    }


    public UserCodeCidPanel getUserPanel() {
        return userCodePanel;
    }

    public void setUserPanel(UserCodeCidPanel userPanel) {
        this.userCodePanel = userPanel;
    }
    
    /**
     * Only tag 1, the row listener used by the load and insert requests, is handled; other tags
     * return false.
     */
    @Override
    public boolean handleStrings(int tag, String[] strings) {
       boolean result = true;
       switch(tag) {
           case 1:
               handleLoaded(strings);
               break;
           default:
               result = false;
       }
       return result;
    }

    @Override
    public boolean handleBytes(int tag, byte[] bytes, Object supplement) {
        return false; 
    }

    @Override
    public boolean handleVector(int tag, Vector values) {
        return false;        
    }

    /**
     * REFRESH_CODE refills the form and with it clears the busy state; any other tag returns
     * false.
     */
    @Override
    public boolean handleFlag(int tag, boolean flag) {
        boolean result = true;
        switch(tag) {
            case REFRESH_CODE:
                fillForm();
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Always returns false, whatever the tag.
     */
    @Override
    public boolean handleObjects(int tag, Object[] objects) {
        int index = 1;
        switch(tag) {
            default:
                return false;
        }
    }

    public MapEditorPanel getDataListener() {
        return dataListener;
    }

    public void setDataListener(MapEditorPanel dataListener) {
        this.dataListener = dataListener;
    }

    public IdentPanel getActionHandler() {
        return actionHandler;
    }

    public void setActionHandler(IdentPanel actionHandler) {
        this.actionHandler = actionHandler;
    }

    
    private javax.swing.JButton clearButton;
    private javax.swing.JFormattedTextField cccField;
    private javax.swing.JFormattedTextField codeField;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel decodeLabel;
    private javax.swing.JFormattedTextField decodeField;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JButton loadButton;
    private javax.swing.JLabel typeNameLabel;
    private javax.swing.JFormattedTextField nameField;
    private javax.swing.JButton repeatButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JComboBox typeCombo;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JPanel topPanel;
    private javax.swing.JFormattedTextField zoneField;
    private javax.swing.JLabel zoneLabel;    
}
