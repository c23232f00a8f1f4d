package SOLVANO;

import Graphics.FileChooser;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.HistoryRecord;
import STAM.Messages;
import STAM.Settings;
import STAM.model.Employee;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import SyriNia.DataTable;
import SyriNia.MaximizableFrame;

import app.db.AbonentDao;
import app.db.ArchiveEventDao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import static app.config.Messages.translateScoped;

/**
 * Lista abonentów: przeglądanie, wyszukiwanie, nowy abonent, edycja (SubscriberEditorFrame),
 * usuwanie (archiwizacja), eksport CSV oraz eksport i import abonentów z ich ustawieniami.
 */
public class SubscriberFrame extends MaximizableFrame {

    private Dokument document;
    private Employee employee = new Employee();
    private final CommandDispatcher dispatcher = new CommandDispatcher(this);
    private DataTable subTable;
    private DefaultListModel detailsModel = new DefaultListModel();
    private JTextField searchField;
    private JCheckBox activeCheckBox, allCheckBox, detailsCheckBox;
    private JButton searchButton, clearButton, newButton, editButton, deleteButton, detailsButton,
            plansButton, refreshButton, csvButton, exportButton, importButton, closeButton;
    private JScrollPane tableScroll, detailsScroll;
    private JPanel searchPanel, buttonPanel;

    public SubscriberFrame(Dokument document) {
        super(Messages.getBundle().getString("Abonenci"), "Icony/Frame/frameEditSub.png");
        this.document = document;
        initComponents();
        bindKeys();
        setLocation(getCenteredLocation());
    }

    private void initComponents() {
        searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        searchField = new JTextField(20);
        searchButton = new JButton(translateScoped("button", "szukaj"));
        clearButton = new JButton(translateScoped("button", "czysc"));
        activeCheckBox = new JCheckBox(Messages.getBundle().getString("Aktywny"));
        allCheckBox = new JCheckBox(Messages.getBundle().getString("Wszystkie"));
        detailsCheckBox = new JCheckBox(Messages.getBundle().getString("Identyfikatory"), true);
        subTable = new DataTable(Subscriber.getColumnNames(), Subscriber.getColumnClasses(), Subscriber.getColumnEditable());
        subTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tableScroll = new JScrollPane(subTable);
        detailsScroll = new JScrollPane(new JList(detailsModel));
        newButton = new JButton(translateScoped("button", "dodaj"));
        editButton = new JButton(translateScoped("button", "edycja"));
        deleteButton = new JButton(translateScoped("button", "usun"));
        detailsButton = new JButton(Messages.getBundle().getString("Szczegoly"));
        plansButton = new JButton(translateScoped("button", "plany"));
        refreshButton = new JButton(Messages.getBundle().getString("Odswiez"));
        csvButton = new JButton("CSV");
        exportButton = new JButton(Messages.getBundle().getString("Export_do_pliku_danych_abonentow"));
        importButton = new JButton(Messages.getBundle().getString("Import_z_pliku_danych_abonentow"));
        closeButton = new JButton(translateScoped("button", "zamknij"));

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new SubscriberWindowOpenedAdapter(this));

        searchField.addActionListener(new SubscriberSecondaryActionListener(this));
        searchField.addKeyListener(new SubscriberKeyReleasedAdapterA(this));
        searchButton.addActionListener(new SubscriberPrimaryActionListener(this));
        clearButton.addActionListener(new CardListRefreshListener(this));
        activeCheckBox.addItemListener(new SubscriberItemStateListener(this));
        allCheckBox.addItemListener(new CardListSelectListener(this));
        detailsCheckBox.addItemListener(new CardListToggleListener(this));
        searchPanel.add(searchField);
        searchPanel.add(searchButton);
        searchPanel.add(clearButton);
        searchPanel.add(activeCheckBox);
        searchPanel.add(allCheckBox);
        searchPanel.add(detailsCheckBox);
        getContentPane().add(searchPanel, BorderLayout.NORTH);

        subTable.setFilterValues(new Object[0]);
        subTable.addMouseListener(new SubscriberMouseReleasedAdapter(this));
        subTable.addKeyListener(new SubscriberKeyReleasedAdapterB(this));
        getContentPane().add(tableScroll, BorderLayout.CENTER);
        detailsScroll.setPreferredSize(new java.awt.Dimension(180, 100));
        getContentPane().add(detailsScroll, BorderLayout.EAST);

        newButton.addActionListener(new SubscriberNewListener(this));
        editButton.addActionListener(new SubscriberEditListener(this));
        deleteButton.addActionListener(new SubscriberDeleteListener(this));
        detailsButton.addActionListener(new SubscriberDetailsListener(this));
        plansButton.addActionListener(new SubscriberPlansListener(this));
        refreshButton.addActionListener(new SubscriberRefreshListener(this));
        csvButton.addActionListener(new SubscriberExportListener(this));
        exportButton.addActionListener(new SubscriberToolbarListener(this));
        importButton.addActionListener(new CardListButtonListener(this));
        closeButton.addActionListener(new CardListActionListener(this));
        for (JButton b : new JButton[]{newButton, editButton, deleteButton, detailsButton, plansButton,
                refreshButton, csvButton, exportButton, importButton, closeButton}) {
            buttonPanel.add(b);
        }
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Insert: nowy, Enter w tabeli: edycja, Delete: usuwanie, Escape: zamknięcie okna.
     */
    private void bindKeys() {
        Object[][] keys = {{"INSERT", new SubscriberLoadAction(this)}, {"ENTER", new SubscriberSaveAction(this)},
            {"DELETE", new SubscriberRefreshAction(this)}, {"ESCAPE", new SubscriberClearAction(this)}};
        for (Object[] k : keys) {
            subTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke((String) k[0]), k[0]);
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke((String) k[0]), k[0]);
            subTable.getActionMap().put(k[0], (AbstractAction) k[1]);
            getRootPane().getActionMap().put(k[0], (AbstractAction) k[1]);
        }
    }

    /**
     * Wczytuje listę od nowa: wiersze przychodzą przez CommandDispatcher (kod 2), a po ostatnim
     * kod 100 oddaje fokus tabeli.
     */
    private void load() {
        setBusy(true);
        subTable.getRecords().clear();
        subTable.refreshTable();
        DbRequest request = new DbRequest();
        request.setRequestType(DbRequest.TYPE_QUERY);
        request.setArgs(AbonentDao.searchSql(searchField.getText().trim()));
        request.setListener(dispatcher, 2);
        request.setRefreshListener(dispatcher, 100);
        document.sendRequest(request, this);
    }

    public void addRow(String[] row) {
        Subscriber sub = new Subscriber(row);
        // An unticked active box is stored as group id 1 (SubscriberEditorFrame).
        if (!activeCheckBox.isSelected() || sub.getGroupId() != 1) {
            subTable.addRecord(sub);
        }
    }

    /**
     * Świeży wiersz abonenta (kod 1) zastępuje wiersz listy i otwiera edytor.
     */
    public void selectSubscriber(Subscriber sub) {
        Subscriber old = findRecord(sub.getAbonentId());
        if (old != null) {
            subTable.updateRecord(sub, old.getRowCount());
        }
        SubscriberEditorFrame editor = new SubscriberEditorFrame(this, sub, document, true);
        document.getSubscriberEditors().add(editor);
    }

    public void onWindowFocus() {
        setBusy(false);
        subTable.requestFocusInWindow();
        refreshDetails();
    }

    public void clearSubSelection() {
        subTable.clearSelection();
        refreshDetails();
    }

    /**
     * Pokazuje identyfikatory zaznaczonego abonenta i ustawia przyciski według zaznaczenia oraz
     * uprawnień.
     */
    public void refreshDetails() {
        Subscriber sub = getSelected();
        detailsModel.clear();
        if (sub != null) {
            for (Object o : document.stationsFor(sub.getAbonentId())) {
                StationRecord st = (StationRecord) o;
                detailsModel.addElement(st.getStationIdHex() + "  " + st.getIdentTypeLabel());
            }
        }
        newButton.setEnabled(employee.canView());
        importButton.setEnabled(employee.canView());
        editButton.setEnabled(sub != null && employee.canEdit());
        deleteButton.setEnabled(sub != null && employee.canDelete());
        detailsButton.setEnabled(sub != null);
        plansButton.setEnabled(sub != null);
    }

    public void applyPermissions(Employee employee) {
        this.employee = employee;
        refreshDetails();
    }

    public void refresh() {
        refreshDetails();
    }

    /**
     * Zmiana abonenta od serwera; numer niedodatni oznacza abonenta zarchiwizowanego.
     */
    public void updateRow(Subscriber sub) {
        Subscriber old = findRecord(sub.getAbonentId());
        if (old != null && sub.getAbonentNumber() <= 0) {
            subTable.deleteRecord(old);
        } else if (old != null) {
            subTable.updateRecord(sub, old.getRowCount());
        } else if (sub.getAbonentNumber() > 0 && isShowing()) {
            subTable.addRecord(sub);
        }
        refreshDetails();
    }

    private Subscriber findRecord(int abonentId) {
        for (Object o : subTable.getRecords()) {
            if (((Subscriber) o).getAbonentId() == abonentId) {
                return (Subscriber) o;
            }
        }
        return null;
    }

    private Subscriber getSelected() {
        return (Subscriber) subTable.getSelectedRecord();
    }

    public DataTable getSubTable() {
        return subTable;
    }

    public void closeWindow() {
        dispose();
    }

    /**
     * Nowy abonent (numer -1) dostaje wiersz listy, który edytor zastępuje po zapisie.
     */
    public void startNewSubscriber() {
        if (!newButton.isEnabled()) {
            return;
        }
        Subscriber sub = new Subscriber();
        sub.setAbonentNumber(-1);
        sub.setName("");
        subTable.addRecord(sub);
        document.getSubscriberEditors().add(new SubscriberEditorFrame(this, sub, document, false));
    }

    /**
     * Otwarty już edytor wraca na wierzch; inaczej abonent jest blokowany (START) i pobierany od
     * nowa, a edytor otwiera selectSubscriber.
     */
    public void startEdit() {
        Subscriber sub = getSelected();
        if (sub == null || !editButton.isEnabled()) {
            return;
        }
        for (Object o : document.getSubscriberEditors()) {
            if (((SubscriberEditorFrame) o).getRowCount() == sub.getAbonentId()) {
                ((SubscriberEditorFrame) o).toFront();
                return;
            }
        }
        if (new AbonentDao().sendStartStop(true, sub.getAbonentId())) {
            DbRequest request = new DbRequest();
            request.setRequestType(DbRequest.TYPE_1001);
            request.setArgs(Subscriber.buildSelectQuery(sub.getAbonentId()));
            request.setListener(dispatcher, 1);
            document.sendRequest(request, this);
        }
    }

    /**
     * Usunięcie archiwizuje abonenta (numer ujemny) i zapisuje to w historii.
     */
    public void startDelete() {
        Subscriber sub = getSelected();
        if (sub == null || !deleteButton.isEnabled()) {
            return;
        }
        Object[] options = {Messages.getBundle().getString("Tak"), Messages.getBundle().getString("Nie")};
        String msg = String.format("%s\n%s", sub.getName(), Messages.getBundle().getString("Czy_chcesz_kontynuowac"));
        if (JOptionPane.showOptionDialog(this, msg, Messages.getBundle().getString("Usuwanie_danych"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]) != JOptionPane.YES_OPTION) {
            return;
        }
        new AbonentDao().archive(sub);
        HistoryRecord item = new HistoryRecord();
        item.logDeleteSubscriber(sub, document.getEmployee());
        new ArchiveEventDao().refreshEvent(item);
        // The server's change of the subscriber (updateRow) has taken the row off already.
        if (findRecord(sub.getAbonentId()) != null) {
            subTable.deleteRecord(sub);
        }
        refreshDetails();
    }

    void onNewClicked(ActionEvent e) {
        startNewSubscriber();
    }

    void onEditClicked(ActionEvent e) {
        startEdit();
    }

    void onDeleteClicked(ActionEvent e) {
        startDelete();
    }

    /**
     * Historia zdarzeń zaznaczonego abonenta.
     */
    void onDetailsClicked(ActionEvent e) {
        document.openFilter(TableFrame.createOptions(getSelected().getAbonentId()));
    }

    void onPlansClicked(ActionEvent e) {
        new PlanFrame(this, getSelected().getAbonentId(), document, this, false).setVisible(true);
    }

    void onRefresh(ActionEvent e) {
        load();
    }

    void onSearch(ActionEvent e) {
        load();
    }

    void onClearSearch(ActionEvent e) {
        searchField.setText("");
        load();
    }

    void onActiveToggled(ItemEvent e) {
        load();
    }

    void onSelectAll(ItemEvent e) {
        if (allCheckBox.isSelected()) {
            subTable.selectAll();
        } else {
            clearSubSelection();
        }
    }

    void onDetailsToggled(ItemEvent e) {
        detailsScroll.setVisible(detailsCheckBox.isSelected());
        validate();
    }

    void onKeyReleased(KeyEvent e) {
        if (e.getSource() == subTable) {
            refreshDetails();
        }
    }

    void onMouseReleased(MouseEvent e) {
        refreshDetails();
        if (e.getClickCount() == 2) {
            startEdit();
        }
    }

    void onWindowOpened(WindowEvent e) {
        load();
    }

    /**
     * Eksport zaznaczonych (bez zaznaczenia: wszystkich) abonentów do pliku CSV.
     */
    void onExport(ActionEvent e) {
        File file = chooseFile(csvButton.getText(), "csv", true);
        if (file != null) {
            new ExportCsvThread(this, file, getRecordsToExport()).start();
        }
    }

    /**
     * Eksport abonentów razem z ich ustawieniami (ExportBundle).
     */
    void onExportAll(ActionEvent e) {
        File file = chooseFile(exportButton.getText(), null, true);
        if (file != null) {
            new SaveDatabaseThread(this, file, getRecordsToExport()).start();
        }
    }

    void onImport(ActionEvent e) {
        File file = chooseFile(importButton.getText(), null, false);
        if (file != null) {
            new LoadDatabaseThread(this, file).start();
        }
    }

    private List getRecordsToExport() {
        List records = subTable.getSelectedRecords();
        return records.isEmpty() ? subTable.getRecords() : records;
    }

    private File chooseFile(String title, String extension, boolean save) {
        FileChooser chooser = new FileChooser(title, Settings.getInstance().getString("Import_export_path"));
        if (extension != null) {
            chooser.addFileEx(extension);
        }
        int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        if (result != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        Settings.getInstance().setString("Import_export_path", chooser.getCurrentDirectory().getPath());
        return chooser.getSelectedFile();
    }
}
