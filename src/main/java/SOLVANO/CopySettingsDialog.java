/*
 * Shows a modal dialog in which the user picks another station with the same ident type and
 * chooses which groups of settings to copy from it into the pattern station. Checkbox handlers
 * keep the options consistent: copy all disables and clears the individual boxes, and the zones
 * and time-zone boxes unlock their sub-options. collectCopyData turns the choices into SQL strings
 * and record lists stored in a map keyed by the KEY_* numbers, which callers read through
 * getCollectedData. Some choices issue database requests whose rows come back through the
 * ResultHandler methods into that same map, and a shared closed flag records whether the dialog
 * was cancelled or a check failed.
 */
package SOLVANO;

import STAM.ComboItem;
import STAM.Dokument;
import STAM.DbRequest;
import STAM.ResultHandler;
import STAM.model.EthmConfig;
import STAM.model.EventDefinition;
import STAM.model.StationRecord;
import STAM.model.TestRecord;
import SyriNia.EditableComboBox;
import SyriNia.HelpDialog;
import SyriNia.MessageDialogPanel;
import SyriNia.Messages;

import app.db.EthmDao;

import validation.ValidationException;

import Util.DecimalVerifier;
import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Also serves as the result handler for its own database requests, so rows arrive through
 * handleStrings and are routed by the callback code passed to setListener.
 */
public class CopySettingsDialog extends HelpDialog implements ResultHandler {
   private static final int DIALOG_WIDTH = 410;
   private static final int DIALOG_HEIGHT = 460;
   Dokument document = null;
   private StationRecord pattern = null;
   private EditableComboBox deviceCombo;
   /**
    * Holds the map built by the latest collectCopyData call; the row callbacks read their target
    * lists from it, so it must be replaced before any request is sent.
    */
   private Map callbackData = new HashMap();
   /**
    * Set when the window is closed, the close button is pressed, a phone number clash is found or
    * no free Ethernet test number exists; while true, closeUnlessCancelled does nothing.
    */
   private boolean closed = false;

   /**
    * Keys of the collected-data map; collectCopyData uses the same numbers as literals, for
    * example 4 for zone actions and 12 for the phone number.
    */
   public static final int KEY_DEFINITIONS = 1;
   public static final int KEY_ZONES = 2;
   public static final int KEY_ZONE_VALUE = 3;
   public static final int KEY_ACTIONS = 4;
   public static final int KEY_TIME_RANGES = 5;
   public static final int KEY_TIME_EXCEPTIONS = 6;
   public static final int KEY_CUSTOM_ACTIONS = 7;
   public static final int KEY_SMS = 8;
   public static final int KEY_TEST = 9;
   public static final int KEY_PHONES = 10;
   public static final int KEY_CODES = 11;
   public static final int KEY_PHONE_NUMBER = 12;

   /**
    * Callback codes: 1, 2 and 5 go to handleStrings for row results, and 100 goes to handleFlag to
    * close the dialog.
    */
   public static final int CALLBACK_PHONE_CHECK = 1;
   public static final int CALLBACK_TEST = 2;
   public static final int CALLBACK_DEFINITIONS = 5;
   public static final int CALLBACK_CLOSE = 100;

   private ButtonGroup rangeGroup;
   private JButton closeButton;
   private JButton copyButton;
   private JCheckBox copyAllBox;
   private JCheckBox definitionsBox;
   private JCheckBox ethernetBox;
   private JCheckBox gsmBox;
   private JCheckBox testBox;
   private JCheckBox customCodesBox;
   private JCheckBox zonesBox;
   private JCheckBox zoneActionsBox;
   private JCheckBox timeZonesBox;
   private JCheckBox actionsBox;
   private JCheckBox timeDefinitionsBox;
   private JCheckBox exceptionsBox;
   private JFormattedTextField gsmNumberField;
   private JFormattedTextField zoneValueField;
   private JFormattedTextField ethernetField;
   private JLabel deviceNameLabel;
   private JLabel patternLabel;
   private JPanel mainPanel;
   private JPanel headerPanel;
   private JPanel buttonPanel;
   private JPanel optionsPanel;
   private JPanel devicePanel;
   private JRadioButton allZonesRadio;
   private JRadioButton selectedZoneRadio;

   /**
    * The dialog is modal, so the final setVisible call blocks until it is disposed and the
    * constructor only returns afterwards.
    */
   public CopySettingsDialog(JFrame parent, Dokument doc, StationRecord pattern) {
      super(parent);
      this.document = doc;
      // The pattern must be set before loadDevices, which filters stations by its ident type and
      // excludes it from the list.
      this.setDevice(pattern);
      this.initComponents();
      // Runs after initComponents because it adds the combo box to devicePanel, and before
      // installFormatters, which sets the combo's editor.
      this.loadDevices();
      this.installFormatters();
      this.installNumberVerifier();
      this.setLocationRelativeTo(parent);
      // Applied after pack, so this fixed 410 by 460 size replaces the packed size.
      this.setSize(410, 460);
      this.setVisible(true);
   }

   private void installFormatters() {
      // A single hex digit mask; collectCopyData parses this field as base 16, so "A" becomes
      // channel 10.
      MaskFormatter.create("H", '0').install(this.ethernetField);
      // A two-character mask for the zone number; its text is placed into the zone filter as
      // typed, for example "07" gives AND SS='07'.
      MaskFormatter.create("##", '0').install(this.zoneValueField);
      this.deviceCombo.setEditor(new MaskedComboEditor(this));
   }

   private void installNumberVerifier() {
      this.gsmNumberField.setInputVerifier(new DecimalVerifier(0, 9, -1, 2));
   }

   /**
    * Builds every component and lays them out; all individual options start disabled because the
    * copy-all box starts selected.
    */
   private void initComponents() {
      this.rangeGroup = new ButtonGroup();
      this.mainPanel = new JPanel();
      this.headerPanel = new JPanel();
      this.deviceNameLabel = new JLabel();
      this.devicePanel = new JPanel();
      this.patternLabel = new JLabel();
      this.optionsPanel = new JPanel();
      this.copyAllBox = new JCheckBox();
      this.definitionsBox = new JCheckBox();
      this.zonesBox = new JCheckBox();
      this.allZonesRadio = new JRadioButton();
      this.selectedZoneRadio = new JRadioButton();
      this.zoneValueField = new JFormattedTextField();
      this.zoneActionsBox = new JCheckBox();
      this.timeZonesBox = new JCheckBox();
      this.timeDefinitionsBox = new JCheckBox();
      this.exceptionsBox = new JCheckBox();
      this.actionsBox = new JCheckBox();
      this.gsmBox = new JCheckBox();
      this.testBox = new JCheckBox();
      this.ethernetBox = new JCheckBox();
      this.customCodesBox = new JCheckBox();
      this.gsmNumberField = new JFormattedTextField();
      this.ethernetField = new JFormattedTextField();
      this.buttonPanel = new JPanel();
      this.copyButton = new JButton();
      this.closeButton = new JButton();
      // The window listener below marks the dispose-on-close path as cancelled.
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
      this.setTitle(bundle.getString("Kopiuj_z"));
      // Being modal, the dialog blocks input to the parent frame while open.
      this.setModal(true);
      this.addWindowListener(new WindowCloseListener(this));
      this.getContentPane().setLayout(new BorderLayout(0, 10));
      this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      this.mainPanel.setLayout(new BorderLayout(0, 10));
      this.headerPanel.setPreferredSize(new Dimension(170, 30));
      this.headerPanel.setLayout(new BorderLayout(5, 0));
      this.deviceNameLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
      this.headerPanel.add(this.deviceNameLabel, "Center");
      this.devicePanel.setPreferredSize(new Dimension(170, 25));
      this.devicePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      this.patternLabel.setText(bundle.getString("Wzorzec"));
      this.devicePanel.add(this.patternLabel);
      this.headerPanel.add(this.devicePanel, "West");
      this.mainPanel.add(this.headerPanel, "North");
      this.optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
      // With copy all selected at start, collectCopyData copies every group regardless of the
      // other boxes.
      this.copyAllBox.setSelected(true);
      this.copyAllBox.setText(bundle.getString("Kopiuj_wszystko"));
      this.copyAllBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.copyAllBox.setMargin(new Insets(0, 0, 0, 0));
      this.copyAllBox.addItemListener(new CopyAllListener(this));
      this.definitionsBox.setText(bundle.getString("Definicje"));
      this.definitionsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.definitionsBox.setEnabled(false);
      this.definitionsBox.setMargin(new Insets(0, 0, 0, 0));
      this.zonesBox.setText(bundle.getString("Strefy"));
      this.zonesBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.zonesBox.setEnabled(false);
      this.zonesBox.setMargin(new Insets(0, 0, 0, 0));
      this.zonesBox.addItemListener(new ItemRelayE(this));
      this.rangeGroup.add(this.allZonesRadio);
      // All zones is the default, so no SS filter is added to the zone SQL unless the
      // selected-zone radio is chosen.
      this.allZonesRadio.setSelected(true);
      this.allZonesRadio.setText(bundle.getString("Wszystkie"));
      this.allZonesRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.allZonesRadio.setEnabled(false);
      this.allZonesRadio.setMargin(new Insets(0, 0, 0, 0));
      this.allZonesRadio.addItemListener(new ItemRelayG(this));
      this.rangeGroup.add(this.selectedZoneRadio);
      this.selectedZoneRadio.setText(bundle.getString("Wybrana"));
      this.selectedZoneRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.selectedZoneRadio.setEnabled(false);
      this.selectedZoneRadio.setMargin(new Insets(0, 0, 0, 0));
      this.selectedZoneRadio.addItemListener(new ItemRelayGAlt(this));
      this.zoneValueField.setHorizontalAlignment(SwingConstants.CENTER);
      // The field starts at "00" and disabled; onCopyAllToggled and onSelectedZoneToggled enable
      // it only when a single zone is chosen.
      this.zoneValueField.setText("00");
      this.zoneValueField.setEnabled(false);
      this.zoneActionsBox.setText(bundle.getString("Dzialania_strefowe"));
      this.zoneActionsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.zoneActionsBox.setEnabled(false);
      this.zoneActionsBox.setMargin(new Insets(0, 0, 0, 0));
      this.timeZonesBox.setText(bundle.getString("Strefy_czasowe"));
      this.timeZonesBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.timeZonesBox.setEnabled(false);
      this.timeZonesBox.setMargin(new Insets(0, 0, 0, 0));
      this.timeZonesBox.addItemListener(new ItemRelayD(this));
      this.timeDefinitionsBox.setText(bundle.getString("Definicje"));
      this.timeDefinitionsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.timeDefinitionsBox.setEnabled(false);
      this.timeDefinitionsBox.setMargin(new Insets(0, 0, 0, 0));
      this.exceptionsBox.setText(bundle.getString("Wyjatki"));
      this.exceptionsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.exceptionsBox.setEnabled(false);
      this.exceptionsBox.setMargin(new Insets(0, 0, 0, 0));
      this.actionsBox.setText(bundle.getString("Dzialania"));
      this.actionsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.actionsBox.setEnabled(false);
      this.actionsBox.setMargin(new Insets(0, 0, 0, 0));
      this.gsmBox.setText(bundle.getString("GSM"));
      this.gsmBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.gsmBox.setEnabled(false);
      this.gsmBox.setMargin(new Insets(0, 0, 0, 0));
      this.gsmBox.addItemListener(new ItemRelayFirst(this));
      this.testBox.setText(bundle.getString("Transmisje_testowe"));
      this.testBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.testBox.setEnabled(false);
      this.testBox.setMargin(new Insets(0, 0, 0, 0));
      this.ethernetBox.setText(bundle.getString("Ethernet"));
      this.ethernetBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.ethernetBox.setEnabled(false);
      this.ethernetBox.setMargin(new Insets(0, 0, 0, 0));
      this.ethernetBox.addItemListener(new ItemRelaySecond(this));
      this.customCodesBox.setText(bundle.getString("Kody_niestandardowe"));
      this.customCodesBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.customCodesBox.setEnabled(false);
      this.customCodesBox.setMargin(new Insets(0, 0, 0, 0));
      GroupLayout optionsPanelLayout = new GroupLayout(this.optionsPanel);
      this.optionsPanel.setLayout(optionsPanelLayout);
      // Nested sequential groups with 17-pixel gaps indent the zone radios under the zones box,
      // the time-zone options under them, and the three time sub-options one level further.
      optionsPanelLayout.setHorizontalGroup(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(optionsPanelLayout.createSequentialGroup().add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(optionsPanelLayout.createSequentialGroup().add(2, 2, 2).add(this.copyAllBox)).add(optionsPanelLayout.createSequentialGroup().add(2, 2, 2).add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(optionsPanelLayout.createSequentialGroup().add(this.gsmBox).addPreferredGap(LayoutStyle.UNRELATED).add(this.gsmNumberField, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).add(this.testBox).add(optionsPanelLayout.createSequentialGroup().add(this.ethernetBox).addPreferredGap(LayoutStyle.UNRELATED).add(this.ethernetField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)).add(this.customCodesBox))).add(this.definitionsBox).add(this.zonesBox).add(optionsPanelLayout.createSequentialGroup().add(17, 17, 17).add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(optionsPanelLayout.createSequentialGroup().add(this.selectedZoneRadio).addPreferredGap(LayoutStyle.UNRELATED).add(this.zoneValueField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)).add(this.allZonesRadio).add(optionsPanelLayout.createSequentialGroup().add(17, 17, 17).add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(this.timeZonesBox).add(this.zoneActionsBox).add(optionsPanelLayout.createSequentialGroup().add(17, 17, 17).add(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(this.exceptionsBox).add(this.timeDefinitionsBox).add(this.actionsBox)))))))).addContainerGap(165, 32767)));
      // Stacks every option vertically in order, aligning the GSM and Ethernet boxes with their
      // text fields on a shared baseline.
      optionsPanelLayout.setVerticalGroup(optionsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(optionsPanelLayout.createSequentialGroup().add(this.copyAllBox).add(9, 9, 9).add(this.definitionsBox).add(5, 5, 5).add(this.zonesBox).addPreferredGap(LayoutStyle.RELATED).add(this.allZonesRadio).addPreferredGap(LayoutStyle.RELATED).add(optionsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(this.selectedZoneRadio, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(this.zoneValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.zoneActionsBox).addPreferredGap(LayoutStyle.RELATED).add(this.timeZonesBox).addPreferredGap(LayoutStyle.RELATED).add(this.timeDefinitionsBox).addPreferredGap(LayoutStyle.RELATED).add(this.exceptionsBox).addPreferredGap(LayoutStyle.RELATED).add(this.actionsBox).addPreferredGap(LayoutStyle.RELATED).add(optionsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(this.gsmBox).add(this.gsmNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.testBox).addPreferredGap(LayoutStyle.RELATED).add(optionsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(this.ethernetBox).add(this.ethernetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.customCodesBox).add(103, 103, 103)));
      this.mainPanel.add(this.optionsPanel, "Center");
      this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      this.copyButton.setText(bundle.getString("Kopiuj"));
      this.copyButton.addActionListener(new ActionRelay(this));
      this.buttonPanel.add(this.copyButton);
      this.closeButton.setText(bundle.getString("Zamknij"));
      this.closeButton.addActionListener(new CloseButtonListener(this));
      this.buttonPanel.add(this.closeButton);
      this.mainPanel.add(this.buttonPanel, "South");
      this.getContentPane().add(this.mainPanel, "Center");
      this.pack();
   }

   /**
    * Closing through the window frame only marks the dialog as cancelled; DISPOSE_ON_CLOSE
    * performs the disposal.
    */
   void onWindowClosing(WindowEvent event) {
      this.setClosed(true);
   }

   void onEthernetToggled(ItemEvent event) {
      // The Ethernet field stays editable while either its own box or copy all is selected.
      this.ethernetField.setEditable(this.ethernetBox.isSelected() || this.copyAllBox.isSelected());
   }

   void onGsmToggled(ItemEvent event) {
      this.gsmNumberField.setEnabled(this.gsmBox.isSelected() || this.copyAllBox.isSelected());
   }

   /**
    * Closes the dialog only when a source station is selected and the phone check passes; a failed
    * check leaves the dialog open and shows the error.
    */
   void onCopyClicked(ActionEvent event) {
      try {
         ComboItem record = (ComboItem)this.deviceCombo.getSelectedItem();
         // With nothing selected in the combo the click is ignored and the dialog stays open.
         if (record == null) {
            return;
         }
         this.validatePhoneNumber(record.getId());
         // Does not dispose when the closed flag is already set.
         this.closeUnlessCancelled();
      } catch (ValidationException ex) {
         Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
      }

   }

   /**
    * Updates the header label with the selected station's name, or " - " when nothing is selected.
    */
   void onDeviceSelected(ItemEvent event) {
      try {
         ComboItem record = (ComboItem)this.deviceCombo.getSelectedItem();
         if (record != null) {
            // A ComboItem whose data is not a StationRecord raises ClassCastException here, and
            // null data raises NullPointerException on getName; both show the Brak_identyfikatora
            // text.
            StationRecord station = (StationRecord)record.getData();
            System.out.println(station.getName() + "   " + station.getStationId());
            this.deviceNameLabel.setText(station.getName());
         } else {
            this.deviceNameLabel.setText(" - ");
         }
      } catch (ClassCastException castEx) {
         this.deviceNameLabel.setText(ResourceBundle.getBundle("resources/Bundle").getString("Brak_identyfikatora"));
      } catch (NullPointerException nullEx) {
         this.deviceNameLabel.setText(ResourceBundle.getBundle("resources/Bundle").getString("Brak_identyfikatora"));
      }

   }

   /**
    * Sets the closed flag before disposing, so a later closeUnlessCancelled call has no effect.
    */
   void onCloseClicked(ActionEvent event) {
      this.setClosed(true);
      this.dispose();
   }

   /**
    * Enabling follows the time-zones box, but selections are not cleared; collectCopyData also
    * requires the time-zones box to be selected before it uses these sub-options.
    */
   final void onTimeZonesToggled(ItemEvent event) {
      boolean selected = this.timeZonesBox.isSelected();
      this.timeDefinitionsBox.setEnabled(selected);
      this.exceptionsBox.setEnabled(selected);
      this.actionsBox.setEnabled(selected);
   }

   /**
    * Enables the zone sub-options only while the zones box is selected; the zone value field is
    * not changed here.
    */
   final void onZonesToggled(ItemEvent event) {
      boolean selected = this.zonesBox.isSelected();
      this.allZonesRadio.setEnabled(selected);
      this.selectedZoneRadio.setEnabled(selected);
      this.zoneActionsBox.setEnabled(selected);
      this.timeZonesBox.setEnabled(selected);
   }

   final void onCopyAllToggled(ItemEvent event) {
      // The value is inverted: ticking copy all gives false, which disables the individual boxes.
      boolean selected = !this.copyAllBox.isSelected();
      this.definitionsBox.setEnabled(selected);
      this.zonesBox.setEnabled(selected);
      this.gsmBox.setEnabled(selected);
      this.testBox.setEnabled(selected);
      this.ethernetBox.setEnabled(selected);
      this.customCodesBox.setEnabled(selected);
      // When copy all is turned on, the individual boxes are also unticked, so they start clear
      // when it is turned off again.
      if (!selected) {
         this.definitionsBox.setSelected(selected);
         this.zonesBox.setSelected(selected);
         this.gsmBox.setSelected(selected);
         this.testBox.setSelected(selected);
         this.ethernetBox.setSelected(selected);
         this.customCodesBox.setSelected(selected);
      }

      // These three fields are recomputed after the boxes change: with copy all on, the GSM field
      // is enabled, the Ethernet field is editable and the zone value field is disabled.
      this.gsmNumberField.setEnabled(this.gsmBox.isSelected() || this.copyAllBox.isSelected());
      this.ethernetField.setEditable(this.ethernetBox.isSelected() || this.copyAllBox.isSelected());
      this.zoneValueField.setEnabled(this.selectedZoneRadio.isSelected() && !this.copyAllBox.isSelected());
   }

   /**
    * Deselect events are ignored here.
    */
   final void onSelectedZoneToggled(ItemEvent event) {
      if (event.getStateChange() == ItemEvent.SELECTED) {
         this.zoneValueField.setEnabled(this.selectedZoneRadio.isSelected());
      }

   }

   /**
    * Creates the source-station combo box and fills it with the other stations whose ident type
    * matches the pattern's.
    */
   private void loadDevices() {
      this.deviceCombo = new EditableComboBox();
      this.deviceCombo.setPreferredSize(new Dimension(70, 22));
      this.devicePanel.add(this.deviceCombo);
      this.deviceCombo.addItemListener(new DeviceSelectionListener(this));
      // Stations come from the document; each entry shows the station id in hex and keeps the
      // StationRecord as its data.
      Iterator it = this.document.getStations().iterator();

      // only other stations with the same ident type can serve as a source
      ArrayList<ComboItem> temp = new ArrayList();
      while (it.hasNext()) {
         StationRecord s = (StationRecord)it.next();
         // The comparison is by reference, so only the pattern instance itself is skipped.
         if (this.getDevice() != s && this.pattern.getIdentType() == s.getIdentType()) {
            System.out.println(s.getName());
            temp.add(new ComboItem(s.getStationId(), s.getStationIdHex(), s));
         }
      }

      Object[] items = temp.toArray();
      // The items are sorted in their natural order before they are added, which needs ComboItem
      // to be Comparable or sort throws ClassCastException.
      Arrays.sort(items);

      for(int i = 0; i < items.length; ++i) {
         this.deviceCombo.addItem(items[i]);
      }

   }

   public StationRecord getDevice() {
      return this.pattern;
   }

   public void setDevice(StationRecord pattern) {
      this.pattern = pattern;
   }

   /**
    * Builds the copy data for the station currently selected in the combo; a null selection raises
    * NullPointerException here.
    */
   public void copyToSelectedDevice() throws ValidationException {
      this.collectCopyData(((ComboItem)this.deviceCombo.getSelectedItem()).getId());
   }

   /**
    * Fills a fresh map with SQL strings and records for each chosen group, copying from station
    * targetId into the pattern station myId; database lookups run in order and each waits for
    * completion.
    */
   private void collectCopyData(int targetId) throws ValidationException {
      // collected SQL statements and records, keyed by the KEY_* constants
      Map data = new HashMap();
      // The map is published before any request is sent so the row callbacks add to these lists
      // rather than an old map.
      this.callbackData = data;
      boolean copyAll = this.copyAllBox.isSelected();
      int myId = this.pattern.getStationId();
      // Key 1 gets an empty list that onDefinitionsLoaded fills with one EventDefinition per
      // returned row.
      if (this.definitionsBox.isSelected() || copyAll) {
         data.put(1, new ArrayList());
         // The query selects the source station's definitions plus the pattern's ident type as an
         // extra column.
         String sql = String.format("SELECT *, %d FROM def WHERE ident=%d ORDER BY typ, SS, CCC;", this.pattern.getIdentType(), targetId);
         DbRequest request = new DbRequest();
         request.setRequestType(1);
         request.setListener(this, 5);
         request.setArgs(new Object[]{sql});
         this.document.sendRequest(request, this);
         // Waiting here lets the definitions list fill before later groups are processed.
         request.waitForDone();
      }

      // Empty unless a single zone is chosen; it is appended to the zone action, time range, time
      // exception and custom action copies.
      String where = "";
      // The radio is checked even without the zones box or when copy all is on, so a chosen zone
      // still filters the zone SQL.
      if (this.selectedZoneRadio.isSelected()) {
         where = String.format("AND SS='%s'", this.zoneValueField.getText());
         data.put(3, this.zoneValueField.getText());
      }

      String sql;
      // Key 2 stores the source station id as text.
      if (this.zonesBox.isSelected() || copyAll) {
         data.put(2, Integer.toString(targetId));
      }

      // Zone actions need both the zones box and the zone actions box unless copy all is on; the
      // SQL copies action rows of kinds 1 and 4 from targetId to myId.
      if ((this.zonesBox.isSelected() && this.zoneActionsBox.isSelected()) || copyAll) {
         sql = String.format("INSERT INTO action (ident, SS, kind, D1, D2, D3, D4, D5) SELECT %d, SS, kind, D1, D2, D3, D4, D5 FROM action WHERE ident=%d AND (kind=%d OR kind=%d) %s;\n", myId, targetId, 1, 4, where);
         data.put(4, sql);
      }

      // Each of these three time copies needs the zones, time-zones and its own box, or copy all.
      if ((this.zonesBox.isSelected() && this.timeZonesBox.isSelected() && this.timeDefinitionsBox.isSelected()) || copyAll) {
         sql = String.format("INSERT INTO tableTime (ident, SS, type, fromTime, toTime, state) SELECT %d, SS, type, fromTime, toTime, state FROM tableTime WHERE ident=%d %s;\n", myId, targetId, where);
         data.put(5, sql);
      }

      if ((this.zonesBox.isSelected() && this.timeZonesBox.isSelected() && this.exceptionsBox.isSelected()) || copyAll) {
         sql = String.format("INSERT INTO tableTimeEx (ident, SS, type, fromTime, toTime, fromDate, toDate, toValid, state) SELECT %d, SS, type, fromTime, toTime, fromDate, toDate, toValid, state FROM tableTimeEx WHERE ident=%d %s;\n", myId, targetId, where);
         data.put(6, sql);
      }

      // Same action table as key 4, but for kinds 10 and 11, stored under key 7.
      if ((this.zonesBox.isSelected() && this.timeZonesBox.isSelected() && this.actionsBox.isSelected()) || copyAll) {
         sql = String.format("INSERT INTO action (ident, SS, kind, D1, D2, D3, D4, D5) SELECT %d, SS, kind, D1, D2, D3, D4, D5 FROM action WHERE ident=%d AND (kind=%d OR kind=%d) %s;\n", myId, targetId, 10, 11, where);
         data.put(7, sql);
      }

      if (this.gsmBox.isSelected() || copyAll) {
         String phone = this.gsmNumberField.getText();
         // An empty number stops collection with a ValidationException, leaving the map with only
         // the groups added so far.
         if (phone.length() == 0) {
            String s = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            String m = ResourceBundle.getBundle("resources/Bundle").getString("Brak_numeru_telefonu");
            throw new ValidationException(s, m, 12);
         }

         // the number goes into SQL text, so single quotes are doubled
         String escapedPhone = this.gsmNumberField.getText().replace("'", "''");
         // Any row returned means another station already uses this number; onPhoneChecked then
         // shows a message and sets the closed flag.
         sql = String.format("SELECT * FROM tel WHERE GSM_tel_nr='%s' AND ident!=%d", escapedPhone, this.pattern.getStationId());
         DbRequest callback = new DbRequest();
         callback.setRequestType(1);
         callback.setListener(this, 1);
         callback.setArgs(new Object[]{sql});
         this.document.sendRequest(callback, this);
         callback.waitForDone();
         // The delete text holds two statements concatenated: first the pattern's SMS rows joined
         // through its phone numbers, then its phone rows.
         String delete = String.format("DELETE FROM SMS s INNER JOIN tel t ON (s.GSM_tel_nr= t.GSM_tel_nr) WHERE t.ident=%d;", this.pattern.getStationId());
         delete = delete + String.format("DELETE FROM tel WHERE ident=%d", this.pattern.getStationId());
         // Copies the source station's SMS rows under the new number, with single quotes doubled
         // in the number; key 8 holds the delete and insert pair in that order.
         String insert = String.format("INSERT INTO sms (GSM_tel_nr, smstext, smsexact, Q, XYZ, SS, CCC) SELECT '%s', smstext, smsexact, Q, XYZ, SS, CCC FROM sms s INNER JOIN tel t ON (s.gsm_tel_nr=t.gsm_tel_nr) WHERE t.ident=%d;\n", phone.replace("'", "''"), targetId);
         data.put(12, phone);
         data.put(8, new String[]{delete, insert});
      }

      // Key 9 gets an empty list that onTestsLoaded fills from the returned test rows.
      if (this.testBox.isSelected() || copyAll) {
         data.put(9, new ArrayList());
         sql = String.format("SELECT * FROM tableTest WHERE ident='%d'", targetId);
         DbRequest callback = new DbRequest();
         callback.setRequestType(1);
         callback.setListener(this, 2);
         callback.setArgs(new Object[]{sql});
         this.document.sendRequest(callback, this);
         callback.waitForDone();
      }

      // Loads the source station's Ethernet records and rewrites each for the pattern station
      // before storing the list under key 10.
      if (this.ethernetBox.isSelected() || copyAll) {
         List records = new EthmDao().loadByIdent(targetId);
         // The field holds one hex digit, so the starting value is 0 to 15.
         int firstTest = Integer.parseInt(this.ethernetField.getText(), 16);

         for (EthmConfig record : (List<EthmConfig>) records) {
            record.setRecord(this.pattern.getStationId());
            record.setEthmIdent("000.000.000.000");
            record.setChannel(Integer.parseInt(this.ethernetField.getText(), 16));
            // Each record asks for a free test number starting at firstTest; -1 or a value above
            // 255 means none is available.
            int test = new EthmDao().findFreeRecordNr(firstTest);
            if (test != -1 && test <= 255) {
               record.setTest(test);
               continue;
            }
            String s = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("resources/Bundle").getString("Lista_abonentow_na_karcie_pelna"), s, JOptionPane.ERROR_MESSAGE);
            // On failure the error is shown, the closed flag is set and the loop stops, leaving
            // later records unchanged; the list is still stored under key 10.
            this.setClosed(true);
            break;
         }

         data.put(10, records);
      }

      // Custom codes are copied for the whole station; the zone filter is not applied.
      if (this.customCodesBox.isSelected() || copyAll) {
         sql = String.format("INSERT INTO userCodeCid (ident, Q, XYZ, typ, cccTyp, text) SELECT %d, Q, XYZ, typ, cccTyp, text FROM userCodeCid WHERE ident=%d;", myId, targetId);
         data.put(11, sql);
      }

   }

   /**
    * Only checks that a phone number is present when GSM or copy all is selected; the number's
    * uniqueness is checked in collectCopyData.
    */
   private void validatePhoneNumber(int targetId) throws ValidationException {
      boolean copyAll = this.copyAllBox.isSelected();
      this.pattern.getStationId();
      if ((this.gsmBox.isSelected() || copyAll) && this.gsmNumberField.getText().length() == 0) {
         String s = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
         String m = ResourceBundle.getBundle("resources/Bundle").getString("Brak_numeru_telefonu");
         throw new ValidationException(s, m, 12);
      }
   }

   /**
    * Called once per row returned for callback 5; each row becomes one EventDefinition appended to
    * the key 1 list.
    */
   private void onDefinitionsLoaded(String[] strings) {
      EventDefinition definition = new EventDefinition(strings);
      // The copy is re-tagged with the pattern's station id and ident type.
      definition.setKind(this.pattern.getStationId());
      definition.setFormat(this.pattern.getIdentType());
      // If collectCopyData did not create the list, the row is dropped.
      ArrayList list = (ArrayList)this.callbackData.get(1);
      if (list != null) {
         list.add(definition);
      }

   }

   /**
    * Called once per row returned for callback 2; each row becomes a TestRecord for the pattern
    * station with state 4 and weight 1.
    */
   private void onTestsLoaded(String[] strings) {
      TestRecord test = new TestRecord(strings);
      test.setRecordId(this.pattern.getStationId());
      test.setState(4);
      test.setWeight(1);
      ArrayList list = (ArrayList)this.callbackData.get(9);
      if (list != null) {
         list.add(test);
      }

   }

   // a row came back, so the number is already used by another station
   private void onPhoneChecked(String[] strings) {
      // Only the first clashing row shows the message, because the flag set below makes later rows
      // skip it.
      if (!this.isClosed()) {
         this.gsmNumberField.grabFocus();
         String s = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
         String m = ResourceBundle.getBundle("resources/Bundle").getString("Istnieje_juz_identyczny_numer_telefonu");
         MessageDialogPanel dialog = new MessageDialogPanel(s, m, 2);
         dialog.install(this);
         dialog.setVisible(true);
         this.setClosed(true);
      }

   }

   /**
    * Disposes only when nothing has marked the dialog as closed; it is used by the copy button and
    * the close callback 100.
    */
   private void closeUnlessCancelled() {
      if (!this.isClosed()) {
         this.dispose();
      }

   }

   /**
    * Returns the map from the last collectCopyData call, or the empty map created with the dialog
    * if none has run.
    */
   public Map getCollectedData() {
      return this.callbackData;
   }

   public void setCollectedData(Map data) {
      this.callbackData = data;
   }

   /**
    * Routes row results by callback code: 1 is the phone check, 2 the tests and 5 the definitions;
    * any other code returns false.
    */
   @Override
   public boolean handleStrings(int callbackCode, String[] strings) {
      boolean handled = true;
      switch(callbackCode) {
      case 1:
         this.onPhoneChecked(strings);
         break;
      case 2:
         this.onTestsLoaded(strings);
         break;
      case 5:
         this.onDefinitionsLoaded(strings);
         break;
      default:
         handled = false;
      }

      return handled;
   }

   @Override
   public boolean handleBytes(int callbackCode, byte[] data, Object context) {
      return false;
   }

   @Override
   public boolean handleVector(int callbackCode, Vector items) {
      return false;
   }

   /**
    * Only code 100 is handled, and it closes the dialog unless the closed flag is set.
    */
   @Override
   public boolean handleFlag(int callbackCode, boolean flag) {
      boolean handled = true;
      switch(callbackCode) {
      case 100:
         this.closeUnlessCancelled();
         break;
      default:
         handled = false;
      }

      return handled;
   }

   @Override
   public boolean handleObjects(int callbackCode, Object[] items) {
      int length = 1;
      switch(callbackCode) {
      default:
         return false;
      }
   }

   /**
    * True once the dialog is cancelled or a check has failed.
    */
   public boolean isClosed() {
      return this.closed;
   }

   public void setClosed(boolean closed) {
      this.closed = closed;
   }
}
