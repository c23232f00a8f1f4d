/*
 * Shows one subscriber's details: read-only fields for number, name, address, installer and phone
 * above a tab pane that holds an info text, an identifier list and up to four list tabs for
 * alarms, troubles, zones and tests, each created on demand. The constructor builds the
 * components, applies the configured font and fills the fields through refresh. Each getter for a
 * list creates its list, renderer and tab on the first call, then points the list at the given
 * provider. The matching refresh method reuses that list, so the getter must run first. setData
 * only swaps the subscriber and partitions, so refresh must follow to update the view, and tab
 * changes go out as a tabbedChangeSelected property change.
 */
package SyriNia;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

import STAM.model.StationRecord;
import STAM.model.Subscriber;
import app.config.AppConfig;

public final class ObjectDetailPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Code for the info tab in selectTabByCode; codes 1 to 4 pick the alarm, trouble, zone and
     * test tabs.
     */
    public static final int INFO_TAB_ID = 1000;
    public static final String INFO = "Info";
    public static final String IDENTIFIER = "Identifier";
    public static final String ALARM = "Alarm";
    public static final String TROUBLE = "Trouble";
    public static final String PARTITION = "Partition";
    public static final String TEST = "Test";
    /**
     * Property name fired by onTabChanged, with the newly selected tab as the new value.
     */
    public static final String TABBED_CHANGE_SELECTED = "tabbedChangeSelected";
    private Subscriber subscriber;
    /**
     * Partition records: their station ids filter the zone and test lists, and their hex ids fill
     * the identifier tab. Must not be null, because getPartitionIds and refresh read its length.
     */
    private StationRecord[] partitions;
    private FilterableList alarmList;
    private FilterableList troubleList;
    private FilterableList zoneList;
    private FilterableList testList;
    private JLabel abonentLabel;
    private JLabel addressLabel;
    private JLabel installerLabel;
    private JLabel lpLabel;
    private JLabel phoneLabel;
    private JScrollPane alarmScroll;
    private JScrollPane identifierScroll;
    private JScrollPane infoScroll;
    private JScrollPane zoneScroll;
    private JScrollPane testScroll;
    private JScrollPane troubleScroll;
    private JTabbedPane tabbedPane;
    private JTextField addressField;
    private JTextArea infoArea;
    private JTextField installerField;
    private JTextArea identifierArea;
    private JTextField abonentField;
    private JTextField lpField;
    private JTextField phoneField;
    
    public ObjectDetailPanel()
    {
        // No subscriber and an empty partition array, so refresh blanks every field.
        this(null, new StationRecord[0]);
        return;
    }
    
    public ObjectDetailPanel(final Subscriber subscriber, final StationRecord[] partitions) {
        this.subscriber = subscriber;
        this.partitions = partitions;
        // initComponents must run before setFont and refresh, which use the components it creates.
        this.initComponents();
        // The font size comes from configuration.
        this.setFont(new Font("Tahoma", Font.PLAIN, AppConfig.getInstance().getFontSizeHist()));
        // The identifier scroll, named Identifiers in initComponents, becomes Identifier here to
        // match the IDENTIFIER constant.
        this.infoScroll.setName("Info");
        this.identifierScroll.setName("Identifier");
        this.refresh();
    }
    
    /**
     * Empties only the lists that exist; lists never requested are still null and are skipped.
     */
    public void clearLists() {
        if (this.alarmList != null) {
            this.alarmList.removeAll();
        }
        if (this.troubleList != null) {
            this.troubleList.removeAll();
        }
        if (this.testList != null) {
            this.testList.removeAll();
        }
        if (this.zoneList != null) {
            this.zoneList.removeAll();
        }
    }
    
    /**
     * The first call creates the list with this provider and the alarm renderer, and appends its
     * tab at the end of the pane. Every call then points the list at the given provider. A null
     * provider skips that step but still returns the list.
     */
    public FilterableList getAlarmList(final FilterableList2 filterableList2) {
        if (this.alarmList == null) {
            this.alarmList = new FilterableList(filterableList2);
            this.alarmList.setName("jListAlarm");
            this.alarmScroll.setViewportView(this.alarmList);
            this.alarmList.setCellRenderer(new AlarmCellRenderer());
            this.tabbedPane.add(this.alarmScroll, ResourceBundle.getBundle("resources/Bundle").getString("Alarmy"));
            this.alarmScroll.setName("Alarm");
        }
        this.refreshAlarms(filterableList2);
        return this.alarmList;
    }
    
    public void refreshAlarms(final FilterableList2 filterableList2) {
        // Needs getAlarmList to have run first, since alarmList is used without a null check. With
        // no subscriber the list queries id 0.
        if (filterableList2 == null) {
            return;
        }
        this.alarmList.setProvider(filterableList2);
        final int n = 0;
        int n2 = n;
        if (this.subscriber != null) {
            n2 = this.subscriber.getAbonentId();
        }
        // Same arguments as refreshTroubles except the second, which is 1 here and 4 there.
        this.alarmList.setParams(n2, 1, "*", -1, -1);
    }
    
    /**
     * Same on-demand setup as getAlarmList, with the trouble renderer and the trouble tab.
     */
    public FilterableList getTroubleList(final FilterableList2 filterableList2) {
        if (this.troubleList == null) {
            this.troubleList = new FilterableList(filterableList2);
            this.troubleList.setName("jListFailure");
            this.troubleScroll.setViewportView(this.troubleList);
            this.troubleList.setCellRenderer(new TroubleCellRenderer());
            this.tabbedPane.add(this.troubleScroll, ResourceBundle.getBundle("resources/Bundle").getString("Awarie"));
            this.troubleScroll.setName("Trouble");
        }
        this.refreshTroubles(filterableList2);
        return this.troubleList;
    }
    
    /**
     * Needs getTroubleList to have run first. Like refreshAlarms, this also runs with no
     * subscriber and then queries id 0.
     */
    public void refreshTroubles(final FilterableList2 filterableList2) {
        if (filterableList2 == null) {
            return;
        }
        this.troubleList.setProvider(filterableList2);
        final int n = 0;
        int n2 = n;
        if (this.subscriber != null) {
            n2 = this.subscriber.getAbonentId();
        }
        this.troubleList.setParams(n2, 4, "*", -1, -1);
    }
    
    /**
     * Same on-demand setup, but the zone list is filtered by partition station ids rather than by
     * subscriber id.
     */
    public FilterableList getZoneList(final FilterableList2 filterableList2) {
        if (this.zoneList == null) {
            this.zoneList = new FilterableList(filterableList2);
            this.zoneList.setName("jListZone");
            this.zoneScroll.setViewportView(this.zoneList);
            this.zoneList.setCellRenderer(new ZoneCellRenderer());
            this.tabbedPane.add(this.zoneScroll, ResourceBundle.getBundle("resources/Bundle").getString("Strefy"));
            this.zoneScroll.setName("Partition");
        }
        this.refreshZones(filterableList2);
        return this.zoneList;
    }
    
    public void refreshZones(final FilterableList2 filterableList2) {
        if (filterableList2 == null) {
            return;
        }
        this.zoneList.setProvider(filterableList2);
        // Builds the id vector from the current partitions on each call, so an earlier setData
        // takes effect here.
        this.zoneList.setFilter(this.getPartitionIds());
    }
    
    public FilterableList getTestList(final FilterableList2 filterableList2) {
        if (this.testList == null) {
            this.testList = new FilterableList(filterableList2);
            this.testList.setName("jListTest");
            this.testScroll.setViewportView(this.testList);
            this.testList.setCellRenderer(new TestCellRenderer());
            this.tabbedPane.add(this.testScroll, ResourceBundle.getBundle("resources/Bundle").getString("Transmisje_testowe"));
            this.testScroll.setName("Test");
        }
        this.refreshTests(filterableList2);
        return this.testList;
    }
    
    public void refreshTests(final FilterableList2 filterableList2) {
        if (filterableList2 == null) {
            return;
        }
        this.testList.setProvider(filterableList2);
        this.testList.setFilter(this.getPartitionIds());
    }
    
    /**
     * Unknown codes fall back to the info tab. A list tab not created yet is not in the pane, and
     * selectTab then falls back to index 0.
     */
    public void selectTabByCode(final int n) {
        JScrollPane component = null;
        switch (n) {
            case 1000: {
                component = this.infoScroll;
                break;
            }
            case 1: {
                component = this.alarmScroll;
                break;
            }
            case 2: {
                component = this.troubleScroll;
                break;
            }
            case 3: {
                component = this.zoneScroll;
                break;
            }
            case 4: {
                component = this.testScroll;
                break;
            }
            default: {
                component = this.infoScroll;
                break;
            }
        }
        this.selectTab(component);
    }
    
    /**
     * Applies the font to every label and field. The info area keeps the Courier New face but
     * takes the given style and size.
     */
    @Override
    public void setFont(final Font font) {
        super.setFont(font);
        // These components are still null when setFont runs during JPanel construction, before
        // initComponents; the catch skips that call.
        try {
            this.lpLabel.setFont(font);
            this.lpField.setFont(font);
            this.abonentLabel.setFont(font);
            this.abonentField.setFont(font);
            this.addressLabel.setFont(font);
            this.addressField.setFont(font);
            this.installerLabel.setFont(font);
            this.installerField.setFont(font);
            this.phoneLabel.setFont(font);
            this.phoneField.setFont(font);
            this.infoArea.setFont(new Font("Courier New", font.getStyle(), font.getSize()));
            this.identifierArea.setFont(font);
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * Stores new data without touching the view, so call refresh afterwards; partitions must not
     * be null.
     */
    public void setData(final Subscriber subscriber, final StationRecord[] partitions) {
        this.subscriber = subscriber;
        this.partitions = partitions;
    }
    
    public Subscriber getRecord() {
        return this.subscriber;
    }
    
    /**
     * Collects station ids in partition order, keeping duplicates; an empty array gives an empty
     * vector.
     */
    private Vector getPartitionIds() {
        final Vector vector = new Vector();
        for (int i = 0; i < this.partitions.length; ++i) {
            vector.add(this.partitions[i].getStationId());
        }
        return vector;
    }
    
    /**
     * Fills the fields from the subscriber, or blanks them when it is null, then reloads any lists
     * already created. The test and zone lists get a fresh partition filter first, while the alarm
     * and trouble lists keep the parameters set earlier.
     */
    public void refresh() {
        if (this.subscriber == null) {
            this.lpField.setText("");
            this.abonentField.setText("");
            this.addressField.setText("");
            this.installerField.setText("");
            this.phoneField.setText("");
            this.infoArea.setText("");
            this.identifierArea.setText("");
        }
        else {
            // Each field shows the getter on its own line, which follows the field names except
            // that the installer field shows the comment.
            this.lpField.setText(Integer.toString(this.subscriber.getAbonentNumber()));
            this.abonentField.setText(this.subscriber.getName());
            this.addressField.setText(this.subscriber.getAddress());
            this.installerField.setText(this.subscriber.getComment());
            this.phoneField.setText(this.subscriber.getPhone());
            this.infoArea.setText(this.subscriber.getInfo());
            String s = new String();
            // One line for each partition: its hex station id, a space and its ident type label,
            // ended by a newline. With no partitions the tab stays empty.
            for (int i = 0; i < this.partitions.length; ++i) {
                s = String.valueOf(s) + this.partitions[i].getStationIdHex() + " " + this.partitions[i].getIdentTypeLabel();
                s = String.valueOf(s) + "\n";
            }
            this.identifierArea.setText(s);
        }
        final Vector partitionIds = this.getPartitionIds();
        if (this.alarmList != null) {
            this.alarmList.refresh();
        }
        if (this.troubleList != null) {
            this.troubleList.refresh();
        }
        if (this.testList != null) {
            this.testList.setFilter(partitionIds);
            this.testList.refresh();
        }
        if (this.zoneList != null) {
            this.zoneList.setFilter(partitionIds);
            this.zoneList.refresh();
        }
    }
    
    /**
     * Appends the component as the last tab, with s as its title.
     */
    public void addTab(final Component component, final String s) {
        this.tabbedPane.add(s, component);
    }
    
    /**
     * Inserts the component at index n and then titles that index, so n must be a valid insertion
     * position.
     */
    public void insertTab(final int n, final Component component, final String titleAt) {
        this.tabbedPane.add(component, n);
        this.tabbedPane.setTitleAt(n, titleAt);
    }
    
    public void removeTab(final Component component) {
        this.tabbedPane.remove(component);
    }
    
    public Component getSelectedTab() {
        return this.tabbedPane.getSelectedComponent();
    }
    
    /**
     * Falls back to the first tab when the component is not in the pane (IllegalArgumentException)
     * or an index is out of range.
     */
    public void selectTab(final Component selectedComponent) {
        try {
            this.tabbedPane.setSelectedComponent(selectedComponent);
        }
        catch (IndexOutOfBoundsException ex) {
            this.tabbedPane.setSelectedIndex(0);
        }
        catch (IllegalArgumentException ex2) {
            this.tabbedPane.setSelectedIndex(0);
        }
    }
    
    /**
     * Builds the components and adds the info and identifier tabs as the first two tabs; the list
     * tabs are appended later by the list getters. Texts come from resources/Bundle, and every
     * field is read-only and cannot take focus.
     */
    private void initComponents() {
        this.testScroll = new JScrollPane();
        this.zoneScroll = new JScrollPane();
        this.troubleScroll = new JScrollPane();
        this.alarmScroll = new JScrollPane();
        this.lpField = new JTextField();
        this.abonentLabel = new JLabel();
        this.addressLabel = new JLabel();
        this.phoneLabel = new JLabel();
        this.installerLabel = new JLabel();
        this.lpLabel = new JLabel();
        this.abonentField = new JTextField();
        this.addressField = new JTextField();
        this.phoneField = new JTextField();
        this.installerField = new JTextField();
        this.tabbedPane = new JTabbedPane();
        this.infoScroll = new JScrollPane();
        this.infoArea = new JTextArea();
        this.identifierScroll = new JScrollPane();
        this.identifierArea = new JTextArea();
        this.testScroll.setName("Test");
        this.zoneScroll.setName("Partition");
        this.troubleScroll.setName("Trouble");
        this.alarmScroll.setName("Alarm");
        this.lpField.setEditable(false);
        this.lpField.setFocusable(false);
        final ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        this.abonentLabel.setText(bundle.getString("Abonent"));
        this.abonentLabel.setFocusable(false);
        this.addressLabel.setText(bundle.getString("Adres"));
        this.addressLabel.setFocusable(false);
        this.phoneLabel.setText(bundle.getString("Telefon"));
        this.phoneLabel.setFocusable(false);
        this.installerLabel.setText(bundle.getString("Instalator"));
        this.installerLabel.setFocusable(false);
        this.lpLabel.setText(bundle.getString("Lp"));
        this.abonentField.setEditable(false);
        // These fixed fonts are replaced by setFont, which the constructor calls right after this
        // method.
        this.abonentField.setFont(new Font("Tahoma", Font.PLAIN, 12));
        this.abonentField.setFocusable(false);
        this.addressField.setEditable(false);
        this.addressField.setFont(new Font("Tahoma", Font.PLAIN, 12));
        this.addressField.setFocusable(false);
        this.phoneField.setEditable(false);
        this.phoneField.setFont(new Font("Tahoma", Font.PLAIN, 12));
        this.phoneField.setFocusable(false);
        this.installerField.setEditable(false);
        this.installerField.setFont(new Font("Tahoma", Font.PLAIN, 12));
        this.installerField.setFocusable(false);
        // The listener is attached before any tab is added, so adding the first tab already
        // selects it and fires onTabChanged.
        this.tabbedPane.addChangeListener(new TabChangeListener(this));
        this.infoScroll.setName("Info");
        this.infoArea.setEditable(false);
        this.infoArea.setFont(new Font("Courier New", Font.PLAIN, 11));
        this.infoArea.setFocusable(false);
        this.infoScroll.setViewportView(this.infoArea);
        this.tabbedPane.addTab(bundle.getString("Informacje"), this.infoScroll);
        this.identifierScroll.setName("Identifiers");
        this.identifierArea.setEditable(false);
        this.identifierArea.setFont(new Font("Courier New", Font.PLAIN, 11));
        this.identifierArea.setFocusable(false);
        this.identifierScroll.setViewportView(this.identifierArea);
        this.tabbedPane.addTab(bundle.getString("Identyfikatory"), this.identifierScroll);
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // 32767 is Short.MAX_VALUE. The number field keeps its preferred width, the other fields
        // start at 735 and stretch, and the tab pane starts at 801.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabbedPane, GroupLayout.DEFAULT_SIZE, 801, 32767).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.phoneLabel).addComponent(this.installerLabel).addComponent(this.abonentLabel).addComponent(this.addressLabel).addComponent(this.lpLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lpField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.abonentField, GroupLayout.DEFAULT_SIZE, 735, 32767).addComponent(this.addressField, GroupLayout.DEFAULT_SIZE, 735, 32767).addComponent(this.phoneField, GroupLayout.DEFAULT_SIZE, 735, 32767).addComponent(this.installerField, GroupLayout.DEFAULT_SIZE, 735, 32767)))).addContainerGap()));
        // Rows stack vertically with each label centred on its field, and the tab pane takes the
        // remaining height, starting at 354.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.lpLabel).addComponent(this.lpField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.abonentLabel).addComponent(this.abonentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.addressLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.phoneLabel).addComponent(this.phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.installerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.installerLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.tabbedPane, GroupLayout.DEFAULT_SIZE, 354, 32767).addContainerGap()));
    }
    
    /**
     * Called by TabChangeListener. A null old value means the event fires whenever a tab is
     * selected, with that component as the new value.
     */
    void onTabChanged(final ChangeEvent changeEvent) {
        this.firePropertyChange("tabbedChangeSelected", null, this.getSelectedTab());
    }
}
