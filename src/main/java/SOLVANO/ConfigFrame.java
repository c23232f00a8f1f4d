/*
 * Builds a tabbed server configuration window with five tabs: a grid of card configuration panels
 * with an apply button, a server status tab listing SubscriberEvent entries fetched through
 * ServerCommandClient, and tabs hosting the connection, maintenance and options panels. The
 * constructor lays out the components first. It then fills the card panels and the COM port popup,
 * localizes the texts, and finally starts a java.util.Timer that runs RefreshTask. refresh()
 * writes a history record, reloads the server status and user list, and switches on COM port auto
 * update, which onWindowClosed switches off again. Card panels report a "dirty" property that
 * toggles the apply button through setMaximized. Applying deletes the stored card configs before
 * saving each panel's card again.
 */
package SOLVANO;

import Html.HtmlTable;
import Html.Tag;

import STAM.AppContext;
import STAM.Dokument;
import STAM.HistoryRecord;
import STAM.Server;
import STAM.model.CardRecord;
import STAM.model.ComPort;
import STAM.model.ComPortRegistry;
import STAM.model.SubscriberEvent;

import SyriNia.CardConfigPanel;
import SyriNia.GlassPanel;
import SyriNia.MaximizableFrame;
import SyriNia.ModuleType;
import SyriNia.Options.OptionsPanel;
import SyriNia.Panels.ConnectionConfigPanel;
import SyriNia.Panels.ServerMaintenancePanel;

import app.config.Messages;

import app.db.ArchiveEventDao;
import app.db.ConfigDao;
import app.db.ServerCommandClient;

import Util.Calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.TitledBorder;

/**
 * Okno konfiguracji serwera.
 */
public class ConfigFrame extends MaximizableFrame {
    /**
     * Applied by setSize after initComponents has already called pack(), so these 1020 x 620
     * pixels replace the packed size.
     */
    private static final int WIDTH = 1020;
    private static final int HEIGHT = 620;
    /**
     * Passed to startRefresh, which multiplies the mode by 1000, so MODE_ONE gives a 1000 ms
     * refresh period and MODE_TWO gives 2000 ms.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Source of the server address shown on the info tab; showStatus reads it, so it must be set
     * before the first status reload.
     */
    Dokument document;
    /**
     * Created by startRefresh; its background thread, not the Swing event thread, runs
     * RefreshTask.
     */
    private java.util.Timer refreshTimer;
    /**
     * Gate checked by reloadServers; it starts true and refresh() sets it true again, and no shown
     * code sets it false.
     */
    private boolean needsReload = true;
    /**
     * Backs serverList with SubscriberEvent entries; created in initServerList, refilled by each
     * reload and emptied by close().
     */
    private DefaultListModel serverModel;
    /**
     * Maintenance panel placed in the Options tab; its clock is started in onWindowOpened and
     * stopped in onWindowClosed.
     */
    private ServerMaintenancePanel cardsPanel;
    /**
     * Hosted in the fifth tab; refresh() calls initSettings on it.
     */
    private OptionsPanel optionsPanel;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton searchButton;
    private javax.swing.JButton okButton;
    private javax.swing.JButton applyButton;
    private javax.swing.JButton changePortButton;
    private javax.swing.JLabel addressLabel;
    private javax.swing.JLabel faultLabel;
    private javax.swing.JLabel buzzerLabel;
    private javax.swing.JLabel deviceLabel;
    private javax.swing.JLabel timeLabel;
    private javax.swing.JLabel durationLabel;
    private javax.swing.JLabel bellLabel;
    private javax.swing.JLabel emptyLabel;
    private javax.swing.JLabel filterLabel;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JLabel portLabel;
    private javax.swing.JLabel retriesLabel;
    private javax.swing.JList serverList;
    private javax.swing.JPanel extraPanel;
    private javax.swing.JPanel footerPanel;
    private javax.swing.JPanel okPanel;
    private javax.swing.JPanel infoHeaderPanel;
    private javax.swing.JPanel changePortPanel;
    private javax.swing.JPanel durationPanel;
    private javax.swing.JPanel actionPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel configPanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JPanel cardsContainer;
    private javax.swing.JPanel configCenterPanel;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JPanel optionsContainer;
    /**
     * Holds one item per COM port, added by addMenuItem and all removed at once in onWindowClosed.
     */
    JPopupMenu popupMenu;
    private javax.swing.JScrollPane serverScrollPane;
    private javax.swing.JScrollPane cardsScrollPane;
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JLabel durationValueLabel;
    private javax.swing.JLabel infoTextLabel;
    private javax.swing.JLabel statusLabel;

    /**
     * Order matters here: the components must exist before panels are added to them, and
     * localizeTexts needs all five tabs to be present or setTitleAt fails.
     */
    public ConfigFrame(Dokument document) {
        super("", "Icony/Frame/frameConfig.png");

        initComponents();
        setDocument(document);
        // Built from the constructor argument, the same object that was just stored in the
        // document field.
        cardsPanel = new ServerMaintenancePanel(document);
        optionsContainer.add(cardsPanel, BorderLayout.CENTER);

        actionPanel.add(new ConnectionConfigPanel());
        optionsPanel = new OptionsPanel();
        extraPanel.add(optionsPanel);

        initMenus();
        setSize(WIDTH, HEIGHT);
        setLocation(this.getCenteredLocation());

        setupPanelNames();
        initHook();
        localizeTexts();
        initDefaults();
        initServerList();
        // Started last so the frame is fully built before the timer thread's first, immediate run.
        startRefresh(MODE_ONE);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void close() {
        // Only a GlassPanel is uninstalled; any other glass pane is left as it is.
        Component pane = this.getGlassPane();
        if (pane != null && pane instanceof GlassPanel) {
            ((GlassPanel) pane).uninstall();
        }

        initDefaults();
        serverModel.clear();
        // The isDisplayable check skips dispose when the frame is already disposed or was never
        // made displayable.
        if (this.isDisplayable()) {
            this.dispose();
        }
    }

    private void initMenus() {
        // Only standard module types get a panel; each panel's "dirty" changes reach setMaximized
        // through DirtyPropertyListener, and saveCards relies on every child of cardsContainer
        // being a CardConfigPanel.
        for (ModuleType card : ModuleType.getAllTypes()) {
            if (card.isStandard()) {
                CardConfigPanel cp = new CardConfigPanel(card);
                cp.addPropertyChangeListener(new DirtyPropertyListener(this));
                cardsContainer.add(cp);
            }
        }

        for (ComPort port : ComPortRegistry.getInstance().getPorts()) {
            addMenuItem(port);
        }

        ComPortRegistry.getInstance().addChangeListener(new ConfigChangeListener(this));
    }

    /**
     * Each item uses the port name as both component name and label and routes clicks to
     * MenuItemListener; there is no duplicate check, so adding the same port twice yields two
     * items.
     */
    void addMenuItem(ComPort port) {
        JMenuItem menuItem = new JMenuItem();
        menuItem.setName(port.getName());
        menuItem.setText(port.getName());
        popupMenu.add(menuItem);
        menuItem.addActionListener(new MenuItemListener(this));
    }

    private void initServerList() {
        EntryCellRenderer renderer = new EntryCellRenderer(this);
        // The list model is created here, late in the constructor, so close() and reloadServers(),
        // which clear it, must not run before this point.
        serverModel = new DefaultListModel();
        serverList.setModel(serverModel);
        serverList.setCellRenderer(renderer);
    }

    private void initHook() {
    }

    private void setupPanelNames() {
        this.setHelpId("config.server");
        Dokument.setHelpId(configPanel, "config.server.cards");
        Dokument.setHelpId(infoPanel, "config.server.info");
        Dokument.setHelpId(actionPanel, "config.server.action");
    }

    private void localizeTexts() {
        // Tab titles are set by index and match the addTab order in initComponents: 0 Karty, 1
        // Informacje, 2 Działania, 3 Opcje, 4 tab6; reordering the tabs there shifts these titles.
        setTitle(Messages.translateScoped("dialog_konfig", "title"));
        tabbedPane.setTitleAt(0, Messages.translateScoped("dialog_konfig", "karty"));
        tabbedPane.setTitleAt(1, Messages.translateScoped("dialog_konfig", "info"));
        tabbedPane.setTitleAt(2, Messages.translateScoped("dialog_konfig", "dzialania"));
        tabbedPane.setTitleAt(3, Messages.translateScoped("dialog_konfig", "options"));
        // The fifth title comes from the STAM bundle instead of Messages.translateScoped.
        tabbedPane.setTitleAt(4, STAM.Messages.getBundle().getString("Ustawienia"));
        addressLabel.setText(Messages.translateScoped("dialog_konfig", "adres"));
        portLabel.setText(Messages.translateScoped("dialog_konfig", "port"));
        deviceLabel.setText(Messages.translateScoped("dialog_konfig", "card"));
        buzzerLabel.setText(Messages.translateScoped("dialog_konfig", "buzzer"));
        timeLabel.setText(Messages.translateScoped("dialog_konfig", "czas"));
        retriesLabel.setText(Messages.translateScoped("dialog_konfig", "prob"));
        faultLabel.setText(Messages.translateScoped("dialog_konfig", "awaria"));
        filterLabel.setText(Messages.translateScoped("dialog_konfig", "filtr"));
        bellLabel.setText(Messages.translateScoped("dialog_konfig", "dzwonek"));
        infoLabel.setText(Messages.translateScoped("dialog_konfig", "info"));
        String stan = Messages.translateScoped("dialog_konfig", "stan");
        // Replaces the centered title border built in initComponents with a left-justified one
        // that carries the translated text.
        statusPanel.setBorder(new TitledBorder(null, stan, TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION));
        searchButton.setText(Messages.translateScoped("button", "szukaj"));
        applyButton.setText(Messages.translateScoped("button", "zastosuj"));
        closeButton.setText(Messages.translateScoped("button", "zamknij"));
        changePortButton.setText(Messages.translateScoped("button", "change_port"));
        durationLabel.setText(Messages.translateScoped("dialog_konfig", "czas_trwania"));
    }

    final void initDefaults() {
    }

    void startWorker(String address) {
        // Each call starts a new ConnectWorker for the given address.
        ConnectWorker thread = new ConnectWorker(this, address);
        thread.start();
    }

    private void startSearch() {
        // The port comes from the application-wide document in AppContext, not from this frame's
        // document field; this frame is passed as both of the first two constructor arguments.
        new PortTestDialog(this, this,
                AppContext.getDocument().getServer().getPort());
    }

    /**
     *  Proces odświeżenia formularza.
     *
     */
    public void refresh() {
        // Setting the flag first guarantees that reloadServers below actually queries the server.
        needsReload = true;
        // Each call writes one config-change history entry for the current employee, so the
        // archive grows by one record per refresh.
        HistoryRecord history = new HistoryRecord();
        history.logConfigChange(AppContext.getCurrentEmployee());
        new ArchiveEventDao().refreshEvent(history);
        reloadServers();
        ComPortRegistry.getInstance().reloadPorts();
        // Auto update stays on until onWindowClosed switches it off.
        ComPortRegistry.getInstance().setAutoUpdate(true);
        optionsPanel.initSettings();
    }

    /**
     * {@inheritDoc }
     *
     * @param flag
     */
    @Override
    public void setMaximized(boolean flag) {
        super.setMaximized(flag);
        // The apply button follows the flag, so card panels reporting dirty=true enable it and
        // reloadServers disables it.
        applyButton.setEnabled(flag);
    }

    /**
     *  Pobiera stan serwera oraz listę zalogowanych.
     *
     */
    final void reloadServers() {
        // Apply is disabled before the server is queried and again at the end, so a reload leaves
        // it disabled even when needsReload is false.
        setMaximized(false);
        if (needsReload) {
            // Two separate ServerCommandClient instances are used, one for the status text and one
            // for the user list.
            String status = new ServerCommandClient().getInfo();
            showStatus(status);
            ArrayList<SubscriberEvent> list = new ServerCommandClient().getUsers();
            // The model is cleared before filling, so the list shows only the latest user set, in
            // the order returned.
            serverModel.clear();
            for (SubscriberEvent s : list) {
                serverModel.addElement(s);
            }
            // Selecting the first entry fires ServerSelectionListener, which updates the duration
            // label for that user; JList ignores the call when the list is empty.
            serverList.setSelectedIndex(0);
            // show(true) makes the frame visible, so a reload also brings the window up.
            show(true);
            setMaximized(false);
        }
    }

    final void showConnectionInfo(String ip, int port) {
        // Builds a two-row HTML table, IP first and port second, with the value cells in gray; the
        // port is written in decimal through Integer.toString.
        HtmlTable table = new HtmlTable();
        Tag ttd = table.createCell(new String[]{STAM.Messages.getBundle().getString("IP"), "b"});
        Tag td = table.createCell(new String[]{ip});
        td.setAttributes("color:#808080;");
        table.addRow(new Tag[]{ttd, td});

        Tag pt = table.createCell(new String[]{STAM.Messages.getBundle().getString("Port"), "b"});
        Tag pr = table.createCell(new String[]{Integer.toString(port)});
        pr.setAttributes("color:#808080;");
        table.addRow(new Tag[]{pt, pr});

        infoTextLabel.setText(table.toString());
    }

    private void showStatus(String text) {
        String port = new String();
        // Reads the server from this frame's document field, so a null document fails here before
        // any text is shown.
        Server s = document.getServer();
        showConnectionInfo(s.getIp(), s.getPort());

        String zalogowanych = Messages.translateScoped("dialog_konfig", "zalogowanych");
        // The status text is placed, as given, into the bold gray 300-pixel cell beside the
        // translated label.
        String label = String.format("<html>"
                + "<table>"
                + "<tr>"
                + "<td><b>%s<b></td><td width='300' style ='font-weight: bold; color:#808080;'>%s</td>"
                + "</tr>"
                + "</table>"
                + "</html>", zalogowanych, text);
        statusLabel.setText(label);
    }

    private void saveCards() {
        // All stored card configs are deleted before any are written back, so only cards saved in
        // this loop remain; if the loop stops partway, the cards after that point have no record.
        new ConfigDao().deleteCardConfigs();
        for (int i = 0; i < cardsContainer.getComponentCount(); i++) {
            // The cast assumes initMenus added only CardConfigPanel children; any other component
            // here throws ClassCastException.
            CardConfigPanel cp = (CardConfigPanel) cardsContainer.getComponent(i);
            cp.save();
            ModuleType card = cp.getCard();
            // A card type of -1 is skipped, so such a card is saved by its panel but no CardRecord
            // is written for it.
            if (card.getCardType() != -1) {
                CardRecord rec = CardRecord.fromCard(card);
                new ConfigDao().saveConfig(rec);
            }
            cp.refresh();
        }
        // After saving, a SaveWorker is started for this frame.
        new SaveWorker(this).start();
    }

    final void loadCards() {
        // Every stored record is applied to the module types before any panel refreshes, so each
        // panel refresh sees the full set of applied records.
        ArrayList<CardRecord> list = new ConfigDao().listCardConfigs();
        for (CardRecord rec : list) {
            ModuleType.applyMessage(rec);
        }
        for (int i = 0; i < cardsContainer.getComponentCount(); i++) {
            CardConfigPanel cp = (CardConfigPanel) cardsContainer.getComponent(i);
            cp.refresh();
        }
    }

    public void updateDuration() {
        // getSelectedValue returns null when nothing is selected; the label then keeps its
        // previous text.
        SubscriberEvent e = (SubscriberEvent) serverList.getSelectedValue();
        if (e != null) {
            Calendar now = new Calendar();
            // Computed by Util.Calendar.diff from the current time and the event's creation time,
            // then rendered by toDiffString.
            Calendar period = now.diff(e.getCreated());
            String text = period.toDiffString();
            durationValueLabel.setText(text);
        }
    }

    /**
     *  Inicjalizuje komponenty formularza.
     *
     */
    private void initComponents() {
        // The texts set below are defaults; localizeTexts later overwrites the labels, button
        // texts and tab titles, except the OK button's text.
        popupMenu = new javax.swing.JPopupMenu();
        tabbedPane = new javax.swing.JTabbedPane();
        configPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        searchButton = new javax.swing.JButton();
        applyButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        configCenterPanel = new javax.swing.JPanel();
        headerPanel = new javax.swing.JPanel();
        addressLabel = new javax.swing.JLabel();
        portLabel = new javax.swing.JLabel();
        deviceLabel = new javax.swing.JLabel();
        buzzerLabel = new javax.swing.JLabel();
        retriesLabel = new javax.swing.JLabel();
        timeLabel = new javax.swing.JLabel();
        faultLabel = new javax.swing.JLabel();
        filterLabel = new javax.swing.JLabel();
        bellLabel = new javax.swing.JLabel();
        infoLabel = new javax.swing.JLabel();
        emptyLabel = new javax.swing.JLabel();
        cardsScrollPane = new javax.swing.JScrollPane();
        cardsContainer = new javax.swing.JPanel();
        infoPanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        serverScrollPane = new javax.swing.JScrollPane();
        serverList = new javax.swing.JList();
        statusLabel = new javax.swing.JLabel();
        footerPanel = new javax.swing.JPanel();
        okPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        durationPanel = new javax.swing.JPanel();
        durationLabel = new javax.swing.JLabel();
        durationValueLabel = new javax.swing.JLabel();
        infoHeaderPanel = new javax.swing.JPanel();
        infoTextLabel = new javax.swing.JLabel();
        changePortPanel = new javax.swing.JPanel();
        changePortButton = new javax.swing.JButton();
        actionPanel = new javax.swing.JPanel();
        optionsContainer = new javax.swing.JPanel();
        extraPanel = new javax.swing.JPanel();

        // Closing through the window control disposes the frame directly, as the close and OK
        // buttons do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new ConfigWindowListener(this));

        tabbedPane.setName("TabPane");

        configPanel.setFocusable(false);
        configPanel.setName("PanelConfig");
        configPanel.setLayout(new BorderLayout());

        buttonPanel.setFocusable(false);
        buttonPanel.setName("PanelButon");
        // In the SOUTH region only the 33-pixel height counts; the width stretches to the frame.
        buttonPanel.setPreferredSize(new java.awt.Dimension(10, 33));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        searchButton.setText("Szukaj");
        // The search button's behaviour is set by SearchButtonListener; the change-port button,
        // not this one, is wired to onSearchClicked.
        searchButton.addActionListener(new SearchButtonListener(this));

        buttonPanel.add(searchButton);

        applyButton.setText("Zastosuj");
        applyButton.addActionListener(new ApplyButtonListener(this));

        buttonPanel.add(applyButton);

        closeButton.setText("Zamknij");
        closeButton.setName("ButonCancel");
        // Close routes to onCancelClicked, which disposes the frame without saving cards.
        closeButton.addActionListener(new ServerConfigCloseListener(this));

        buttonPanel.add(closeButton);

        configPanel.add(buttonPanel, BorderLayout.SOUTH);

        configCenterPanel.setLayout(new BorderLayout());

        headerPanel.setPreferredSize(new java.awt.Dimension(660, 26));
        headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 5));

        addressLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        addressLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        addressLabel.setText("Adres");
        addressLabel.setPreferredSize(new java.awt.Dimension(60, 16));

        headerPanel.add(addressLabel);

        portLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        portLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        portLabel.setText("Port");
        portLabel.setPreferredSize(new java.awt.Dimension(70, 16));

        headerPanel.add(portLabel);

        deviceLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        deviceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        deviceLabel.setText("Urządzenie");
        deviceLabel.setPreferredSize(new java.awt.Dimension(110, 16));

        headerPanel.add(deviceLabel);

        buzzerLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        buzzerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        buzzerLabel.setText("Buzzer");
        buzzerLabel.setPreferredSize(new java.awt.Dimension(44, 16));

        headerPanel.add(buzzerLabel);

        retriesLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        retriesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        retriesLabel.setText("Prób");
        retriesLabel.setPreferredSize(new java.awt.Dimension(51, 16));

        headerPanel.add(retriesLabel);

        timeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        timeLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        timeLabel.setText("Czas");
        timeLabel.setPreferredSize(new java.awt.Dimension(51, 16));

        headerPanel.add(timeLabel);

        faultLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        faultLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        faultLabel.setText("Awaria");
        faultLabel.setPreferredSize(new java.awt.Dimension(51, 16));

        headerPanel.add(faultLabel);

        filterLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        filterLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        filterLabel.setText("Filtr");
        filterLabel.setPreferredSize(new java.awt.Dimension(51, 16));

        headerPanel.add(filterLabel);

        bellLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        bellLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // No preferred size is set, so this label takes the width of its text, unlike the
        // fixed-width headers around it.
        bellLabel.setText("Dzwonek");

        headerPanel.add(bellLabel);

        infoLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText("Info");
        infoLabel.setPreferredSize(new java.awt.Dimension(180, 16));

        headerPanel.add(infoLabel);

        emptyLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        headerPanel.add(emptyLabel);

        configCenterPanel.add(headerPanel, BorderLayout.NORTH);

        cardsContainer.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        cardsContainer.setName("");
        // With 19 rows and 0 columns, GridLayout derives the columns as ceil(count / 19), so up to
        // 19 card panels form one column and a 20th starts a second.
        cardsContainer.setLayout(new GridLayout(19, 0));

        cardsScrollPane.setViewportView(cardsContainer);

        configCenterPanel.add(cardsScrollPane, BorderLayout.CENTER);

        configPanel.add(configCenterPanel, BorderLayout.CENTER);

        tabbedPane.addTab("Karty", configPanel);

        infoPanel.setFocusable(false);
        infoPanel.setName("PanelInfo");
        infoPanel.setLayout(new BorderLayout());

        statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Stan serwera", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        statusPanel.setLayout(new BorderLayout(0, 10));

        serverList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Every selection change, including adjusting events, leads to updateDuration.
        serverList.addListSelectionListener(new ServerSelectionListener(this));

        serverScrollPane.setViewportView(serverList);

        statusPanel.add(serverScrollPane, BorderLayout.CENTER);

        statusLabel.setFocusable(false);
        statusLabel.setOpaque(true);
        // Preferred size 34 x 60; in BorderLayout.NORTH only the 60-pixel height is used.
        statusLabel.setPreferredSize(new java.awt.Dimension(34, 60));

        statusPanel.add(statusLabel, BorderLayout.NORTH);

        infoPanel.add(statusPanel, BorderLayout.CENTER);

        statusPanel.getAccessibleContext().setAccessibleName("");

        footerPanel.setLayout(new BorderLayout());

        okButton.setText("OK");
        okButton.addActionListener(new OkActionListener(this));

        okPanel.add(okButton);

        footerPanel.add(okPanel, BorderLayout.EAST);

        durationPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));

        durationLabel.setText("Czas trwania połączenia");

        durationPanel.add(durationLabel);

        durationPanel.add(durationValueLabel);

        footerPanel.add(durationPanel, BorderLayout.CENTER);

        infoPanel.add(footerPanel, BorderLayout.SOUTH);

        infoHeaderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        infoHeaderPanel.setLayout(new BorderLayout());

        infoTextLabel.setFocusable(false);
        infoTextLabel.setOpaque(true);
        infoTextLabel.setPreferredSize(new java.awt.Dimension(340, 60));

        infoHeaderPanel.add(infoTextLabel, BorderLayout.CENTER);

        changePortButton.setText("Zmień port");
        // This button reaches startSearch through onSearchClicked and opens PortTestDialog with
        // the current server port.
        changePortButton.addActionListener(new ChangePortActionListener(this));

        changePortPanel.add(changePortButton);

        infoHeaderPanel.add(changePortPanel, BorderLayout.EAST);

        infoPanel.add(infoHeaderPanel, BorderLayout.NORTH);

        tabbedPane.addTab("Informacje", infoPanel);

        actionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        actionPanel.setFocusable(false);
        actionPanel.setName("PanelAction");
        actionPanel.setPreferredSize(new java.awt.Dimension(27, 250));
        actionPanel.setLayout(new BorderLayout());

        tabbedPane.addTab("Działania", actionPanel);

        optionsContainer.setLayout(new BorderLayout());

        // The constructor adds the ServerMaintenancePanel to this container.
        tabbedPane.addTab("Opcje", optionsContainer);

        extraPanel.setLayout(new BorderLayout());

        // Fifth tab; the constructor fills it with the OptionsPanel and localizeTexts titles it
        // from the STAM bundle.
        tabbedPane.addTab("tab6", extraPanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        pack();
    }

    /**
     *  Reakcja na zdarzenie otwarcia okna.
     *
     * @param evt
     */
    void onWindowOpened(java.awt.event.WindowEvent evt) {
        // uruchomienie zegara karty
        cardsPanel.startClock();
    }

    /**
     * Reakcja na zmianę wyboru na liście.
     *
     * @param evt
     */
    void onServerSelected(javax.swing.event.ListSelectionEvent evt) {
        // Only recomputes the duration label; the event itself is not inspected.
        updateDuration();
    }

    /**
     *  Metoda wywoływana po zamknięciu okna.
     *
     * @param evt
     */
    void onWindowClosed(java.awt.event.WindowEvent evt) {
        initDefaults(); // domyślne wartości przy zamknięciu
        // Removes every port item, so the popup is empty if the frame is shown again.
        popupMenu.removeAll();
        // zatrzymanie zegara karty
        cardsPanel.stopClock();
        // Undoes the auto update that refresh() turns on.
        ComPortRegistry.getInstance().setAutoUpdate(false);
    }

    /**
     *  Reakcja na żądanie zmiany portu.
     *
     * @param evt
     */
    void onSearchClicked(java.awt.event.ActionEvent evt) {
        // Opens PortTestDialog for the current server port.
        startSearch();
    }

    /**
     *  Reakcja na żądanie zamknięcia okna (bez zatwierdzania).
     *
     * @param evt
     */
    void onCancelClicked(java.awt.event.ActionEvent evt) {
        // Disposes directly and skips close(), so the glass pane is not uninstalled and the user
        // list is not cleared here.
        dispose();
    }

    /**
     *  Pokazuje menu portów pod przyciskiem wyszukiwania.
     *
     * @param evt
     */
    void onShowPopup(ActionEvent evt) {
        // Offsets the popup by the button height so it opens right below searchButton.
        Dimension size = searchButton.getSize();
        popupMenu.show(searchButton, 0, size.height);
    }

    /**
     *  Reakcja na żądanie zatwierdzenia konfiguracji kart.
     *
     * @param evt
     */
    void onApplyClicked(java.awt.event.ActionEvent evt) {
        // Saves the cards and starts SaveWorker; the frame stays open.
        saveCards();
    }

    /**
     *  Reakcja na przycisk OK - zamknięcie okna.
     *
     * @param evt
     */
    final void onOkClicked(java.awt.event.ActionEvent evt) {
        // Like cancel, this disposes without saving, whatever card changes are pending.
        dispose();
    }

    /**
     *  Ustawia dokument.
     *
     * @param dkm
     */
    public void setDocument(Dokument dkm) {
        // Only stores the reference; cardsPanel, built from the constructor argument, keeps the
        // document it was given.
        document = dkm;
    }

    public void startRefresh(final int mode) {
        int delay = 0;   // wykonaj natychmiast
        // The mode is in seconds: mode 1 gives 1000 ms and mode 2 gives 2000 ms; a mode of 0 or
        // below makes Timer.schedule throw IllegalArgumentException.
        int interval = mode * 1000 * 1;
        // Each call creates a new Timer, with its own background thread, and stores it in place of
        // any earlier reference.
        refreshTimer = new java.util.Timer();
        // schedule uses fixed-delay execution, so a slow run pushes later runs back instead of
        // bunching them.
        refreshTimer.schedule(new RefreshTask(this, this), delay, interval);
    }
}
