package SOLVANO;

import STAM.AppContext;
import STAM.ColorScheme;
import STAM.Dokument;
import STAM.Filter;
import STAM.ItemRegistry;
import STAM.Messages;
import STAM.ReportPrinter;
import STAM.Settings;
import STAM.WindowManager;
import STAM.model.EventRecord;
import STAM.model.StationRecord;

import SyriNia.EntryTablePanel;
import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;
import SyriNia.Panels.LogPanel;

import app.db.ArchiveEventDao;
import app.db.ReactionLoaderThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import static app.config.Messages.translateScoped;

/**
 * Historia zdarzeń: zakładki LogPanel (pierwsza to historia, dalsze to filtry z menu Filtr),
 * działania operatora na wybranym zdarzeniu, kolory i rozmiar czcionki listy, a pod zakładkami
 * reakcje wybranego zdarzenia.
 */
public class EventLogFrame extends MaximizableFrame {

    private Dokument document;
    private final ArrayList panels = new ArrayList();
    private LogPanel logPanel;
    private EventRecord shownEvent;
    private final EventSelectionListener selectionListener = new EventSelectionListener(this);
    private boolean loaded;
    private int filterCount;
    private JTabbedPane tabs;
    private JSplitPane splitPane;
    private EntryTablePanel entryPanel;
    private JMenuBar menuBar;
    private JMenu filtersMenu, eventMenu, viewMenu;
    private JPopupMenu eventPopup;

    public EventLogFrame(Dokument document) {
        super(Messages.getBundle().getString("Historia_zdarzen"), "Icony/Frame/frameHistory.png");
        this.document = document;
        LogPanel.setDetailsDialog(new FilterDialog(this));
        initComponents();
        setLogPanel(new LogPanel(this, 0, document.getEmployee()));
        Settings.getInstance().addListener(new LogFontSizeListener(this));
        setSize(Settings.getInstance().getDimension("Log_events_size"));
        setLocation(Settings.getInstance().getPoint("Log_events_position"));
        splitPane.setDividerLocation(Settings.getInstance().getInt("Log_events_sliders_divider_location"));
    }

    private static String bundle(String key) {
        return Messages.getBundle().getString(key);
    }

    private void initComponents() {
        tabs = new JTabbedPane();
        entryPanel = new EntryTablePanel();
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, entryPanel);
        menuBar = new JMenuBar();
        filtersMenu = new JMenu(bundle("Filtr"));
        eventMenu = new JMenu(bundle("Historia_zdarzen"));
        viewMenu = new JMenu(bundle("Opcje"));
        eventPopup = new JPopupMenu();

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        addComponentListener(new LogBoundsHandler(this));
        addWindowListener(new LogWindowActivationHandler(this));
        tabs.addContainerListener(new ContainerRemovalHandler(this));
        splitPane.setResizeWeight(0.8);
        getContentPane().add(splitPane, BorderLayout.CENTER);

        addItem(filtersMenu, bundle("Manager_filtrow"), e -> new FilterManagerDialog(this, AppContext.getDataAccess()).setVisible(true));
        filtersMenu.addSeparator();
        addItem(filtersMenu, translateScoped("dialog_historia", "nieobsluzone"), new UnverifiedEventsHandler(this));
        addItem(filtersMenu, translateScoped("dialog_historia", "abonent"), new AreaSelectHandler(this));
        addItem(eventMenu, bundle("Nowe_zdarzenie"), new CommentAddHandler(this));
        addItem(eventMenu, bundle("Komentarz"), new CommentEditHandler(this));
        addItem(eventMenu, bundle("Potwierdzenie"), new StatusEditHandler(this));
        addItem(eventMenu, bundle("Weryfikacja"), new EventVerifyHandler(this));
        addItem(eventMenu, bundle("Mapa"), new MapLinkHandler(this));
        addItem(eventMenu, bundle("Weryfikacja_wideo"), new PictureLinkHandler(this));
        addItem(eventMenu, translateScoped("button", "drukuj"), new EventPrintHandler(this));
        addItem(eventMenu, bundle("Tworzenie_raportu"), new ReportExportHandler(this));
        addItem(viewMenu, bundle("Wzorzec") + " 1", new ColorScheme1Handler(this));
        addItem(viewMenu, bundle("Wzorzec") + " 2", new ColorScheme2Handler(this));
        addItem(viewMenu, translateScoped("dialog_historia", "typ"), new KeyAssignHandler(this));
        addItem(viewMenu, bundle("Informacje"), new KeysShowHandler(this));
        menuBar.add(filtersMenu);
        menuBar.add(eventMenu);
        menuBar.add(viewMenu);
        setJMenuBar(menuBar);

        addItem(eventPopup, bundle("Szczegoly"), new LogPanelActionListenerC(this));
        addItem(eventPopup, bundle("Dzialania"), new LogPanelActionListenerB(this));
        addItem(eventPopup, translateScoped("button", "obsluz"), new LogPanelActionListenerE(this));
        addItem(eventPopup, bundle("Kopiuj"), new LogPanelActionListenerD(this));
        addItem(eventPopup, translateScoped("button", "zamknij"), new LogPanelActionListenerA(this));
    }

    private static void addItem(JComponent menu, String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
    }

    //----------- Zakładki -----------------------------

    public LogPanel getLogPanel() {
        return logPanel;
    }

    public void setLogPanel(LogPanel panel) {
        if (panel != logPanel || tabs.indexOfComponent(panel) < 0) {
            if (logPanel != null) {
                tabs.remove(logPanel);
            }
            logPanel = panel;
            addPanel(panel, bundle("Historia_zdarzen"), 0);
        }
    }

    private void addPanel(LogPanel panel, String title, int index) {
        panel.setComponentPopupMenu(eventPopup);
        panel.addComponentListener(new LogPanelComponentAdapter(this));
        panel.setSelectionIndex(Settings.getInstance().getInt("Log_events_font_size"));
        panel.setVisible(true);
        tabs.insertTab(title, null, panel, null, index);
    }

    private LogPanel getSelectedPanel() {
        return (LogPanel) tabs.getSelectedComponent();
    }

    /**
     * Pierwsze pokazanie: menu Filtr dostaje zapisane filtry (filtry automatyczne od razu się
     * otwierają).
     */
    public void display() {
        loaded = true;
        AppContext.getDataAccess();
        setVisible(true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setViewState(int index) {
        tabs.setSelectedIndex(index);
    }

    public JMenu getFiltersMenu() {
        return filtersMenu;
    }

    /**
     * Nowa zakładka z wynikiem filtra.
     */
    public void showFilter(Filter filter) {
        LogPanel panel = new LogPanel(this, ++filterCount, document.getEmployee());
        panel.setFilter(filter);
        addPanel(panel, filter.getName().length() > 0 ? filter.getName() : panel.getFilterTitle(), tabs.getTabCount());
        panel.reloadAsync();
        tabs.setSelectedComponent(panel);
        setVisible(true);
    }

    /**
     * Nieobsłużone zdarzenia okna wskaźnika: 1 alarmy, 2 awarie, 3 strefy czasowe (rodzaje 10-13 i 40).
     */
    public Filter getFilterByType(int type) {
        Filter filter = new Filter();
        filter.setKindEnabled(true);
        for (int kind : new int[][] {{1}, {4}, {10, 11, 12, 13, 40}}[type - 1]) {
            filter.getKinds().add(kind);
        }
        filter.setNotServe(true);
        filter.setLimitEnabled(true);
        return filter;
    }

    public void updateEventPanels(EventRecord event) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((LogPanel) tabs.getComponentAt(i)).updateEntry(event);
        }
    }

    public void setFontSize(int size) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((LogPanel) tabs.getComponentAt(i)).setSelectionIndex(size);
        }
    }

    public Collection getPanels() {
        return panels;
    }

    @Override
    public void close() {
        for (Object dialog : new ArrayList(panels)) {
            ((EventInfoDialog) dialog).close();
        }
        super.close();
    }

    //----------- Wołane przez LogPanel -----------------------------

    public StationRecord eventKeyOf(EventRecord event) {
        return document.getStationById(event.getIdent());
    }

    public void showEventDetails(EventRecord event) {
        if (shownEvent != null) {
            shownEvent.removePropertyChangeListener(selectionListener);
        }
        shownEvent = event;
        if (event != null) {
            event.addPropertyChangeListener(selectionListener);
        }
        entryPanel.setSource(event);
    }

    /**
     * Obsługa zdarzenia w oknie obsługi (jak w oknie abonenta).
     */
    public void processEvent(EventRecord event) {
        if (document.checkServe(event, this)) {
            AlarmFrame alarmFrame = AppContext.getReportWindow();
            if (alarmFrame.isShowing()) {
                alarmFrame.toFront();
            } else {
                document.showServeDialog(event, false, false);
            }
        }
    }

    public void ackEvent(EventRecord event) {
        new ArchiveEventDao().showCriticalAlert(event);
    }

    /**
     * Kopiuje opis zdarzenia do schowka.
     */
    public void sendEvent(EventRecord event) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(event.toString()), null);
    }

    //----------- Obsługa menu -----------------------------

    private EventRecord getSelectedEvent() {
        return getSelectedPanel() == null ? null : getSelectedPanel().getSelectedEntry();
    }

    void openSelectedEvent(ActionEvent e) {
        if (getSelectedEvent() != null) {
            panels.add(new EventInfoDialog(getSelectedEvent(), document, this));
        }
    }

    /**
     * Wczytuje reakcje (działania) wybranego zdarzenia.
     */
    void showStatus(ActionEvent e) {
        if (getSelectedEvent() != null) {
            showEventDetails(getSelectedEvent());
            new ReactionLoaderThread(getSelectedEvent()).start();
        }
    }

    void openService(ActionEvent e) {
        if (getSelectedEvent() != null) {
            processEvent(getSelectedEvent());
        }
    }

    void sendSelectedEvent(ActionEvent e) {
        if (getSelectedEvent() != null) {
            sendEvent(getSelectedEvent());
        }
    }

    /**
     * Zamyka zakładkę filtra; historia (zakładka 0) zostaje.
     */
    void closeTab(ActionEvent e) {
        if (tabs.getSelectedIndex() > 0) {
            tabs.remove(tabs.getSelectedIndex());
        }
    }

    void selectUnverifiedOrIncomingEvents(ActionEvent e) {
        Filter filter = new Filter();
        filter.setNotServe(true);
        filter.setLimitEnabled(true);
        showFilter(filter);
    }

    /**
     * Zdarzenia abonenta wybranego zdarzenia.
     */
    void selectArea(ActionEvent e) {
        if (getSelectedEvent() != null) {
            showFilter(TableFrame.createOptions(getSelectedEvent().getAbonentId()));
        }
    }

    void addEventComment(ActionEvent e) {
        CommentsPanel panel = new CommentsPanel();
        OptionDialog dialog = new OptionDialog(panel, bundle("Nowe_zdarzenie"));
        panel.addPropertyChangeListener(new ValidityListenerA(this, dialog));
        saveComment(panel, dialog);
    }

    /**
     * Komentarz do abonenta wybranego zdarzenia.
     */
    void editComment(ActionEvent e) {
        if (getSelectedEvent() != null) {
            CommentsPanel panel = new CommentsPanel(document.getSubscriber(getSelectedEvent().getAbonentId()));
            OptionDialog dialog = new OptionDialog(panel, bundle("Komentarz"));
            panel.addPropertyChangeListener(new ValidityListenerB(this, dialog));
            saveComment(panel, dialog);
        }
    }

    private void saveComment(CommentsPanel panel, OptionDialog dialog) {
        dialog.setOwnerWindow(this);
        dialog.setValid(false);
        if (DialogManager.getInstance().showDialog(dialog) == OptionDialog.OK_OPTION) {
            new ArchiveEventDao().refreshEvent(panel.buildEvent());
        }
    }

    void editStatus(ActionEvent e) {
        if (getSelectedEvent() != null) {
            new ArchiveEventDao().showInfoAlert(getSelectedEvent());
        }
    }

    void verifyEvent(ActionEvent e) {
        if (getSelectedPanel() != null) {
            getSelectedPanel().editSelected();
        }
    }

    void showMapLink(ActionEvent e) {
        if (getSelectedEvent() != null) {
            PlanFrame frame = new PlanFrame(this, getSelectedEvent().getAbonentId(), document, this, false);
            frame.setVisible(true);
            frame.loadRecord(getSelectedEvent());
        }
    }

    void showPictureLink(ActionEvent e) {
        if (getSelectedEvent() != null) {
            WindowManager.getInstance().showWindow(getSelectedEvent());
        }
    }

    void printEvent(ActionEvent e) {
        if (getSelectedEvent() != null) {
            printEvents(List.of(getSelectedEvent()));
        }
    }

    void exportReport(ActionEvent e) {
        if (getSelectedPanel() != null) {
            printEvents(getSelectedPanel().getEntries());
        }
    }

    /**
     * Raport PDF ze zdarzeń, tytułowany filtrem bieżącej zakładki.
     */
    private void printEvents(List events) {
        String fileName = ReportDialog.chooseReportFile(this, "Report_system_path");
        if (fileName != null) {
            ItemRegistry report = new ItemRegistry();
            Filter filter = getSelectedPanel().getFilter();
            report.setParent(filter == null ? new Filter() : filter);
            report.addItems(events);
            MessageDialogPanel progress = new MessageDialogPanel(5);
            progress.install(this);
            progress.setVisible(true);
            new ReportPrinter(progress, report, fileName);
        }
    }

    void applyColorScheme1(ActionEvent e) {
        ColorScheme.getInstance().applyTheme(1);
        saveColors();
    }

    void applyColorScheme2(ActionEvent e) {
        ColorScheme.getInstance().applyTheme(2);
        saveColors();
    }

    /**
     * Kolor rodzaju wybranego zdarzenia.
     */
    void assignKey(ActionEvent e) {
        EventRecord event = getSelectedEvent();
        if (event != null) {
            Color color = JColorChooser.showDialog(this, event.getTypeName(),
                    ColorScheme.getInstance().getLevelColor(event.getEffectiveType()));
            if (color != null) {
                ColorScheme.getInstance().setLevelColor(event.getEffectiveType(), color);
                saveColors();
            }
        }
    }

    /**
     * Legenda kolorów rodzajów zdarzeń.
     */
    void showKeys(ActionEvent e) {
        StringBuilder text = new StringBuilder("<html>");
        for (int type : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 21, 22, 30, 31, 40}) {
            Color c = ColorScheme.getInstance().getLevelColor(type);
            text.append(String.format("<font color=#%02x%02x%02x>%s</font><br>", c.getRed(), c.getGreen(), c.getBlue(),
                    EventRecord.describeType(type)));
        }
        JOptionPane.showMessageDialog(this, text.toString(), bundle("Informacje"), JOptionPane.PLAIN_MESSAGE);
    }

    private void saveColors() {
        Settings.getInstance().setMap("Log_events_colors", ColorScheme.getInstance().getColors(), Color.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((LogPanel) tabs.getComponentAt(i)).getTable().setBackground(ColorScheme.getInstance().getColor(ColorScheme.BACKGROUND));
        }
        repaint();
    }

    //----------- Zdarzenia okna -----------------------------

    void onEventSelectionChanged(PropertyChangeEvent evt) {
        getSelectedPanel().repaint();
    }

    /**
     * Pokazana zakładka pokazuje pod spodem reakcje swojego wybranego zdarzenia.
     */
    void onPanelShown(ComponentEvent e) {
        showEventDetails(((LogPanel) e.getComponent()).getSelectedEntry());
    }

    void onFrameMoved(ComponentEvent e) {
        if (isVisible()) {
            Settings.getInstance().setPoint("Log_events_position", getLocation());
        }
    }

    void updateBoundsOnScreenChange(ComponentEvent e) {
        if (isVisible()) {
            Settings.getInstance().setDimension("Log_events_size", getSize());
            Settings.getInstance().setInt("Log_events_sliders_divider_location", splitPane.getDividerLocation());
        }
    }

    void focusDefault(WindowEvent e) {
        if (getSelectedPanel() != null) {
            getSelectedPanel().grabFocus();
        }
    }
}
