/*
 * Swing panel for editing the zones of one station record: a sortable table of ZoneDef rows with a
 * small edit form above a vertical split, and tabbed sub-panels for actions, time definitions,
 * time exceptions and timed actions below it. Data arrives asynchronously: loadZone and
 * loadTimeZones send DbRequests through the Dokument, and each String[] returned under tag 2
 * becomes one table row through setZones. A row selected by key or mouse, or a refresh flag from
 * the table, runs refreshForm, which copies the row into the form and hands it to all four
 * sub-panels. Insert, update, delete, move and paste keep those sub-panels in step by passing them
 * the new and old ZoneDef, and the package's small adapter classes route each listener callback to
 * the handlers here.
 */
package SyriNia.Panels;

import STAM.Dokument;
import STAM.DbRequest;
import STAM.FocusPolicy;
import STAM.ResultHandler;
import STAM.model.StationRecord;
import STAM.model.ZoneDef;

import SyriNia.FilterableList2;
import SyriNia.TypedTableModel;

import app.config.Messages;
import app.db.ZoneDao;

import validation.ValidationException;

import Util.MaskFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.text.JTextComponent;

public class ZonePanel extends javax.swing.JPanel implements ResultHandler {

  /**
   * Request channel: every DbRequest in this panel is sent through it, with this panel as the
   * result handler.
   */
  private Dokument dokument;
  private SyriNia.DataTable zoneTable;
  /**
   * Built from ZoneDef's column names, classes and editability, and starting with zero rows.
   */
  private TypedTableModel zoneModel;

  /**
   * Station currently shown, which may be null; refreshForm then leaves all form fields disabled.
   */
  private StationRecord zone;
  private TimeZonePanel timeZonePanel;
  private TimeExPanel timeExPanel;
  private AlarmPanel alarmPanel;
  private TimeRangePanel timeRangePanel;

  /**
   * Stations with this ident type get a read-only form in refreshForm and no station-id filter
   * value in onZoneChanged.
   */
  public static final int SCOPE_TYPE = 2;
  /**
   * Id registered with the zone table as its refresh target; handleFlag answers it by calling
   * refreshForm.
   */
  public static final int ZONE_EVENT_ID = 103;

  // Variables declaration - do not modify
  private javax.swing.JButton deleteButton;
  private javax.swing.JButton saveButton;
  private javax.swing.JCheckBox controlCheckBox;
  private javax.swing.JLabel descriptionLabel;
  private javax.swing.JLabel zoneLabel;
  private javax.swing.JPanel formPanel;
  private javax.swing.JPanel actionsTab;
  private javax.swing.JPanel timeActionsTab;
  private javax.swing.JPanel timeTab;
  private javax.swing.JPanel topPanel;
  private javax.swing.JPanel definitionsTab;
  private javax.swing.JPanel exceptionsTab;
  private javax.swing.JScrollPane scrollPane;
  private javax.swing.JSplitPane splitPane;
  private javax.swing.JTabbedPane timeTabs;
  private javax.swing.JTabbedPane mainTabs;
  private javax.swing.JFormattedTextField zoneField;
  private javax.swing.JTextField descriptionField;
  // End of variables declaration
  
  
  public StationRecord getZone() {
    return(zone);
  }

  public void setZone(StationRecord p1) {
    zone = p1;
  }
  

  /*************************************************************************/
  /** Konstruktor
  /*************************************************************************/
  
  public ZonePanel(Dokument doc, StationRecord station) {
    dokument = doc;
    setZone(station);
    // buildComponents must run before initTable, because initTable puts the table into the
    // scrollPane created there.
    buildComponents();
    initTable();
    
    // The sub-panels are created with a null second argument; their data arrives later through
    // loadZone and refreshForm.
    timeZonePanel = new TimeZonePanel(doc,null);
    timeExPanel = new TimeExPanel(doc,null);
    alarmPanel = new AlarmPanel(doc,null);
    timeRangePanel = new TimeRangePanel(doc,null);
    
    definitionsTab.add(timeZonePanel);
    exceptionsTab.add(timeExPanel);
    actionsTab.add(alarmPanel);
    timeActionsTab.add(timeRangePanel);

    // Runs after the tabs exist, because applyTitles sets tab titles by index and replaces the
    // hard-coded labels set in buildComponents.
    applyTitles();
    registerComponents();
    setMnemonics();
    // The mask is installed on zoneField, so this step has to follow buildComponents.
    installMask();
    
  }
  

  /*************************************************************************/
  /** Inicjacja layoutu
  /*************************************************************************/
  
  private void buildComponents() {//GEN-BEGIN:initComponents
    splitPane = new javax.swing.JSplitPane();
    topPanel = new javax.swing.JPanel();
    formPanel = new javax.swing.JPanel();
    zoneLabel = new javax.swing.JLabel();
    descriptionLabel = new javax.swing.JLabel();
    zoneField = new javax.swing.JFormattedTextField();
    descriptionField = new javax.swing.JTextField();
    saveButton = new javax.swing.JButton();
    deleteButton = new javax.swing.JButton();
    controlCheckBox = new javax.swing.JCheckBox();
    scrollPane = new javax.swing.JScrollPane();
    mainTabs = new javax.swing.JTabbedPane();
    actionsTab = new javax.swing.JPanel();
    timeTab = new javax.swing.JPanel();
    timeTabs = new javax.swing.JTabbedPane();
    definitionsTab = new javax.swing.JPanel();
    exceptionsTab = new javax.swing.JPanel();
    timeActionsTab = new javax.swing.JPanel();

    setLayout(new java.awt.BorderLayout());

    splitPane.setDividerSize(6);
    splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
    splitPane.setOneTouchExpandable(true);
    // Every resize of the split pane runs onResized, which re-places the divider.
    splitPane.addComponentListener(new SplitResizeAdapter(this));

    topPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
    topPanel.setMinimumSize(new java.awt.Dimension(542, 140));
    topPanel.setPreferredSize(new java.awt.Dimension(10, 300));
    topPanel.setLayout(new java.awt.BorderLayout(5, 5));

    // Absolute layout: the constraints give x, y, width and height in pixels, and -1 keeps the
    // component's preferred size.
    formPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    zoneLabel.setText("Strefa:");
    formPanel.add(zoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 80, 20));

    descriptionLabel.setText("Opis:");
    formPanel.add(descriptionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 80, 20));

    // The form controls start disabled; refreshForm enables them only once a station that is not
    // of SCOPE_TYPE is set.
    zoneField.setEnabled(false);
    zoneField.addFocusListener(new ZoneFocusAdapter(this));
    zoneField.addKeyListener(new ZoneKeyAdapter(this));
    formPanel.add(zoneField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 40, 20));

    descriptionField.setEnabled(false);
    descriptionField.addFocusListener(new DescriptionFocusAdapter(this));
    descriptionField.addKeyListener(new DescriptionKeyAdapter(this));
    formPanel.add(descriptionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 30, 330, -1));

    saveButton.setText("Zapisz");
    saveButton.setEnabled(false);
    saveButton.addActionListener(new ZoneSaveListener(this));
    formPanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 0, 90, -1));

    deleteButton.setText("Usuń");
    deleteButton.setEnabled(false);
    deleteButton.addActionListener(new ZoneDeleteListener(this));
    formPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 30, 90, -1));

    // Checked by default; buildFromForm turns checked into day state 4 and unchecked into 16.
    controlCheckBox.setSelected(true);
    controlCheckBox.setText("Kontrola stanu czuwania");
    controlCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    controlCheckBox.setEnabled(false);
    controlCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
    controlCheckBox.addItemListener(new ControlItemListener(this));
    formPanel.add(controlCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 280, 20));

    topPanel.add(formPanel, java.awt.BorderLayout.SOUTH);

    topPanel.add(scrollPane, java.awt.BorderLayout.CENTER);

    splitPane.setTopComponent(topPanel);

    mainTabs.setMinimumSize(new java.awt.Dimension(114, 400));
    mainTabs.setPreferredSize(new java.awt.Dimension(114, 400));
    actionsTab.setLayout(new java.awt.BorderLayout());

    // Tab order matters: applyTitles and setMnemonics address these tabs as index 0 and 1.
    mainTabs.addTab("Działania", actionsTab);

    timeTab.setLayout(new java.awt.BorderLayout());

    timeTabs.setMinimumSize(new java.awt.Dimension(500, 32));
    definitionsTab.setLayout(new java.awt.BorderLayout(5, 0));

    // The three time tabs are added in order as index 0, 1 and 2, the indices applyTitles and
    // setMnemonics rely on.
    timeTabs.addTab("Definicje", definitionsTab);

    exceptionsTab.setLayout(new java.awt.BorderLayout(5, 0));

    timeTabs.addTab("Definicje wyjątki", exceptionsTab);

    timeActionsTab.setLayout(new java.awt.BorderLayout());

    timeTabs.addTab("Działania", timeActionsTab);

    timeTab.add(timeTabs, java.awt.BorderLayout.CENTER);

    mainTabs.addTab("Strefy czasowe", timeTab);

    // In a vertical split the right component is the lower half.
    splitPane.setRightComponent(mainTabs);

    add(splitPane, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

  void selectTextOnFocus(FocusEvent evt) {
    // The cast assumes the listener sits only on text components, as it does on zoneField and
    // descriptionField.
    FocusPolicy.selectAllText((JTextComponent) evt.getComponent());
  }

  void onControlChanged(ItemEvent evt) {
    onControlToggled();
  }

  void onDeleteClicked(ActionEvent evt) {
    deleteZone();
  }

  void onSaveClicked(ActionEvent evt) {
    saveZone();
  }

  void onDescriptionKeyTyped(KeyEvent evt) {
    setSaveEnabled(true);
  }

  void onZoneKeyTyped(KeyEvent evt) {
    setSaveEnabled(true);
  }

  void onResized(ComponentEvent evt) {
    // Example: height 700 with divider 6 gives maxLocation 693. The minimum total is 140 + 400 =
    // 540, so any height below 540 pushes the divider to the bottom and gives all space to the top
    // panel. Otherwise a divider that is not parked at either end is moved to 700 - 400 = 300,
    // which keeps 400 pixels for the tabs.
    int height = splitPane.getHeight();
    int maxLocation = height - splitPane.getDividerSize() - 1;
    if (height < topPanel.getMinimumSize().height + mainTabs.getMinimumSize().height) {
      splitPane.setDividerLocation(maxLocation);
    } else {
      int location = splitPane.getDividerLocation();
      if (location > 1 && location < maxLocation) {
        splitPane.setDividerLocation(height - 400);
      }
    }
  }

  /*************************************************************************/
  /** Żądanie danych
  /*************************************************************************/
  
  public void loadZone(int p1) {
    
    // The query text comes from ZoneDao for p1, and the reply rows come back tagged 2 to
    // handleStrings. The four sub-panels are asked to load the same id right after the request is
    // sent.
    DbRequest r1 = new DbRequest();
    r1.setRequestType(1);
    r1.setListener(this, 2);
    String p2 = ZoneDao.selectZonesByAbonent(p1);
    r1.setArgs(new Object[] {p2} );
    dokument.sendRequest(r1, this);

    alarmPanel.buildAction(p1);
    timeRangePanel.buildAction(p1);
    timeZonePanel.loadTimeZones(p1);
    timeExPanel.requestZoneData(p1);

  }
  
  public void loadTimeZones(int p1) {
    
    DbRequest r1 = new DbRequest();
    r1.setRequestType(1);
    r1.setListener(this, 2);
    // Replies share tag 2 with loadZone, so every row this query returns is also added to the zone
    // table as a ZoneDef through setZones.
    String p2 = String.format("SELECT * FROM tableZone WHERE ident=%d ORDER BY ident, SS;", p1);
    r1.setArgs(new Object[] {p2} );
    dokument.sendRequest(r1, this);

  }

  private void initTable() {
  
    String[] c1 = ZoneDef.columnNames();
    Class[] c2 = ZoneDef.columnClasses();
    boolean[] c3 = ZoneDef.columnEditable();
    // Zero initial rows; the table fills as reply rows arrive through setZones.
    zoneModel = new TypedTableModel(c1, 0, c2, c3);
    zoneTable = new SyriNia.DataTable(zoneModel);

    zoneTable.setAutoCreateRowSorter(true);
    zoneTable.setSuspended(true);
    zoneTable.setName("Zone");
    zoneTable.addKeyListener(new TableKeyAdapter(this));
    zoneTable.addMouseListener(new ZoneTableMouseAdapter(this));
    // Table refreshes report ZONE_EVENT_ID back to this panel, and handleFlag reloads the form for
    // it.
    zoneTable.setRefreshTarget(this, ZONE_EVENT_ID);

    scrollPane.setViewportView(zoneTable);

  }

  public void setZones(String[] p1) {
  
    // The ZoneDef constructor parses one reply String[] into a single row.
    ZoneDef z1 = new ZoneDef(p1);
    zoneTable.addRecord(z1);

  }

  /**
   * Requires zone to be non-null, because the row id is the current station's id; the checkbox
   * chooses day state 4 when checked and 16 when cleared.
   */
  private ZoneDef buildFromForm() {
    ZoneDef z1 = new ZoneDef();
    z1.setId(zone.getStationId());
    z1.setName(zoneField.getText());
    z1.setDescription(descriptionField.getText());
    if (controlCheckBox.isSelected()) z1.setDayState(4);
    else z1.setDayState(16);
    return(z1);
  }

  private void saveZone() {

    // Save is switched off first, so after a failed validation it stays off until the next edit or
    // refreshForm.
    setSaveEnabled(false);
    ZoneDef zf = buildFromForm();
    ZoneDef zi = (ZoneDef) zoneTable.getSelectedRecord();

    try {

      zf.validate();
      // No selected row means the form becomes a new zone; otherwise zf replaces the selected row
      // zi, which carries the old values.
      if (zi == null) insertZone(zf);
      else updateZone(zf, zi);

    } catch (ValidationException ex) {
      SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
    }

  }

  private void deleteZone() {
    removeZone((ZoneDef) zoneTable.getSelectedRecord());
  }

  public void onZoneChanged(StationRecord p1) {
      
    setZone(p1);
    Object[] o1 = null;
    // A null station or a SCOPE_TYPE station leaves the filter values null; any other station
    // filters by its own station id.
    if ((p1 != null) && (p1.getIdentType() != SCOPE_TYPE)) {
      o1 = new Object[] {p1.getStationId()};
    }
    zoneTable.setFilterValues(o1);
    zoneTable.refreshTable();

  }


  /*************************************************************************/
  /** Weryfikacja
  /*************************************************************************/
  
  public ZoneDef findDuplicate(ZoneDef p1) {
    
    // Returns the first row for which p1.differs(row, p1) is false, or null for an empty table or
    // when no row matches.
    int count = zoneTable.getRecordCount();
    for (int i=0; i<count; i++) {
      ZoneDef z1 = (ZoneDef) zoneTable.getRecord(i);
      if (!p1.differs(z1, p1)) return(z1);
    }
    return(null);

  }

  public boolean isUnique(ZoneDef p1, ZoneDef p2) {
    
    // Same scan as findDuplicate, except that p2 is passed to differs as the second argument; it
    // stops at the first match, and an empty table yields true.
    boolean b = true;
    int count = zoneTable.getRecordCount();
    for (int i=0; i<count; i++) {
      ZoneDef t1 = (ZoneDef) zoneTable.getRecord(i);
      if (!p1.differs(t1, p2)) {
        b = false;
        break;
      }
    }
    return(b);

  }

  
  private void setSaveEnabled(boolean b) {    
    saveButton.setEnabled(b);
  }

  private void setFieldsEnabled(boolean b) {
    
    zoneField.setEnabled(b);
    descriptionField.setEnabled(b);
    controlCheckBox.setEnabled(b);
    saveButton.setEnabled(b);

  }

  /**
   * Runs on a key release or mouse release in the table and on the table's ZONE_EVENT_ID refresh
   * flag.
   */
  public void refreshForm() {
    
    ZoneDef z1 = (ZoneDef) zoneTable.getSelectedRecord();
    if (z1 != null) {
      zoneField.setText(z1.getName());
      descriptionField.setText(z1.getDescription());
      // Day state 16 clears the checkbox, and any other value, including 4, checks it.
      if (z1.getDayState() == 16) {
        controlCheckBox.setSelected(false);
      } else {
        controlCheckBox.setSelected(true);
      }
      controlCheckBox.setEnabled(true);
      deleteButton.setEnabled(true);
      saveButton.setEnabled(true);
      zoneField.setEditable(true);
      descriptionField.setEditable(true);
    } else {
      // With no selection the form is blanked for a new entry, and delete is disabled because it
      // acts on the selected row.
      zoneField.setText("");
      descriptionField.setText("");
      deleteButton.setEnabled(false);
      controlCheckBox.setEnabled(true);
      saveButton.setEnabled(true);
      zoneField.setEditable(true);
      descriptionField.setEditable(true);
    }

    // The station decides the final enabled state, overriding the branch above: with no station or
    // a SCOPE_TYPE station the fields are locked.
    if (zone != null) {
      setFieldsEnabled(zone.getIdentType() != SCOPE_TYPE);
    } else {
      setFieldsEnabled(false);
    }
    // Must come last, because setFieldsEnabled turns save on and setSelected above can fire
    // onControlToggled, which also enables it.
    setSaveEnabled(false);

    // The sub-panels get the selected row, which may be null, after the form has been set.
    timeZonePanel.loadTable(z1);    
    timeExPanel.loadZone(z1);
    alarmPanel.refresh(z1);
    timeRangePanel.refresh(z1);

  }

  /*************************************************************************/
  /** Operacje na danych lokalnych
  /*************************************************************************/
  
  public void insertZone(ZoneDef z1) {

    String s = new String();

    try {

      // A matching row raises ValidationException, and the catch below shows its message instead
      // of letting it propagate.
      if (!isUnique(z1,z1)) throw new ValidationException("inputHeader", "inputMessDef_1");

      // The insert is queued in the table as (new, null), and the request then registers zoneTable
      // as refresh listener with id 100. Arguments in order: INSERT, station id, name,
      // description, day state, all as strings.
      zoneTable.queueChange(z1, null);
      String[] o = new String[] {
        "INSERT", Integer.toString(z1.getId()), z1.getName(), 
        z1.getDescription(), Integer.toString(z1.getDayState())
      };

      DbRequest r1 = new DbRequest();
      r1.setRequestType(11);
      r1.setRefreshListener(zoneTable, 100);
      r1.setArgs(o);
      dokument.sendRequest(r1, this);

    } catch (ValidationException ex) {
      SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
    }

  }

  public void updateZone(ZoneDef z1, ZoneDef z2) {

    String s = new String();

    try {

      // z1 holds the new form values and z2 the old selected row, and uniqueness is checked with
      // z2 passed to differs.
      if (!isUnique(z1,z2)) throw new ValidationException("inputHeader", "inputMessDef_1");

      // The sub-panels receive the new/old pair before the table change is queued and the request
      // is sent.
      timeZonePanel.updateRecordsFor(z1,z2);
      timeExPanel.reassignZone(z1,z2);
      alarmPanel.updateStationIds(z1,z2);
      timeRangePanel.updateStationIds(z1,z2);

      zoneTable.queueChange(z1, z2);
      // Argument order: UPDATE, new id, old id, old name, new name, new description, new day
      // state.
      String[] o = new String[] {
        "UPDATE", Integer.toString(z1.getId()), Integer.toString(z2.getId()), 
        z2.getName(), z1.getName(), z1.getDescription(), Integer.toString(z1.getDayState())
      };

      DbRequest r1 = new DbRequest();
      r1.setRequestType(11);
      r1.setRefreshListener(zoneTable, 100);
      r1.setArgs(o);
      dokument.sendRequest(r1, this);

    } catch (ValidationException ex) {
      SyriNia.Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());
    }

  }

  public void removeZone(ZoneDef p1) {
    // The zone is deleted in the database through ZoneDao first. The removal is then queued as
    // (null, p1) and flushed at once, and after that each sub-panel drops its rows for p1.
    ZoneDao dao = new ZoneDao();
    dao.deleteZone(p1);
    zoneTable.queueChange(null, p1);
    zoneTable.flushChanges(false);
    timeZonePanel.removeRecordsFor(p1);
    timeExPanel.removeZoneEntries(p1);
    alarmPanel.removeStationActions(p1);
    timeRangePanel.removeStationActions(p1);
  }

  public void removeZonesOf(StationRecord p1, boolean p2) {
    
    FilterableList2 zt = zoneTable.getRecords();
    // The station id is set as the list parameter before collectAll, so v holds the rows
    // collectAll returns for it.
    zt.setParams(Integer.valueOf(p1.getStationId()));
    Vector v = zt.collectAll();
    for (int i=0; i<v.size(); i++) {
      ZoneDef z1 = (ZoneDef) v.get(i);
      // With p2 true each zone is also deleted in the database; with false it is only dropped from
      // the table and the sub-panels.
      if (p2) {
        ZoneDao dao = new ZoneDao();
        dao.deleteZone(z1);
      }
      zt.remove(z1);
      timeZonePanel.removeRecordsFor(z1);
      timeExPanel.removeZoneEntries(z1);
      alarmPanel.removeStationActions(z1);
      timeRangePanel.removeStationActions(z1);
    }

  }
  
  public void moveZones(StationRecord p1, StationRecord p2) {
    
    FilterableList2 zt = zoneTable.getRecords();
    // Rows collected under p2's id are moved to p1's id.
    zt.setParams(Integer.valueOf(p2.getStationId()));
    Vector v = zt.collectAll();
    for (int i=0; i<v.size(); i++) {
      ZoneDef z1 = (ZoneDef) v.get(i);
      // Example: a row with id 5 moving to id 9 sends the pair (copy with id 9, original with id
      // 5) to every sub-panel, so z1 keeps its old id until the last line of the loop changes it
      // in place. No database request is sent here.
      ZoneDef z2 = z1.copy();
      z2.setId(p1.getStationId());
      timeZonePanel.updateRecordsFor(z2,z1);
      timeExPanel.reassignZone(z2,z1);
      alarmPanel.updateStationIds(z2,z1);
      timeRangePanel.updateStationIds(z2,z1);
      z1.setId(p1.getStationId());
    }

  }
  
  public boolean hasOnlyDefaultCodes() {
    
    // True when every row is named "00", the name addDefaultZone uses; an empty table also gives
    // true.
    boolean boe=true;
    for (int i=0; i<zoneTable.getRecords().size(); i++) {
      if (!((ZoneDef)zoneTable.getRecords().get(i)).getName().equals("00")) {
        boe=false;
        break;
      }
    }
    return(boe);

  }

  public void addDefaultZone(StationRecord p1) {
    // Adds a row named "00" with a translated default description to the table only, without
    // sending any database request.
    String description = Messages.translateScoped("panel_dzialania","default");
    ZoneDef defZone = new ZoneDef(p1.getStationId(), "00", description);
    zoneTable.addRecord(defZone);
  }

  /*************************************************************************/
  /**  Paste
  /*************************************************************************/
  
  public void pasteZone(Map map) {

    // Map keys are integers: 2 is the zone name, without which nothing happens; 3 falls back to
    // "-1"; 4 to 7 are optional request texts for the sub-panels.
    String tt = (String) map.get(3);
    if (tt == null) tt = "-1";
    String zoneName = (String) map.get(2);
    if (zoneName == null) return;

    // Requires zone to be non-null. The station's existing zones are deleted in the database and
    // in all sub-panels before the COPY request, whose arguments are station id, zone name and the
    // key-3 value.
    removeZonesOf(zone, true);

    String[] o = new String[] {
      "COPY", Integer.toString(zone.getStationId()), zoneName, tt
    };

    DbRequest req1 = new DbRequest();
    req1.setRequestType(11);
    req1.setArgs(o);
    dokument.sendRequest(req1, this);


    // Edycja strefy
    loadTimeZones(zone.getStationId());

    // Strefa DZIAŁANIA
    String n4 = (String) map.get(4);
    // Each optional entry present is sent as a type-2 request, after which the matching sub-panel
    // is asked to reload for this station; keys are handled in the order 4, 7, 5, 6.
    if (n4 != null) {
      DbRequest req4 = new DbRequest();
      req4.setRequestType(2);
      req4.setArgs(new Object[] {n4.toString()} );
      dokument.sendRequest(req4, this);
      alarmPanel.showFaultStatus(zone.getStationId());
    }
    
    // Strefa CZAS - DZIAŁANIA
    String n7 = (String) map.get(7);
    if (n7 != null) {
      DbRequest req7 = new DbRequest();
      req7.setRequestType(2);
      req7.setArgs(new Object[] {n7.toString()} );
      dokument.sendRequest(req7, this);
      timeRangePanel.showSecondTimeRange(zone.getStationId());
    }

    // Strefa CZAS
    String n5 = (String) map.get(5);
    if (n5 != null) {
      DbRequest req5 = new DbRequest();
      req5.setRequestType(2);
      req5.setArgs(new Object[] {n5.toString()} );
      dokument.sendRequest(req5, this);
      timeZonePanel.loadTimeZonesForIdent(zone.getStationId());
    }
    
    // Strefa Definicja Wyjątków
    String n6 = (String) map.get(6);
    if (n6 != null) {
      DbRequest req6 = new DbRequest();
      req6.setRequestType(2);
      req6.setArgs(new Object[] {n6.toString()} );
      dokument.sendRequest(req6, this);
      timeExPanel.requestTimesForIdent(zone.getStationId());
    }
    
  }

  /*************************************************************************/
  /** Obsługa żądań
  /*************************************************************************/
  
  @Override
  public boolean handleStrings(int p1, String[] s) {

    // Returns true only for tag 2, the tag loadZone and loadTimeZones register, after adding the
    // row through setZones.
    boolean b = false;

    switch (p1) {
      case 2 : setZones(s); b = true; break;
    }

    return(b);
  }

  @Override
  public boolean handleBytes(int p1, byte[] bs, Object o) {
    // No tags are handled here, so this method and the other empty handlers always return false.
    boolean b = false;
    switch(p1) {
    }
    return(b);
  }

  @Override
  public boolean handleVector(int p1, Vector v) {
    boolean b = false;
    switch(p1) {
    }
    return(b);
  }

  @Override
  public boolean handleFlag(int p1, boolean b1) {

    // Only ZONE_EVENT_ID is handled; b1 is not read.
    boolean p2 = false;

    switch(p1) {
      case ZONE_EVENT_ID: refreshForm(); p2 = true; break;
    }

    return(p2);
  }

  @Override
  public boolean handleObjects(int p1, Object[] os) {
    boolean b = false;
    switch (p1) {
    }
    return(b);
  }


  /*************************************************************************/
  /** Internacjonalizacja
  /*************************************************************************/
  
  private void applyTitles() {
    // Indices follow the tab insertion order in buildComponents, so reordering the tabs there
    // needs the same change here and in setMnemonics.
    mainTabs.setTitleAt(0, Messages.translateScoped("panel_strefy","action_zone"));
    mainTabs.setTitleAt(1, Messages.translateScoped("panel_strefy","time_zone"));
    zoneLabel.setText(Messages.translateScoped("panel_strefy","strefa"));
    descriptionLabel.setText(Messages.translateScoped("panel_strefy","opis"));
    controlCheckBox.setText(Messages.translateScoped("panel_strefy","control"));
    saveButton.setText(Messages.translateScoped("button","zapisz"));
    deleteButton.setText(Messages.translateScoped("button","usun"));
    timeTabs.setTitleAt(0, Messages.translateScoped("tab_czas","definicje"));
    timeTabs.setTitleAt(1, Messages.translateScoped("tab_czas","wyjatki"));
    timeTabs.setTitleAt(2, Messages.translateScoped("tab_czas","dzialania"));
  }

  private void registerComponents() {
    // Attaches a help topic id to the top panel and to each tab.
    Dokument.setHelpId(topPanel,"subscriber.ident.partition");
    Dokument.setHelpId(actionsTab,"subscriber.ident.partition.action");
    Dokument.setHelpId(timeTab,"subscriber.ident.partition.time.main");
    Dokument.setHelpId(definitionsTab, "subscriber.ident.partition.time.def");
    Dokument.setHelpId(exceptionsTab, "subscriber.ident.partition.time.Ex");
    Dokument.setHelpId(timeActionsTab, "subscriber.ident.partition.time.action");
  }
  
  private void setMnemonics() {
    mainTabs.setMnemonicAt(0, KeyEvent.VK_1);
    mainTabs.setMnemonicAt(1, KeyEvent.VK_2);
    timeTabs.setMnemonicAt(0, KeyEvent.VK_A);
    timeTabs.setMnemonicAt(1, KeyEvent.VK_S);
    timeTabs.setMnemonicAt(2, KeyEvent.VK_D);
  }

  private void installMask() {

    // Runs after zoneField exists and replaces that field's formatter setup with this mask.
    MaskFormatter m = MaskFormatter.create("HH", '0');
    m.install(zoneField);

  }
  
  private void onControlToggled() {
    // Any toggle enables save, including toggles made by setSelected in refreshForm, which then
    // switches save off again.
    setSaveEnabled(true);
  }

  
}
