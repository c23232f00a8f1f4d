package SOLVANO;

import Java.AnimatedIcon;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.Messages;
import STAM.Settings;
import STAM.model.Employee;
import STAM.model.EventRecord;
import STAM.model.StationRecord;
import STAM.model.Subscriber;
import STAM.model.TestRecord;
import STAM.model.ZoneDef;

import SyriNia.DragListener;
import SyriNia.FilterableList2;
import SyriNia.MaximizableFrame;
import SyriNia.Positionable;
import SyriNia.TableCell;

import app.db.AbonentDao;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import static app.config.Messages.translateScoped;

/**
 * Tablica stanów: jedna komórka TableCell na abonenta, stan alarmów, awarii, stref lub testów
 * (zakładki 1-4), rozmiar komórek 1-3, widok zwykły (1: komórki według kolejności) lub mapa
 * systemu (2: komórki w dowolnych miejscach), przeciąganie komórek, wyszukiwanie i okno
 * abonenta (TableFrame). Tu też są bieżące listy zdarzeń, stref i testów.
 */
public class StatusBoardFrame extends MaximizableFrame implements DragListener {

    private static final String LAYOUT_KEY = "Table_frame_layout";

    public final String textSub1 = text("sub_1"), textSub2 = text("sub_2"), textAlarm1 = text("alarm_1"),
            textAlarm2 = text("alarm_2"), textFailure1 = text("failure_1"), textFailure2 = text("failure_2"),
            textFailure3 = text("failure_3"), textFailure4 = text("failure_4"), textTest1 = text("test_1"),
            textTest2 = text("test_2"), textTest3 = text("test_3"), textTest4 = text("test_4"), textTest5 = text("test_5"),
            textZone1 = text("zone_1"), textZone2 = text("zone_2"), textZone3 = text("zone_3"), textZone4 = text("zone_4"),
            textZone1Alt = text("zone_1a"), textZone2Alt = text("zone_2a"), textZone3Alt = text("zone_3a"),
            textZone4Alt = text("zone_4a");

    JPanel cellsPanel;
    /** 1: komórki według kolejności, 2: komórki w dowolnych miejscach na mapie systemu. */
    int layoutMode;

    private Dokument document;
    private final FilterableList2 eventFilter = new FilterableList2(), zoneFilter = new FilterableList2(),
            testFilter = new FilterableList2();
    private final ArrayList cells = new ArrayList();
    private final DefaultListModel board = new DefaultListModel();
    private final StatusCallback tableHandler = new StatusCallback(this);
    private int sizeMode, tabMode = 1;
    private boolean emptyVisible, locked, modified, dragCancelled;
    private TableCell selectedCell, draggedCell;
    private ImageIcon systemMap;
    private JPopupMenu cellPopup;
    private JToolBar toolBar;
    private JToggleButton[] modeButtons, sizeButtons;
    private JToggleButton mapButton;
    private JCheckBox emptyCheckBox;
    private JButton searchButton, refreshButton, sortButton, printButton, exportButton, importButton,
            guardXButton, configButton, serviceButton;
    private JScrollPane scrollPane;
    private JPanel gridPanel;
    private JLabel mapLabel;

    public StatusBoardFrame(Dokument document) {
        super(Messages.getBundle().getString("Tablica_stanow"), "Icony/Frame/frameTable.png");
        this.document = document;
        Settings settings = Settings.getInstance();
        sizeMode = settings.getInt("Table_frame_object_size_mode");
        layoutMode = settings.getInt("Table_frame_view");
        emptyVisible = settings.getBoolean("Table_frame_empty_object_visible");
        initComponents();
        bindKeys();
        settings.addListener(new TableFramePropertyListener(this));
        setSize(settings.getDimension("Table_frame_size"));
        setLocation(settings.getPoint("Table_frame_position"));
    }

    private static String text(String key) {
        return translateScoped("dialog_tablica", key);
    }

    private static String bundle(String key) {
        return Messages.getBundle().getString(key);
    }

    private void initComponents() {
        toolBar = new JToolBar();
        ButtonGroup modeGroup = new ButtonGroup(), sizeGroup = new ButtonGroup();
        modeButtons = new JToggleButton[]{new JToggleButton(bundle("Alarmy")), new JToggleButton(bundle("Awarie")),
            new JToggleButton(bundle("Strefy")), new JToggleButton(bundle("Transmisje_testowe"))};
        sizeButtons = new JToggleButton[]{new JToggleButton(bundle("Male")), new JToggleButton(bundle("Normalny")),
            new JToggleButton(bundle("Duze"))};
        mapButton = new JToggleButton(bundle("Mapa"), layoutMode == 2);
        emptyCheckBox = new JCheckBox(bundle("Widoczne_puste_obiekty"), emptyVisible);
        searchButton = new JButton(translateScoped("button", "szukaj"));
        refreshButton = new JButton(bundle("Odswiez"));
        sortButton = new JButton(bundle("Lp"));
        printButton = new JButton(translateScoped("button", "drukuj"));
        exportButton = new JButton(bundle("Zapisz"));
        importButton = new JButton(bundle("Przegladaj"));
        guardXButton = new JButton(bundle("GuardX"));
        configButton = new JButton(bundle("Konfiguracja"));
        serviceButton = new JButton(bundle("Lista_obiektow"));
        cellPopup = new JPopupMenu();
        cellsPanel = new JPanel();
        gridPanel = new JPanel(new BorderLayout());
        mapLabel = new JLabel();
        scrollPane = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        addWindowListener(new TableFrameWindowListener(this));
        addComponentListener(new TableFrameComponentListener(this));
        addComponentListener(new ResizeAdapter(this));

        modeButtons[0].setSelected(true);
        sizeButtons[sizeMode - 1].setSelected(true);
        for (int i = 0; i < 4; i++) {
            modeGroup.add(modeButtons[i]);
            modeButtons[i].addItemListener(new TableFrameModeListener(this));
            toolBar.add(modeButtons[i]);
        }
        toolBar.addSeparator();
        for (int i = 0; i < 3; i++) {
            sizeGroup.add(sizeButtons[i]);
            sizeButtons[i].addItemListener(new TableFrameSizeListener(this));
            toolBar.add(sizeButtons[i]);
        }
        toolBar.addSeparator();
        mapButton.addItemListener(new TableFrameViewListener(this));
        mapButton.setVisible(Dokument.appVersion());
        toolBar.add(mapButton);
        emptyCheckBox.addItemListener(new TableFrameEmptyListener(this));
        toolBar.add(emptyCheckBox);
        toolBar.addSeparator();
        searchButton.addActionListener(new TableFrameSearchListener(this));
        refreshButton.addActionListener(new TableFrameRefreshListener(this));
        sortButton.addActionListener(new TableFrameSortListener(this));
        printButton.addActionListener(new TableFramePrintListener(this));
        exportButton.addActionListener(new TableFrameExportListener(this));
        importButton.addActionListener(new TableFrameImportListener(this));
        guardXButton.addActionListener(new ToolbarActionListener(this));
        configButton.addActionListener(new ToolbarActionListener(this));
        serviceButton.addActionListener(new ToolbarActionListener(this));
        for (JButton b : new JButton[]{searchButton, refreshButton, sortButton, printButton, exportButton,
                importButton, guardXButton, configButton, serviceButton}) {
            toolBar.add(b);
        }
        getContentPane().add(toolBar, BorderLayout.NORTH);

        Object[][] items = {{"Szczegoly", new TableFrameOpenListener(this)}, {"Manipulator", new TableFrameEditListener(this)},
            {"Historia_zdarzen", new TableFrameFilterListener(this)}, {"Serwis", (java.awt.event.ActionListener) this::onService},
            {"Usun", new TableFrameDeleteListener(this)}};
        for (Object[] item : items) {
            JMenuItem menuItem = new JMenuItem(bundle((String) item[0]));
            menuItem.addActionListener((java.awt.event.ActionListener) item[1]);
            cellPopup.add(menuItem);
        }
        // Menu komórki pokazuje Swing (setComponentPopupMenu), a wtedy prawy przycisk nie dochodzi
        // do PopupDragRecognizer: komórkę, na której otwarto menu, zaznacza się tutaj.
        cellPopup.addPropertyChangeListener("visible", e -> {
            if (cellPopup.getInvoker() instanceof TableCell) {
                cellClicked((TableCell) cellPopup.getInvoker());
            }
        });

        cellsPanel.addMouseListener(new TableFrameClickListener(this));
        new DropTarget(cellsPanel, new PanelDropTarget(this, cellsPanel));
        mapLabel.setLayout(new BorderLayout());
        mapLabel.setVerticalAlignment(JLabel.TOP);
        mapLabel.setHorizontalAlignment(JLabel.LEFT);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        JList boardList = new JList(board);
        boardList.setVisibleRowCount(3);
        getContentPane().add(new JScrollPane(boardList), BorderLayout.SOUTH);
    }

    /**
     * Ctrl+O wczytuje zapisany układ, Ctrl+S go zapisuje, F2 edytuje abonenta, F5 odświeża
     * układ, Delete odpina komórkę, Ctrl+Delete czyści komunikaty, F3 przechodzi do następnej
     * komórki.
     */
    private void bindKeys() {
        Object[][] keys = {{"ctrl O", new OpenAction(this)}, {"ctrl S", new SaveAction(this)}, {"F2", new RenameAction(this)},
            {"F5", new RefreshAction(this)}, {"DELETE", new StatusBoardDeleteAction(this)}, {"ctrl DELETE", new ClearAction(this)},
            {"F3", new TableFrameNextAction(this)}};
        for (Object[] key : keys) {
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke((String) key[0]), key[0]);
            getRootPane().getActionMap().put(key[0], (AbstractAction) key[1]);
        }
    }

    //----------- Dane: abonenci, zdarzenia, strefy, testy -----------------------------

    /**
     * Po zalogowaniu: abonenci (kod 3, na końcu 100 nakłada zapisany układ) i obraz mapy systemu
     * (kod 6).
     */
    public void update() {
        DbRequest request = new DbRequest();
        request.setRequestType(DbRequest.TYPE_QUERY);
        request.setArgs(AbonentDao.selectAllSql());
        request.setListener(tableHandler, StatusCallback.MSG_SHOW_ITEM);
        request.setRefreshListener(tableHandler, StatusCallback.MSG_REFRESH);
        document.sendRequest(request, null);
        request = new DbRequest();
        request.setRequestType(DbRequest.TYPE_1001);
        request.setArgs("SELECT data FROM Maps WHERE abonent_id=0 ORDER BY id LIMIT 1;");
        request.setListener(tableHandler, StatusCallback.MSG_SHOW_STATUS);
        document.sendRequest(request, null);
    }

    public StatusCallback getTableHandler() {
        return tableHandler;
    }

    public void reload() {
        for (Object o : cells) {
            ((TableCell) o).closeWindows();
        }
        cells.clear();
        selectedCell = null;
        refresh();
        update();
    }

    /**
     * Po wczytaniu abonentów nakładany jest zapisany układ.
     */
    public void refreshStatus() {
        applyLayout(Settings.getInstance().getString(LAYOUT_KEY));
    }

    public void showItem(String[] row) {
        subscriberChanged(new Subscriber(row));
    }

    public void showDetail(String[] row) {
        refreshIdentifier(new StationRecord(row));
    }

    public void showEvent(String[] row) {
        eventReceived(new EventRecord(row));
    }

    /**
     * Pole 0 nie jest używane; reszta trafia jako wiersz komunikatu na dole okna.
     */
    public void showAlert(String[] row) {
        board.addElement(String.join(" ", Arrays.copyOfRange(row, 1, row.length)));
    }

    public void showStatus(byte[] image) {
        updateSystemMap(image);
    }

    public void showZone(ZoneDef zone) {
        Object old = zoneFilter.findFirstWith(new Object[]{zone.getId(), zone.getName()});
        if (old != null) {
            zoneFilter.remove(old);
        }
        zoneFilter.add(zone);
        refreshStation(zone.getId());
    }

    public void showTestRecord(TestRecord test) {
        Object old = testFilter.findFirstWith(new Object[]{test.getRecordId(), test.getTimeMode(), test.getDuration()});
        if (old != null) {
            testFilter.remove(old);
        }
        testFilter.add(test);
        refreshStation(test.getRecordId());
    }

    private void refreshStation(int ident) {
        StationRecord station = document.getStationById(ident);
        TableCell cell = station == null ? null : findCell(station.getAbonentId());
        if (cell != null) {
            cell.updateIcon(null);
        }
    }

    /**
     * Zdarzenie obsłużone (status 2) wypada z listy bieżących zdarzeń.
     */
    public void eventReceived(EventRecord event) {
        Object old = eventFilter.findFirstWith(new Object[]{event.getId()});
        if (old != null) {
            eventFilter.remove(old);
        }
        if (event.getStatus() != 2) {
            eventFilter.add(event);
        }
        TableCell cell = findCell(event.getAbonentId());
        if (cell != null) {
            cell.updateIcon(event);
        }
    }

    /**
     * Abonent z numerem niedodatnim (zarchiwizowany) znika z tablicy.
     */
    public void subscriberChanged(Subscriber subscriber) {
        TableCell cell = findCell(subscriber.getAbonentId());
        if (subscriber.getAbonentNumber() <= 0) {
            if (cell != null) {
                cell.closeWindows();
                cells.remove(cell);
                refresh();
            }
        } else if (cell != null) {
            cell.setEntry(subscriber);
        } else {
            cells.add(new TableCell(subscriber, document, this, cellsPanel, cellPopup));
            if (isShowing()) {
                refresh();
            }
        }
    }

    /**
     * Wołane przed zmianą pól identyfikatora, więc station ma jeszcze stary numer.
     */
    public void identifierChanged(StationRecord station, int newIdent, int identType) {
        for (Object o : zoneFilter) {
            if (((ZoneDef) o).getId() == station.getStationId()) {
                ((ZoneDef) o).setId(newIdent);
            }
        }
        for (Object o : testFilter) {
            if (((TestRecord) o).getRecordId() == station.getStationId()) {
                ((TestRecord) o).setRecordId(newIdent);
            }
        }
    }

    public void removeIdentifier(StationRecord station) {
        zoneFilter.removeAll(zoneFilter.findAllWith(station.getStationId()));
        testFilter.removeAll(testFilter.findAllWith(station.getStationId()));
    }

    public void refreshIdentifier(StationRecord station) {
        TableCell cell = findCell(station.getAbonentId());
        if (cell != null) {
            cell.showPopupTab(4);
        }
    }

    public void setRecord(EventRecord record) {
        for (Object o : cells) {
            ((TableCell) o).updateIcon(record);
        }
    }

    public void applyEmployee(Employee employee) {
        locked = !employee.canEdit();
        for (Object o : cells) {
            if (((TableCell) o).getDragHandler() != null) {
                ((TableCell) o).getDragHandler().setEnabled(!locked);
            }
        }
    }

    public FilterableList2 getEventFilter() {
        return eventFilter;
    }

    public FilterableList2 getZoneFilter() {
        return zoneFilter;
    }

    public FilterableList2 getTestFilter() {
        return testFilter;
    }

    @Override
    public void close() {
        for (Object o : cells) {
            ((TableCell) o).closeWindows();
        }
        cells.clear();
        eventFilter.clear();
        zoneFilter.clear();
        testFilter.clear();
        board.clear();
        selectedCell = null;
        super.close();
    }

    //----------- Wygląd -----------------------------

    public int getSizeMode() {
        return sizeMode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public int getViewMode() {
        return layoutMode;
    }

    public int getFilterVisibility() {
        return emptyVisible ? 1 : 0;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setObjectSizeMode(int mode) {
        if (mode == sizeMode) {
            return;
        }
        sizeMode = mode;
        sizeButtons[mode - 1].setSelected(true);
        for (Object o : cells) {
            TableCell cell = (TableCell) o;
            cell.setSizeMode(mode);
            cell.updateText();
            cell.setAnchor(cell.getAnchor());
        }
        refresh();
    }

    public void setViewMode(int mode) {
        layoutMode = mode;
        mapButton.setSelected(mode == 2);
        refresh();
    }

    public void setEmptyObjectsVisible(boolean visible) {
        emptyVisible = visible;
        emptyCheckBox.setSelected(visible);
        refresh();
    }

    public void updateSystemMap(byte[] image) {
        systemMap = image == null ? null : new ImageIcon(image);
        if (layoutMode == 2) {
            refresh();
        }
    }

    public Icon getZoneIcon1Alt() { return zoneIcon(1, ""); }
    public Icon getZoneIcon2Alt() { return zoneIcon(2, ""); }
    public Icon getZoneIcon3Alt() { return zoneIcon(3, ""); }
    public Icon getZoneIcon4Alt() { return zoneIcon(4, ""); }
    public Icon getZoneIcon1AltSmall() { return zoneIcon(1, "s"); }
    public Icon getZoneIcon2AltSmall() { return zoneIcon(2, "s"); }
    public Icon getZoneIcon3AltSmall() { return zoneIcon(3, "s"); }
    public Icon getZoneIcon4AltSmall() { return zoneIcon(4, "s"); }

    private Icon zoneIcon(int zone, String small) {
        return AnimatedIcon.loadIcon("Icony/tableZone_" + zone + "a" + small + ".png");
    }

    /**
     * Buduje panel od nowa: w widoku zwykłym komórki w kolejności listy, a luki w numeracji
     * wypełniają puste obiekty (gdy są widoczne); na mapie komórki stoją w swoich punktach, nieprzypięte w rzędach
     * od góry.
     */
    public void refresh() {
        boolean map = layoutMode == 2;
        cellsPanel.removeAll();
        cellsPanel.setOpaque(!map);
        if (map) {
            cellsPanel.setLayout(null);
            mapLabel.setIcon(systemMap);
            mapLabel.setPreferredSize(systemMap == null ? scrollPane.getViewport().getSize() : null);
            mapLabel.add(cellsPanel, BorderLayout.CENTER);
            scrollPane.setViewportView(mapLabel);
        } else {
            onResized(null);
            gridPanel.add(cellsPanel, BorderLayout.NORTH);
            scrollPane.setViewportView(gridPanel);
        }
        int next = 1, free = 0;
        for (Object o : cells) {
            TableCell cell = (TableCell) o;
            int number = cell.getEntry().getAbonentNumber();
            for (; !map && emptyVisible && next < number; next++) {
                cellsPanel.add(new TableCell(next, document, this, cellsPanel));
            }
            next = Math.max(next, number + 1);
            cellsPanel.add(cell);
            if (map && !cell.isPinned()) {
                int columns = Math.max(1, scrollPane.getViewport().getWidth() / (cell.getWidth() + 2));
                cell.setAnchor(new Point(free % columns * (cell.getWidth() + 2), free / columns * (cell.getHeight() + 2)));
                free++;
            } else if (map) {
                cell.setAnchor(cell.getAnchor());
            }
        }
        cellsPanel.revalidate();
        cellsPanel.repaint();
    }

    //----------- Układ komórek (kolejność i punkty na mapie) -----------------------------

    private String getLayoutText() {
        StringBuilder text = new StringBuilder();
        for (Object o : cells) {
            TableCell cell = (TableCell) o;
            text.append(String.format("%d:%d:%d:%b;", cell.getEntry().getAbonentId(), cell.getAnchor().x,
                    cell.getAnchor().y, cell.isPinned()));
        }
        return text.toString();
    }

    /**
     * Tekst "id:x:y:przypięta;" na komórkę; komórki spoza tekstu idą na koniec.
     */
    private void applyLayout(String layout) {
        ArrayList ordered = new ArrayList();
        for (String item : layout.split(";")) {
            String[] f = item.split(":");
            TableCell cell = f.length == 4 ? findCell(Integer.parseInt(f[0])) : null;
            if (cell != null && !ordered.contains(cell)) {
                cell.setAnchor(new Point(Integer.parseInt(f[1]), Integer.parseInt(f[2])));
                cell.setPinned(Boolean.parseBoolean(f[3]));
                ordered.add(cell);
            }
        }
        for (Object o : cells) {
            if (!ordered.contains(o)) {
                ordered.add(o);
            }
        }
        cells.clear();
        cells.addAll(ordered);
        modified = false;
        refresh();
    }

    public void open() {
        refreshStatus();
    }

    public void save() {
        Settings.getInstance().setString(LAYOUT_KEY, getLayoutText());
        Settings.getInstance().save();
        modified = false;
    }

    /**
     * Nazwę (i pozostałe dane) abonenta zaznaczonej komórki zmienia się w jego edytorze, po
     * zablokowaniu abonenta (START), jak z listy abonentów.
     */
    public void rename() {
        if (selectedCell != null && new AbonentDao().sendStartStop(true, selectedCell.getEntry().getAbonentId())) {
            document.getSubscriberEditors().add(new SubscriberEditorFrame(document.getSubscriberFrame(),
                    selectedCell.getEntry(), document, true));
        }
    }

    /**
     * Odpina zaznaczoną komórkę od jej miejsca na mapie.
     */
    public void delete() {
        if (selectedCell != null && selectedCell.isPinned()) {
            selectedCell.setPinned(false);
            modified = true;
            refresh();
        }
    }

    /**
     * Komunikaty wyświetlane na dole okna (showAlert).
     */
    public DefaultListModel getBoard() {
        return board;
    }

    /** Abonenci wszystkich komórek (kopia). */
    public List getSubscribers() {
        return cells.stream().map(c -> ((TableCell) c).getEntry()).toList();
    }

    //----------- Zaznaczanie i wyszukiwanie -----------------------------

    public void cellClicked(TableCell cell) {
        if (selectedCell != null && selectedCell != cell) {
            selectedCell.setSelected(false);
        }
        cell.setSelected(true);
    }

    public void setSelectedCell(TableCell cell) {
        selectedCell = cell;
    }

    public TableCell getSelectedEntry() {
        return selectedCell;
    }

    public void selectEntry(TableCell cell) {
        cellClicked(cell);
        cellsPanel.scrollRectToVisible(cell.getBounds());
    }

    public TableCell findCell(int abonentId) {
        for (Object o : cells) {
            if (((TableCell) o).getEntry().getAbonentId() == abonentId) {
                return (TableCell) o;
            }
        }
        return null;
    }

    public int indexOf(int abonentId) {
        return cells.indexOf(findCell(abonentId));
    }

    public TableCell findByNumber(int number) {
        for (Object o : cells) {
            if (((TableCell) o).getEntry().getAbonentNumber() == number) {
                return (TableCell) o;
            }
        }
        return null;
    }

    /**
     * Szuka od wiersza row w przód (FORWARD) albo wstecz (BACKWARD) nazwy zawierającej tekst.
     */
    public TableCell findByName(String name, int row, int direction) {
        int step = direction == SearchDialog.BACKWARD ? -1 : 1;
        for (int i = row; i >= 0 && i < cells.size(); i += step) {
            TableCell cell = (TableCell) cells.get(i);
            if (cell.getEntry().getName().toLowerCase().contains(name.toLowerCase())) {
                return cell;
            }
        }
        return null;
    }

    public TableCell findByIdentifier(int ident) {
        StationRecord station = document.getStationById(ident);
        return station == null ? null : findCell(station.getAbonentId());
    }

    //----------- Przeciąganie (PanelDropTarget) -----------------------------

    /**
     * Obraz przeciągania rysuje samo źródło przeciągania.
     */
    @Override
    public void setDragImage(BufferedImage drawImage) {
    }

    @Override
    public void dragTo(Positionable image, Point mousePt) {
        setDragState((TableCell) image, mousePt);
    }

    /**
     * Jak MapEditorPanel.dragTo: przeciągana komórka przechodzi z panelu komórek do warstwy
     * przeciągania, a PanelDropTarget.drop wstawia ją z powrotem na nowe miejsce.
     */
    public void setDragState(TableCell cell, Point mousePt) {
        draggedCell = cell;
        dragCancelled = locked;
        if (cell != null) {
            getLayeredPane().add(cell, JLayeredPane.DRAG_LAYER);
        }
    }

    public TableCell getDraggedCell() {
        return draggedCell;
    }

    public boolean isDragCancelled() {
        return dragCancelled;
    }

    public void updateDrag() {
        if (draggedCell != null) {
            cellsPanel.scrollRectToVisible(draggedCell.getBounds());
        }
    }

    int indexOfCell(Component component) {
        return Arrays.asList(cellsPanel.getComponents()).indexOf(component);
    }

    Component cellAt(Point point) {
        Component component = cellsPanel.getComponentAt(point);
        return component == cellsPanel ? null : component;
    }

    /**
     * Po upuszczeniu w widoku zwykłym kolejność komórek bierze się z panelu.
     */
    void moveCell(TableCell cell, int index) {
        cells.clear();
        for (Component component : cellsPanel.getComponents()) {
            if (((TableCell) component).getEntry().getAbonentId() >= 0) {
                cells.add(component);
            }
        }
        modified = true;
        cellsPanel.revalidate();
    }

    void placeCell(TableCell cell) {
        selectEntry(cell);
    }

    //----------- Obsługa zdarzeń -----------------------------

    void onItemChanged(ItemEvent e) {
        Object source = e.getSource();
        boolean on = e.getStateChange() == ItemEvent.SELECTED;
        if (source == mapButton && (on ? 2 : 1) != layoutMode) {
            Settings.getInstance().setInt("Table_frame_view", on ? 2 : 1);
            setViewMode(on ? 2 : 1);
        } else if (source == emptyCheckBox && on != emptyVisible) {
            Settings.getInstance().setBoolean("Table_frame_empty_object_visible", on);
            setEmptyObjectsVisible(on);
        } else if (on) {
            for (int i = 0; i < 4; i++) {
                if (source == modeButtons[i]) {
                    tabMode = i + 1;
                    setRecord(null);
                } else if (i < 3 && source == sizeButtons[i]) {
                    Settings.getInstance().setInt("Table_frame_object_size_mode", i + 1);
                    setObjectSizeMode(i + 1);
                }
            }
        }
    }

    void onToolbarAction(ActionEvent e) {
        if (e.getSource() == configButton) {
            new BoardSettingsFrame(this, document);
        } else if (e.getSource() == serviceButton) {
            new SubscriberListDialog(this);
        } else if (selectedCell != null) {
            selectedCell.startWorker();
        }
    }

    void onOpen(ActionEvent e) {
        if (selectedCell != null) {
            selectedCell.openDetails();
        }
    }

    void onEdit(ActionEvent e) {
        if (selectedCell != null) {
            selectedCell.openEditor();
        }
    }

    /**
     * Tryb serwisowy abonenta zaznaczonej komórki do czasu podanego w oknie (pomoc "table.service").
     */
    void onService(ActionEvent e) {
        if (selectedCell != null) {
            ServiceTimeDialog dialog = new ServiceTimeDialog(this, selectedCell.getEntry());
            if (dialog.getResult() == ServiceTimeDialog.APPROVE) {
                dialog.submit();
            }
        }
    }

    void onFilter(ActionEvent e) {
        if (selectedCell != null) {
            document.openFilter(TableFrame.createOptions(selectedCell.getEntry().getAbonentId()));
        }
    }

    void onDelete(ActionEvent e) {
        delete();
    }

    void onSearch(ActionEvent e) {
        new SearchDialog(this);
    }

    void onRefresh(ActionEvent e) {
        reload();
    }

    /**
     * Przywraca kolejność według numerów abonentów.
     */
    void onSort(ActionEvent e) {
        cells.sort(Comparator.comparingInt(o -> ((TableCell) o).getEntry().getAbonentNumber()));
        modified = true;
        refresh();
    }

    void onPrint(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((g, format, page) -> {
            if (page > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            ((Graphics2D) g).translate(format.getImageableX(), format.getImageableY());
            cellsPanel.printAll(g);
            return Printable.PAGE_EXISTS;
        });
        try {
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), bundle("Blad_drukowania"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Zapis układu komórek do pliku.
     */
    void onExport(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(Settings.getInstance().getString("Import_export_path"));
        try {
            if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                Files.writeString(chooser.getSelectedFile().toPath(), getLayoutText());
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "IOError", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Wczytanie układu komórek z pliku.
     */
    void onImport(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(Settings.getInstance().getString("Import_export_path"));
        try {
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                applyLayout(Files.readString(chooser.getSelectedFile().toPath()));
                modified = true;
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "IOError", JOptionPane.ERROR_MESSAGE);
        }
    }

    void onNext() {
        if (!cells.isEmpty()) {
            selectEntry((TableCell) cells.get((cells.indexOf(selectedCell) + 1) % cells.size()));
        }
    }

    /**
     * Kliknięcie poza komórkami zdejmuje zaznaczenie.
     */
    void onClick(MouseEvent e) {
        if (selectedCell != null) {
            selectedCell.setSelected(false);
            selectedCell = null;
        }
    }

    void onComponentMoved(ComponentEvent e) {
        if (isVisible()) {
            Settings.getInstance().setPoint("Table_frame_position", getLocation());
        }
    }

    void onComponentShown(ComponentEvent e) {
        if (selectedCell != null) {
            selectedCell.getLabel().requestFocusInWindow();
        }
    }

    /**
     * Zapamiętuje rozmiar okna i dopasowuje liczbę kolumn widoku zwykłego do szerokości.
     */
    void onResized(ComponentEvent e) {
        if (e != null && isVisible()) {
            Settings.getInstance().setDimension("Table_frame_size", getSize());
        }
        if (layoutMode == 1) {
            int width = sizeMode == 1 ? TableCell.SMALL_WIDTH : sizeMode == 2 ? TableCell.LARGE_WIDTH : TableCell.objectWidth;
            cellsPanel.setLayout(new GridLayout(0, Math.max(1, (getWidth() - 30) / (width + 2)), 2, 2));
            cellsPanel.revalidate();
        }
    }

    void onWindowOpened(WindowEvent e) {
        refresh();
    }

    void onWindowClosing(WindowEvent e) {
        if (modified) {
            save();
        }
    }
}
