/*
 * Builds a Swing panel that gathers the inputs for two outputs, an event report and subscriber
 * documentation, chosen by two radio buttons that switch a CardLayout between matching option
 * cards. Subscribers come from a search dialog; each becomes a ReportItem in reportItems,
 * preloaded with that subscriber's stations plus a station-id-0 entry, and its identifier choice
 * can then be edited. startReport checks the license flag and selection for the active mode, turns
 * reportItems into Filter-based report items or ReportRecord settings, and starts the matching
 * task with the chosen directory. Each mode keeps its own directory in Settings.
 */
package SyriNia.Panels;

import Graphics.FileChooser;

import STAM.AppContext;
import STAM.Filter;
import STAM.ReportRecord;
import STAM.Settings;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import SyriNia.EventTypePanel;
import SyriNia.FilterableList2;
import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;

import SOLVANO.SubscriberSearchDialog;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;

import app.config.Messages;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ReportPanel extends JPanel {

  /**
   * Model behind subscriberList once a subscriber search is confirmed, holding one ReportItem per
   * subscriber; it stays null until then. startReport treats null, and in report mode also empty,
   * as no selection, and both build methods iterate it in list order.
   */
  private DefaultListModel reportItems;
  private javax.swing.ButtonGroup buttonGroup;
  private javax.swing.JButton browseButton;
  private javax.swing.JButton identifiersButton;
  private javax.swing.JButton subscribersButton;
  private javax.swing.JCheckBox documentNoticeCheck;
  private javax.swing.JCheckBox identifierContentCheck;
  private javax.swing.JCheckBox tcpModuleCheck;
  private javax.swing.JCheckBox archiveCheck;
  private javax.swing.JCheckBox identifierListCheck;
  private javax.swing.JCheckBox extraInfoCheck;
  private javax.swing.JCheckBox skipNotesCheck;
  private javax.swing.JCheckBox smsDefinitionsCheck;
  private javax.swing.JCheckBox testTransmissionsCheck;
  private javax.swing.JCheckBox timeZoneContentCheck;
  private javax.swing.JCheckBox videoVerificationCheck;
  private javax.swing.JCheckBox timeZoneListCheck;
  private javax.swing.JFormattedTextField fromDateField;
  private javax.swing.JFormattedTextField toDateField;
  private javax.swing.JLabel fromLabel;
  private javax.swing.JLabel toLabel;
  private javax.swing.JList subscriberList;
  private javax.swing.JPanel checkBoxPanel2;
  private javax.swing.JPanel browsePanel;
  private javax.swing.JPanel checkBoxPanel1;
  private javax.swing.JPanel buttonPanel;
  private javax.swing.JPanel radioPanel;
  private javax.swing.JPanel documentContentPanel;
  private javax.swing.JPanel cardPanel;
  private javax.swing.JPanel documentCardPanel;
  private javax.swing.JPanel reportPanel;
  /**
   * Event-type chooser whose selected codes become the kinds of every report filter; the
   * constructor enables it with everything selected.
   */
  private EventTypePanel eventsPanel;
  private javax.swing.JPanel rangePanel;
  private javax.swing.JPanel subscribersPanel;
  private javax.swing.JRadioButton documentRadio;
  private javax.swing.JRadioButton reportRadio;
  private javax.swing.JScrollPane scrollPane;
  /**
   * Output directory handed to the print tasks; it is filled from Settings or from the browse
   * dialog.
   */
  private javax.swing.JTextField pathField;

  /**
   * The order matters: initComponents must create every component before the calls below configure
   * them, and applyTexts then replaces the fixed labels set during construction with localized
   * ones.
   */
  public ReportPanel() {
    initComponents();
    eventsPanel.setEnabled(true);
    eventsPanel.setAllSelected(true);
    Settings settings = Settings.getInstance();
    // Report mode is selected by default, so the report directory is loaded here; the mode
    // handlers swap the text when the user switches.
    pathField.setText(settings.getString("Report_subscribers_path"));
    applyTexts();
    initDateFields();
    initVerifiers();
  }

  /**
   * Both fields get a verifier for the same yyyy-MM-dd HH:mm:ss layout that the masks in
   * initDateFields impose, so Swing keeps focus in a field whose text DateVerifier rejects.
   */
  private void initVerifiers() {
    fromDateField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
    toDateField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
  }

  /**
   * Replaces the fixed texts from initComponents with translated ones, drawing on two message
   * sources: Messages.translateScoped with a scope and key, and lookups in the STAM.Messages
   * bundle.
   */
  private void applyTexts() {
    documentRadio.setText(Messages.translateScoped("dialog_raport", "dokumentacja"));
    reportRadio.setText(Messages.translateScoped("dialog_raport", "raport"));
    reportPanel.setBorder(new javax.swing.border.TitledBorder(null, Messages.translateScoped("dialog_raport", "raport"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    eventsPanel.updateLabels();
    eventsPanel.setName(null);
    rangePanel.setBorder(new javax.swing.border.TitledBorder(Messages.translateScoped("dialog_raport", "czas")));
    fromLabel.setText(Messages.translateScoped("dialog_historia", "od"));
    toLabel.setText(Messages.translateScoped("dialog_historia", "do"));
    archiveCheck.setText(STAM.Messages.getBundle().getString("Archiwum"));
    documentCardPanel.setBorder(new javax.swing.border.TitledBorder(null,
                                                                    Messages.translateScoped("dialog_raport",
                                                                                             "dokumentacja"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    documentNoticeCheck.setText(Messages.translateScoped("dialog_raport", "pouczenie"));
    extraInfoCheck.setText(Messages.translateScoped("dialog_raport", "info"));
    identifierListCheck.setText(Messages.translateScoped("dialog_raport", "ident"));
    identifierContentCheck.setText(Messages.translateScoped("dialog_raport", "ident_zawartosc"));
    timeZoneListCheck.setText(Messages.translateScoped("dialog_raport", "strefy"));
    timeZoneContentCheck.setText(Messages.translateScoped("dialog_raport", "strefy_zawartosc"));
    skipNotesCheck.setText(Messages.translateScoped("dialog_raport", "pomijanie"));
    testTransmissionsCheck.setText(Messages.translateScoped("dialog_raport", "test"));
    smsDefinitionsCheck.setText(Messages.translateScoped("dialog_raport", "sms"));
    tcpModuleCheck.setText(Messages.translateScoped("dialog_raport", "ethm"));
    videoVerificationCheck.setText(Messages.translateScoped("dialog_raport", "vav"));
    String abonenci = STAM.Messages.getBundle().getString("Abonenci");
    subscribersPanel.setBorder(new javax.swing.border.TitledBorder(null, abonenci, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    browseButton.setToolTipText(STAM.Messages.getBundle().getString("Przegladaj"));
    subscribersButton.setText(STAM.Messages.getBundle().getString("Abonenci"));
    identifiersButton.setText(STAM.Messages.getBundle().getString("Identyfikatory"));
  }

  /**
   * Prefills the range with the seven days ending now, installing the mask on each field before
   * its text is set; each field gets its own formatter instance.
   */
  private void initDateFields() {
    Calendar now = new Calendar();
    // 86400000 ms is one day, so the start lies 604800000 ms before now.
    Calendar dateFrom = new Calendar(now.getTimeInMillis() - (86400000L * 7));
    MaskFormatter.create("####-##-## ##:##:##", '0').install(fromDateField);
    fromDateField.setText(dateFrom.toString());
    MaskFormatter.create("####-##-## ##:##:##", '0').install(toDateField);
    toDateField.setText(now.toString());
  }

  /**
   * Validates and launches the output for the selected radio and returns true only when a task was
   * started. Report mode needs license flag one and at least one item; document mode needs flag
   * two and a completed subscriber search. Problems come back as ValidationException. The details
   * flag is used only in report mode, while openOnFinish applies to both tasks.
   */
  public boolean startReport(final MessageDialogPanel dialog, boolean details,
                             final boolean openOnFinish) throws validation.ValidationException {
    boolean result = false;
    String path = pathField.getText();
    if (reportRadio.isSelected()) {
      if (!STAM.AppContext.getDocument().getLicense().isFlagOne()) {
        throw new validation.ValidationException("headReport_1", "messReport_3");
      }
      // An empty model also counts as no selection, so a confirmed search that returned no
      // subscribers still fails here.
      if (reportItems == null || reportItems.isEmpty()) {
        ResourceBundle messBundle = ResourceBundle.getBundle("resources/Bundle");
        String head = messBundle.getString("Blad_drukowania");
        String mess = messBundle.getString("Nie_wybrano_identyfikatora");
        throw new validation.ValidationException(head, mess, 4);
      }
      // The dialog gets its message first because the same dialog is then handed to the task.
      dialog.setMessage("", Messages.translateScoped("dialog_raport", "filechooser"));
      // buildReportItems reads the date fields, check boxes and event codes now, on the calling
      // thread, so the task receives finished Filter values rather than live components.
      STAM.ReportPrintJob task = new STAM.ReportPrintJob(dialog, buildReportItems(), path);
      task.setOpenOnFinish(openOnFinish);
      task.setPrintDetails(details);
      task.start();
      result = true;
    } else if (documentRadio.isSelected()) {
      if (!STAM.AppContext.getDocument().getLicense().isFlagTwo()) {
        throw new validation.ValidationException("headReport_1", "messReport_3");
      }
      // Document mode only requires that a subscriber search has been run. buildSubscriberSettings
      // reads reportItems directly.
      if (reportItems == null) {
        ResourceBundle messBundle = ResourceBundle.getBundle("resources/Bundle");
        String head = messBundle.getString("Blad_drukowania");
        String mess = messBundle.getString("Nie_wybrano_identyfikatora");
        throw new validation.ValidationException(head, mess, 4);
      }
      // Document mode needs a directory; with an empty or null path it falls through and returns
      // false without an exception, while report mode passes the path on as it is.
      if (path != null && path.length() > 0) {
        dialog.setMessage("", Messages.translateScoped("dialog_raport", "filechooser"));
        STAM.PdfReportTask task = new STAM.PdfReportTask(dialog, buildSubscriberSettings(), path);
        task.setOpenOnFinish(openOnFinish);
        task.start();
        result = true;
      }
    }
    return result;
  }

  /**
   * Turns every ReportItem into a STAM.ReportItem whose parent Filter narrows by subscriber (sub
   * kind 1 with its abonent id), by that item's chosen identifiers, by the event codes from
   * eventsPanel and by the date range, with the result limit switched off. Kinds, dates and the
   * archive setting are the same for all items; only subscriber and identifiers differ.
   */
  private java.util.ArrayList buildReportItems() {
    ArrayList ris = new ArrayList();
    for (int i = 0; i < reportItems.size(); i++) {
      ReportItem item = (ReportItem) reportItems.get(i);
      STAM.ReportItem ri = new STAM.ReportItem();
      ri.setParent(new Filter());
      ri.setItem(item.getSubscriber());
      Filter filter = ri.getParent();
      filter.setSubKind(1);
      filter.setSubId(item.getSubscriber().getAbonentId());
      filter.setIdentEnabled(true);
      filter.setIdentsFromRecords(item.getIdentifiers());
      // Archive is only ever set to 1 here; with the box unchecked the Filter keeps whatever
      // default it starts with.
      if (archiveCheck.isSelected()) {
        filter.setArchive(1);
      }
      filter.setKindEnabled(true);
      filter.setKinds(eventsPanel.getSelectedCodes());
      filter.setDateEnabled(true);
      // The field texts are parsed at this call, so the filter gets what the verifiers let into
      // the fields; by default that is the seven days ending when the panel was built.
      filter.setDateFrom(new Calendar(fromDateField.getText()));
      filter.setDateTo(new Calendar(toDateField.getText()));
      filter.setLimitEnabled(false);
      ris.add(ri);
    }
    return ris;
  }

  /**
   * Builds one ReportRecord per ReportItem from the document check boxes. Details, password and
   * identity follow extraInfoCheck, skipNotesCheck and identifierListCheck directly; the other
   * eight sections are on only when their box is ticked and the item has at least one identifier.
   * Example: every box ticked and an empty identifier list gives details, password and identity
   * true and the other eight false.
   */
  public java.util.ArrayList buildSubscriberSettings() {
    ArrayList settingsList = new ArrayList();
    for (int i = 0; i < reportItems.size(); i++) {
      ReportItem item = (ReportItem) reportItems.get(i);
      ReportRecord settings = new ReportRecord();
      // Items built by onAddSubscribers start with a non-empty list because buildIdentifierList
      // always adds the id-0 entry, so this turns false once the identifier dialog stores an empty
      // selection.
      boolean activeIdent = !item.getIdentifiers().isEmpty();
      settings.setSubject(item.getSubscriber());
      settings.setDetails(extraInfoCheck.isSelected());
      settings.setPassword(skipNotesCheck.isSelected());
      settings.setIdentity(identifierListCheck.isSelected());
      settings.setRecords(item.getIdentifiers());
      settings.setDefinitions(identifierContentCheck.isSelected() && activeIdent);
      settings.setZones(timeZoneListCheck.isSelected() && activeIdent);
      settings.setInstructions(documentNoticeCheck.isSelected() && activeIdent);
      settings.setTimeRanges(timeZoneContentCheck.isSelected() && activeIdent);
      settings.setSms(smsDefinitionsCheck.isSelected() && activeIdent);
      settings.setTests(testTransmissionsCheck.isSelected() && activeIdent);
      settings.setEthmTests(tcpModuleCheck.isSelected() && activeIdent);
      settings.setVav(videoVerificationCheck.isSelected() && activeIdent);
      settingsList.add(settings);
    }
    return settingsList;
  }

  public void clearSubscribers() {
    subscriberList.setModel(new javax.swing.DefaultListModel());
  }

  /**
   * Lists the identifier candidates for one subscriber: first a new StationRecord with station id
   * 0, then each document station whose abonent id matches and whose ident type is not 2, in list
   * order. Example: matching stations of types 1, 2 and 1 give [id 0, first, third]. A null
   * subscriber gives an empty list. The result is both the default selection of a new item and the
   * full choice offered when editing.
   */
  private ArrayList buildIdentifierList(Subscriber subscriber) {
    ArrayList list = new ArrayList();
    if (subscriber != null) {
      StationRecord allStation = new STAM.model.StationRecord();
      allStation.setStationId(0);
      list.add(allStation);
      FilterableList2 all = AppContext.getDocument().getStations();
      // The whole document station list is scanned once per subscriber, so the cost grows with the
      // total number of stations.
      int count = all.size();
      for (int i = 0; i < count; i++) {
        StationRecord iden = (StationRecord) all.get(i);
        if (iden.getIdentType() != 2 &&
            iden.getAbonentId() == subscriber.getAbonentId()) {
          list.add(iden);
        }
      }
    }
    return list;
  }

  /**
   * Opens the identifier dialog with every candidate and the item's current selection; only a
   * result of 1 stores the new selection. An item must be selected, which both callers check
   * through the identifiers button's enabled state, since a null selection fails at getSubscriber.
   */
  private void editSelectedItem() {
    ReportItem item = (ReportItem) subscriberList.getSelectedValue();
    SOLVANO.IdentifierSelectDialog dialog = new SOLVANO.IdentifierSelectDialog(MaximizableFrame.getFrameOf(this),
                                                                                 buildIdentifierList(item.getSubscriber()),
                                                                                 item.getIdentifiers());
    if (dialog.getResult() == 1) {
      item.setIdentifiers(dialog.getSelectedIdentifiers());
      // The model still holds the same ReportItem object, so changing it in place sends no list
      // event; repaint makes the JList draw the new toString text.
      subscriberList.repaint();
    }
  }

  /**
   * Creates every component and assembles the layout: radios on top, the subscriber list with the
   * path row and buttons in the center, and on the east a CardLayout holding the report card
   * "raport" and the document card "dokumentacja". The card names must match the ones the mode
   * handlers pass to show().
   */
  private void initComponents() {
    this.buttonGroup = new ButtonGroup();
    this.radioPanel = new JPanel();
    this.documentRadio = new JRadioButton();
    this.reportRadio = new JRadioButton();
    this.subscribersPanel = new JPanel();
    this.scrollPane = new JScrollPane();
    this.subscriberList = new JList();
    this.buttonPanel = new JPanel();
    this.subscribersButton = new JButton();
    this.identifiersButton = new JButton();
    this.browsePanel = new JPanel();
    this.browseButton = new JButton();
    this.pathField = new JTextField();
    this.cardPanel = new JPanel();
    this.reportPanel = new JPanel();
    this.eventsPanel = new EventTypePanel();
    this.rangePanel = new JPanel();
    this.fromLabel = new JLabel();
    this.toLabel = new JLabel();
    this.archiveCheck = new JCheckBox();
    this.toDateField = new JFormattedTextField();
    this.fromDateField = new JFormattedTextField();
    this.documentCardPanel = new JPanel();
    this.documentContentPanel = new JPanel();
    this.checkBoxPanel1 = new JPanel();
    this.extraInfoCheck = new JCheckBox();
    this.skipNotesCheck = new JCheckBox();
    this.identifierListCheck = new JCheckBox();
    this.checkBoxPanel2 = new JPanel();
    this.identifierContentCheck = new JCheckBox();
    this.timeZoneListCheck = new JCheckBox();
    this.documentNoticeCheck = new JCheckBox();
    this.timeZoneContentCheck = new JCheckBox();
    this.smsDefinitionsCheck = new JCheckBox();
    this.testTransmissionsCheck = new JCheckBox();
    this.tcpModuleCheck = new JCheckBox();
    this.videoVerificationCheck = new JCheckBox();

    setLayout(new BorderLayout());

    this.radioPanel.setMinimumSize(new Dimension(10, 60));
    this.radioPanel.setPreferredSize(new Dimension(10, 35));
    this.radioPanel.setRequestFocusEnabled(false);

    // Sharing one ButtonGroup makes the radios exclusive, so a switch sends DESELECTED to one
    // radio and SELECTED to the other.
    this.buttonGroup.add(this.documentRadio);
    this.documentRadio.setText("Dokumentacja");
    this.documentRadio.addItemListener(new DocumentModeListener(this));
    this.radioPanel.add(this.documentRadio);

    this.buttonGroup.add(this.reportRadio);
    // Report mode is selected before its listener is attached, so no mode event fires while
    // building; the report card, added to cardPanel first, is the one CardLayout shows at start.
    this.reportRadio.setSelected(true);
    this.reportRadio.setText("Raport");
    this.reportRadio.addItemListener(new ReportModeListener(this));
    this.radioPanel.add(this.reportRadio);

    add(this.radioPanel, "First");

    this.subscribersPanel.setBorder(BorderFactory.createTitledBorder("Abonenci"));
    this.subscribersPanel.setLayout(new BorderLayout());

    this.scrollPane.setPreferredSize(new Dimension(235, 135));

    // Single selection, so getSelectedValue names the single item that is edited.
    this.subscriberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.subscriberList.addMouseListener(new SubscriberListClickListener(this));
    this.subscriberList.addListSelectionListener(new SubscriberSelectionListener(this));
    this.scrollPane.setViewportView(this.subscriberList);

    this.subscribersPanel.add(this.scrollPane, "Center");

    this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
    this.subscribersButton.setText(bundle.getString("Abonenci"));
    this.subscribersButton.addActionListener(new SubscribersButtonListener(this));
    this.buttonPanel.add(this.subscribersButton);

    this.identifiersButton.setText(bundle.getString("Identyfikatory"));
    // Stays disabled until onSelectionChanged sees a selected entry.
    this.identifiersButton.setEnabled(false);
    this.identifiersButton.addActionListener(new IdentifiersButtonListener(this));
    this.buttonPanel.add(this.identifiersButton);

    this.subscribersPanel.add(this.buttonPanel, "Last");

    this.browsePanel.setPreferredSize(new Dimension(100, 33));
    this.browsePanel.setLayout(new BorderLayout());

    this.browseButton.setIcon(new ImageIcon(getClass().getResource("/Icony/browse.png")));
    this.browseButton.setToolTipText(bundle.getString("Przegladaj"));
    this.browseButton.addActionListener(new BrowseButtonListener(this));
    this.browsePanel.add(this.browseButton, "East");

    // Read-only, so the path changes only through the browse dialog or the mode handlers.
    this.pathField.setEditable(false);
    this.browsePanel.add(this.pathField, "Center");

    this.subscribersPanel.add(this.browsePanel, "First");

    add(this.subscribersPanel, "Center");

    this.cardPanel.setName("PanelCardLayout");
    this.cardPanel.setPreferredSize(new Dimension(250, 260));
    this.cardPanel.setLayout(new CardLayout());

    this.reportPanel.setBorder(BorderFactory.createTitledBorder("Zdarzenia"));
    this.reportPanel.setPreferredSize(new Dimension(230, 260));
    this.reportPanel.setLayout(new BorderLayout());
    this.reportPanel.add(this.eventsPanel, "Center");

    this.rangePanel.setBorder(BorderFactory.createTitledBorder(null, "Zakres czasu", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    this.rangePanel.setName("PanelRangeTime");
    this.rangePanel.setPreferredSize(new Dimension(210, 95));
    // AbsoluteLayout places each child at a fixed x, y, width and height; a height of -1 keeps the
    // field's preferred height.
    this.rangePanel.setLayout(new AbsoluteLayout());

    // Right-aligned, so the labels sit against their fields.
    this.fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    this.fromLabel.setText("Od");
    this.rangePanel.add(this.fromLabel, new AbsoluteConstraints(10, 20, 50, 20));

    this.toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    this.toLabel.setText("Do");
    this.rangePanel.add(this.toLabel, new AbsoluteConstraints(10, 40, 50, 20));

    this.archiveCheck.setText(bundle.getString("Archiwum"));
    this.rangePanel.add(this.archiveCheck, new AbsoluteConstraints(10, 70, 210, 16));

    // A monospaced font keeps every masked digit the same width.
    this.toDateField.setFont(new Font("Courier New", Font.PLAIN, 11));
    this.rangePanel.add(this.toDateField, new AbsoluteConstraints(70, 40, 150, -1));

    this.fromDateField.setFont(new Font("Courier New", Font.PLAIN, 11));
    this.rangePanel.add(this.fromDateField, new AbsoluteConstraints(70, 20, 150, -1));

    this.reportPanel.add(this.rangePanel, "South");

    // This name must match the one shown by onReportModeChanged.
    this.cardPanel.add(this.reportPanel, "raport");

    this.documentCardPanel.setBorder(BorderFactory.createTitledBorder(null, "Dokumentacja", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    this.documentCardPanel.setName("PanelDoc");
    this.documentCardPanel.setLayout(new BorderLayout());

    // Three rows with the column count derived from the children, so the three boxes stack in one
    // column.
    this.checkBoxPanel1.setLayout(new GridLayout(3, 0));

    // Every document section starts ticked.
    this.extraInfoCheck.setSelected(true);
    this.extraInfoCheck.setText("Informacje dodatkowe");
    this.checkBoxPanel1.add(this.extraInfoCheck);

    this.skipNotesCheck.setSelected(true);
    this.skipNotesCheck.setText("Sposob pomijań");
    this.checkBoxPanel1.add(this.skipNotesCheck);

    this.identifierListCheck.setSelected(true);
    this.identifierListCheck.setText("Spis identyfikatorów");
    this.checkBoxPanel1.add(this.identifierListCheck);

    // Eight rows for the eight boxes below, again one column.
    this.checkBoxPanel2.setLayout(new GridLayout(8, 0));

    this.identifierContentCheck.setSelected(true);
    this.identifierContentCheck.setText("Zawartość wybranych identyfikatorów");
    this.checkBoxPanel2.add(this.identifierContentCheck);

    this.timeZoneListCheck.setSelected(true);
    this.timeZoneListCheck.setText("Spis stref czasowych");
    this.checkBoxPanel2.add(this.timeZoneListCheck);

    this.documentNoticeCheck.setSelected(true);
    this.documentNoticeCheck.setText("Pouczenie o alarmie/awarii");
    this.checkBoxPanel2.add(this.documentNoticeCheck);

    this.timeZoneContentCheck.setSelected(true);
    this.timeZoneContentCheck.setText("Zawartosc stref czasowych");
    this.checkBoxPanel2.add(this.timeZoneContentCheck);

    this.smsDefinitionsCheck.setSelected(true);
    this.smsDefinitionsCheck.setText("Definicje SMS");
    this.checkBoxPanel2.add(this.smsDefinitionsCheck);

    this.testTransmissionsCheck.setSelected(true);
    this.testTransmissionsCheck.setText("Typy transmisji testowych");
    this.checkBoxPanel2.add(this.testTransmissionsCheck);

    this.tcpModuleCheck.setSelected(true);
    this.tcpModuleCheck.setText("Moduł TCP/IP");
    this.checkBoxPanel2.add(this.tcpModuleCheck);

    this.videoVerificationCheck.setSelected(true);
    this.videoVerificationCheck.setText("Weryfikacja wideo");
    this.checkBoxPanel2.add(this.videoVerificationCheck);

    // Horizontally the second box group is indented 20 pixels and the first sits after a container
    // gap, both allowed to stretch to the full width.
    GroupLayout documentContentPanelLayout = new GroupLayout(this.documentContentPanel);
    this.documentContentPanel.setLayout(documentContentPanelLayout);
    // 32767 is Short.MAX_VALUE.
    documentContentPanelLayout.setHorizontalGroup(documentContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addGroup(GroupLayout.Alignment.TRAILING,
                                                                documentContentPanelLayout.createSequentialGroup()
                                                                    .addGroup(
                                                                        documentContentPanelLayout.createParallelGroup(
                                                                            GroupLayout.Alignment.TRAILING)
                                                                            .addGroup(GroupLayout.Alignment.LEADING,
                                                                                      documentContentPanelLayout
                                                                                          .createSequentialGroup()
                                                                                          .addGap(20, 20, 20)
                                                                                          .addComponent(
                                                                                              this.checkBoxPanel2, GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE, 32767))
                                                                            .addGroup(
                                                                                documentContentPanelLayout.createSequentialGroup()
                                                                                    .addContainerGap().addComponent(
                                                                                    this.checkBoxPanel1, GroupLayout.DEFAULT_SIZE, 251, 32767)))
                                                                    .addContainerGap()));

    // Vertically the first group keeps its preferred height, the second is fixed at 161 pixels,
    // and a closing gap that prefers 126 pixels and can grow takes any remaining height.
    documentContentPanelLayout.setVerticalGroup(documentContentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(documentContentPanelLayout.createSequentialGroup()
                                                                  .addContainerGap().addComponent(this.checkBoxPanel1,
                                                                                                  GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                                            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                                            this.checkBoxPanel2, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE).addContainerGap(126,
                                                                                                              32767)));

    this.documentCardPanel.add(this.documentContentPanel, "Center");

    // This name must match the one shown by onDocumentModeChanged.
    this.cardPanel.add(this.documentCardPanel, "dokumentacja");

    add(this.cardPanel, "East");
  }

  /**
   * Acts only on SELECTED, since the group also sends DESELECTED to the radio being switched off;
   * shows the document card and loads this mode's saved directory.
   */
  void onDocumentModeChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      ((CardLayout) cardPanel.getLayout()).show(cardPanel, "dokumentacja");
      // Each mode has its own Settings key, and onBrowse writes to the key of whichever mode is
      // active.
      String path = STAM.Settings.getInstance().getString("Report_documents_path");
      pathField.setText(path);
    }
  }

  /**
   * Counterpart of onDocumentModeChanged for report mode; its card name and Settings key must stay
   * in step with onBrowse.
   */
  void onReportModeChanged(ItemEvent evt) {
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      ((CardLayout) cardPanel.getLayout()).show(cardPanel, "raport");
      String path = STAM.Settings.getInstance().getString("Report_subscribers_path");
      pathField.setText(path);
    }
  }

  /**
   * Only a confirmed search (result 1) changes anything: reportItems is replaced by a new model
   * with one ReportItem per chosen subscriber, each preloaded by buildIdentifierList so every
   * candidate starts selected, which drops earlier identifier edits. Cancelling keeps the current
   * list.
   */
  void onAddSubscribers(ActionEvent evt) {
    SubscriberSearchDialog dialog = new SubscriberSearchDialog((JFrame) SwingUtilities.getWindowAncestor(this));
    dialog.setVisible(true);
    if (dialog.getResult() == 1) {
      reportItems = new DefaultListModel();
      java.util.ArrayList<Subscriber> selected = dialog.getSelectedSubscribers();
      for (Subscriber item : selected) {
        ReportItem ri = new ReportItem(this, item, buildIdentifierList(item));
        reportItems.addElement(ri);
      }
      // The model is filled before it is installed, so the list sees one model change instead of
      // one event per element.
      subscriberList.setModel(reportItems);
    }
  }

  void onEditClicked(ActionEvent evt) {
    editSelectedItem();
  }

  /**
   * Keeps the identifiers button in step with the selection; onListDoubleClick reuses this enabled
   * state as its test for a selected entry.
   */
  void onSelectionChanged(ListSelectionEvent evt) {
    identifiersButton.setEnabled(subscriberList.getSelectedValue() != null);
  }

  /**
   * Receives every click on the list, so it filters for a left double click before editing.
   */
  void onListDoubleClick(MouseEvent evt) {
    // BUTTON1 is the left mouse button. The enabled check ensures an item is selected.
    if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1 && identifiersButton.isEnabled()) {
      editSelectedItem();
    }
  }

  /**
   * Opens a chooser limited to directories, starting at the current path; on approval it stores
   * the absolute path under the active mode's Settings key and shows it in the field. Cancelling
   * leaves both Settings and the field unchanged.
   */
  final void onBrowse(ActionEvent evt) {
    String lastPath = pathField.getText();
    FileChooser fc = new FileChooser("", lastPath);
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int result = fc.showOpenDialog(ReportPanel.this);
    if (result == JFileChooser.APPROVE_OPTION) {
      String path = fc.getSelectedFile().getAbsolutePath();
      // The else branch stands for document mode, since the ButtonGroup keeps one radio selected.
      if (reportRadio.isSelected()) {
        STAM.Settings.getInstance().setString("Report_subscribers_path", path);
      } else {
        STAM.Settings.getInstance().setString("Report_documents_path", path);
      }
      pathField.setText(path);
    }
  }
}
