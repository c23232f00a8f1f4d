/*
 * A modal Swing dialog that edits one ModuleType's TCP/IP, DNS, monitoring and MAC-control
 * settings and stores them as a single hex-encoded string record. The constructor builds the
 * controls and enables the DNS and monitoring controls only for a module version of at least 300.
 * loadSettings then fills the controls from the stored record through SynopticConfigParser.
 * Listener classes such as MacCheckListener call the package-level on* handlers, which toggle
 * dependent controls and enable Apply. applySettings validates and encodes the fields, appends a
 * rotating checksum and replaces the stored record through ConfigDao, while SettingsChangeListener
 * reads the package-private settings and statusLabel fields to refresh the status text.
 */
package SOLVANO;

import Graphics.IpField;

import SyriNia.HelpDialog;
import SyriNia.Messages;
import SyriNia.ModuleType;
import Util.Binary;
import Util.IntegerVerifier;

import app.db.ConfigDao;
import validation.ValidationException;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Inherits setHelpId and the dialog behaviour from HelpDialog; the constructor relies on both.
 */
public class NetworkConfigDialog extends HelpDialog {

    /**
     * Starting size set before pack(), which then resizes the window to the layout's preferred
     * size.
     */
    private static final int WIDTH = 310;
    private static final int HEIGHT = 340;
    /**
     * Values added into the single flag digit of the record: applySettings sums them to a number
     * from 0 to 3, and loadSettings tests them back from parser.kind through Binary.is.
     */
    private static final int IPV4_DHCP_FLAG = 1, MAC_CONTROL_FLAG = 2;
    /**
     * Reuse the values 1 and 2, but they live in a separate byte (parser.beeper, the value written
     * after the DNS address), so they never mix with the flags above.
     */
    private static final int DNS_DHCP_FLAG = 1, MONITOR_FLAG = 2;

    /**
     * Supplies the module code, label, version and config description; it is package-private
     * because SettingsChangeListener reads it.
     */
    ModuleType settings; 
    /**
     * Stays null until the MAC button is first used, then is reused; see openMacTable.
     */
    private MacAddressDialog macTableDialog;

    private IpField dnsField;
    private IpField gatewayField;
    private IpField ipField;
    private IpField maskField;
    private JButton applyButton;
    private JButton closeButton;
    private JButton macButton;
    private JCheckBox dhcpCheckBox;
    private JCheckBox dnsDhcpCheckBox;
    private JCheckBox macControlCheckBox;
    private JCheckBox monitorCheckBox;
    private JLabel dnsLabel;
    private JLabel maskLabel;
    private JLabel keyLabel;
    private JLabel gatewayLabel;
    private JLabel ipLabel;
    private JLabel portLabel;
    private JLabel monitorKeyLabel;
    private JLabel monitorPortLabel;
    /**
     * Package-private so SettingsChangeListener can rewrite the status text when the settings
     * report a refresh.
     */
    JLabel statusLabel;
    private JPanel dnsPanel;
    private JPanel ipPanel;
    private JPanel buttonPanel;
    private JPanel advancedPanel;
    private JPanel ethernetPanel;
    private JPanel modePanel;
    private JPanel simplePanel;
    private JTabbedPane tabbedPane;
    /**
     * Formatted fields, so installMasks can attach a 12-character mask; applySettings encodes
     * exactly 12 bytes from each key field.
     */
    private JFormattedTextField keyField;
    private JTextField portField;
    private JFormattedTextField monitorKeyField;
    private JTextField monitorPortField;

    public NetworkConfigDialog(JFrame parent, ModuleType settings) {
        super(parent);
        
        this.settings = settings;
        
        // Must come first, because every control field is null until initComponents creates it and
        // each later step touches them.
        initComponents();
        
        // Version 300 is the same threshold applySettings uses to append DNS and monitoring data,
        // so below it those controls are disabled. This also overrides the disabled state that
        // initComponents gave the monitor port and key fields.
        boolean test = settings.parseVersion() >= 300;

        dnsDhcpCheckBox.setEnabled(test);
        dnsField.setEnabled(test);
        dnsLabel.setEnabled(test);
        monitorCheckBox.setEnabled(test);
        monitorPortLabel.setEnabled(test);
        monitorPortField.setEnabled(test);
        monitorKeyLabel.setEnabled(test);
        monitorKeyField.setEnabled(test);

        // Initial status text; SettingsChangeListener later rewrites it from the same description.
        statusLabel.setText(settings.getConfig().getDescription());

        // Refreshes statusLabel whenever the settings object fires a "needRefresh" property
        // change.
        settings.addChangeListener(new SettingsChangeListener(this));

        this.setSize(WIDTH, HEIGHT);
        this.setLocationRelativeTo(parent);        

        this.setHelpId("config.server.cards.ethm");

        installMasks(); 
        initVerifiers();
        
        // Apply starts disabled, and the on* handlers enable it once something is typed or
        // toggled.
        setApplyEnabled(false);
        
        pack();
        
        loadSettings();      
        
        // initHelp calls setVisible(true), and the dialog is modal, so this call blocks until the
        // dialog closes. It must therefore stay the last step.
        initHelp();
    }

   
    private void initComponents() {//GEN-BEGIN:initComponents
        statusLabel = new JLabel();
        tabbedPane = new JTabbedPane();
        ethernetPanel = new JPanel();
        ipPanel = new JPanel();
        ipLabel = new JLabel();
        maskLabel = new JLabel();
        gatewayLabel = new JLabel();
        dhcpCheckBox = new JCheckBox();
        ipField = new IpField();
        maskField = new IpField();
        gatewayField = new IpField();
        dnsPanel = new JPanel();
        dnsDhcpCheckBox = new JCheckBox();
        dnsLabel = new JLabel();
        dnsField = new IpField();
        modePanel = new JPanel();
        advancedPanel = new JPanel();
        keyLabel = new JLabel();
        keyField = new JFormattedTextField();
        portLabel = new JLabel();
        portField = new JTextField();
        simplePanel = new JPanel();
        monitorCheckBox = new JCheckBox();
        monitorPortLabel = new JLabel();
        monitorPortField = new JTextField();
        monitorKeyField = new JFormattedTextField();
        monitorKeyLabel = new JLabel();
        buttonPanel = new JPanel();
        macControlCheckBox = new JCheckBox();
        macButton = new JButton();
        applyButton = new JButton();
        closeButton = new JButton();
        
        // Closing the window frame disposes the dialog, the same as close(), which also calls
        // dispose().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The same bundle base name is fetched again in applySettings and formatIpAddress for the
        // error title and messages.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle"); //NOI18N
        setTitle(bundle.getString("Konfiguracja_TCP_IP")); //NOI18N
        setModal(true);
        
        statusLabel.setBorder(BorderFactory.createEtchedBorder());
        ethernetPanel.setLayout(new GridLayout(1, 0));
        
        ipPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Adres_IP"))); //NOI18N
        ipLabel.setText(bundle.getString("Adres_IP")); //NOI18N
        
        maskLabel.setText(bundle.getString("Maska")); //NOI18N
        
        gatewayLabel.setText(bundle.getString("Brama")); //NOI18N
        
        dhcpCheckBox.setText(bundle.getString("DHCP")); //NOI18N
        dhcpCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        dhcpCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Each control gets its own listener instance built with this dialog, as the monitor and
        // MAC controls do further down with MonitorToggleListener and MacCheckListener.
        dhcpCheckBox.addItemListener(new ItemForwarderD(this));
        
        ipField.addKeyListener(new KeyForwarderE(this));
        
        maskField.addKeyListener(new KeyForwarderF(this));
        
        gatewayField.addKeyListener(new KeyForwarderG(this));
        
        // Uses the org.jdesktop.layout GroupLayout rather than javax.swing's. Labels and fields
        // sit in two parallel columns, and each label row is fixed at 20 pixels high.
        GroupLayout ipPanelLayout = new GroupLayout(ipPanel);
        ipPanel.setLayout(ipPanelLayout);
        ipPanelLayout.setHorizontalGroup(
             ipPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ipPanelLayout.createSequentialGroup().addContainerGap()
            .add(ipPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dhcpCheckBox)
            .add(ipPanelLayout.createSequentialGroup()
            .add(ipPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(maskLabel)
            .add(ipLabel)
            .add(gatewayLabel))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(ipPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(gatewayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(maskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
             .addContainerGap())
        );
         ipPanelLayout.setVerticalGroup(
             ipPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ipPanelLayout.createSequentialGroup()
            .add(dhcpCheckBox)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(ipPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(ipLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(ipPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(maskLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(maskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(ipPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(gatewayLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(gatewayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(34, Short.MAX_VALUE))
        );
        ethernetPanel.add(ipPanel);
        
        dnsPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("DNS"))); //NOI18N
        dnsDhcpCheckBox.setText(bundle.getString("DHCP")); //NOI18N
        dnsDhcpCheckBox.addItemListener(new ItemForwarderH(this));
        
        dnsLabel.setText(bundle.getString("Adres_IP")); //NOI18N
        
        dnsField.addKeyListener(new KeyForwarderI(this));
        
        GroupLayout dnsPanelLayout = new GroupLayout(dnsPanel);
        dnsPanel.setLayout(dnsPanelLayout);
        dnsPanelLayout.setHorizontalGroup(
             dnsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dnsPanelLayout.createSequentialGroup().addContainerGap()
            .add(dnsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dnsDhcpCheckBox)
            .add(dnsPanelLayout.createSequentialGroup()
            .add(dnsLabel)
            .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
            .add(dnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
             .addContainerGap())
        );
         dnsPanelLayout.setVerticalGroup(
             dnsPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dnsPanelLayout.createSequentialGroup()
            .add(dnsDhcpCheckBox, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(dnsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(dnsLabel)
            .add(dnsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(93, Short.MAX_VALUE))
        );
        ethernetPanel.add(dnsPanel);
        
        tabbedPane.addTab(bundle.getString("Ustawienia_Ethernet"), ethernetPanel); //NOI18N
        
        modePanel.setLayout(new GridLayout(1, 0));
        
        advancedPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Tryb_Zaawansowany"))); //NOI18N
        keyLabel.setText(bundle.getString("Klucz_stacji")); //NOI18N
        
        keyField.addKeyListener(new KeyForwarderJ(this));
        
        portLabel.setText(bundle.getString("Port")); //NOI18N
        
        // Default shown until loadSettings writes the stored port; 1 is also the lower bound
        // passed to the port field's IntegerVerifier.
        portField.setText("1");
        portField.addKeyListener(new KeyForwarderK(this));
        
        GroupLayout advancedPanelLayout = new GroupLayout(advancedPanel);
        advancedPanel.setLayout(advancedPanelLayout);
        advancedPanelLayout.setHorizontalGroup(
             advancedPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(advancedPanelLayout.createSequentialGroup().addContainerGap()
            .add(advancedPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(keyLabel)
            .add(portLabel))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(advancedPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(portField, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
            .add(keyField, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
             .addContainerGap())
        );
         advancedPanelLayout.setVerticalGroup(
             advancedPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(advancedPanelLayout.createSequentialGroup().add(25, 25, 25)
            .add(advancedPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(portLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(advancedPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(keyLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(keyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(59, Short.MAX_VALUE))
        );
        modePanel.add(advancedPanel);
        
        simplePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Tryb_Prosty"))); //NOI18N
        monitorCheckBox.setText(bundle.getString("Monitoring_wlaczony")); //NOI18N
        monitorCheckBox.addItemListener(new MonitorToggleListener(this));
        monitorPortLabel.setText(bundle.getString("Port"));

        monitorPortField.setText("1");
        // Monitor port and key start disabled and onMonitorToggled ties them to the check box,
        // though the constructor's version test sets them again afterwards.
        monitorPortField.setEnabled(false);
        monitorPortField.addKeyListener(new MonitorPortKeyAdapter(this));
        monitorKeyField.setEnabled(false);

        monitorKeyField.addKeyListener(new MonitorKeyAdapter(this));
        monitorKeyLabel.setText(bundle.getString("Klucz_stacji"));
        GroupLayout simplePanelLayout = new GroupLayout(simplePanel);
        simplePanel.setLayout(simplePanelLayout);
        simplePanelLayout.setHorizontalGroup(
             simplePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(simplePanelLayout.createSequentialGroup().addContainerGap()
            .add(simplePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(simplePanelLayout.createSequentialGroup()
            .add(simplePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(monitorKeyLabel)
            .add(monitorPortLabel))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(simplePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(monitorPortField, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)
            .add(monitorKeyField, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE)))
            .add(monitorCheckBox))
             .addContainerGap())
        );
         simplePanelLayout.setVerticalGroup(
             simplePanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(simplePanelLayout.createSequentialGroup().add(monitorCheckBox)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(simplePanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(monitorPortLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(monitorPortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(simplePanelLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(monitorKeyLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .add(monitorKeyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(59, Short.MAX_VALUE))
        );
        modePanel.add(simplePanel);
        
        tabbedPane.addTab(bundle.getString("Monitoring"), modePanel); //NOI18N
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        macControlCheckBox.setText(bundle.getString("Kontrola_MAC")); //NOI18N
        macControlCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        macControlCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        macControlCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        macControlCheckBox.setMargin(new Insets(0, 0, 0, 0));
        macControlCheckBox.addItemListener(new MacCheckListener(this));
        
        buttonPanel.add(macControlCheckBox);
        
        macButton.setText(bundle.getString("MAC")); //NOI18N
        // Disabled until MAC control is selected; onMacControlToggled and setFieldsEnabled both
        // set it from macControlCheckBox.
        macButton.setEnabled(false);
        macButton.addActionListener(new ActionForwarderB(this));
        buttonPanel.add(macButton);
        
        applyButton.setText(bundle.getString("Zastosuj")); //NOI18N
        applyButton.addActionListener(new ActionForwarderA(this));
        buttonPanel.add(applyButton);
        
        closeButton.setText(bundle.getString("Zamknij")); //NOI18N
        closeButton.addActionListener(new ActionForwarderC(this));
        buttonPanel.add(closeButton);
        
        // Stacks the status label, the tabs and the button row top to bottom. The tabs are fixed
        // at 185 pixels high and the stretchable gap above the buttons takes any extra height.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
                    .add(statusLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(statusLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 185, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 103, Short.MAX_VALUE)
                .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        tabbedPane.getAccessibleContext().setAccessibleName("Reporting"); //NOI18N
        pack();
    }//GEN-END:initComponents

    void onMacControlToggled(ItemEvent evt) {
        // Reads the box's current selection rather than the event, so the button is correct
        // however the state changed, including a setSelected call from loadSettings.
        macButton.setEnabled(macControlCheckBox.isSelected());
        setApplyEnabled(true);
    }

    void onMacTableButton(ActionEvent evt) {
        openMacTable();
    }

    void onFieldKeyTyped(KeyEvent evt) {
        // Any typed key counts as a change, even one the field then rejects; the event itself is
        // not examined.
        setApplyEnabled(true);
    }

    void onCloseAction(ActionEvent evt) {
        close();
    }

    void onApplyAction(ActionEvent evt) {
        applySettings();
    }

    void onDhcpToggled(ItemEvent evt) {
        // With DHCP on, the manual IPv4 fields are disabled; applySettings also ignores their text
        // and encodes fixed addresses instead.
        setFieldsEnabled(!dhcpCheckBox.isSelected());
        setApplyEnabled(true);
    }

    void onMonitorToggled(ItemEvent evt) {
        // The selection drives both monitor fields together, so port and key are never enabled
        // separately.
        boolean test = monitorCheckBox.isSelected();

        monitorPortField.setEnabled(test);
        monitorKeyField.setEnabled(test);
        
        setApplyEnabled(true);
    }

    final void onDnsDhcpToggled(ItemEvent evt) {
        // Only the DNS field follows this box; the IPv4 fields are governed by dhcpCheckBox
        // instead.
        dnsField.setEnabled(!dnsDhcpCheckBox.isSelected());
        setApplyEnabled(true);
    }

// <editor-fold defaultstate="collapsed" desc=" Metody realizacji zadań">
    private void loadSettings() {
        
        // Reads the record stored under "SMETH" and this module's code, the same pair
        // applySettings removes before saving its replacement; the parser exposes the values as
        // plain fields.
        SynopticConfigParser parser = new SynopticConfigParser(
                new ConfigDao().getConfig("SMETH", settings.getCode())
        );
        keyField.setText(parser.label1);        
        ipField.setIp(parser.pattern1);
        maskField.setIp(parser.pattern2);        
        gatewayField.setIp(parser.pattern3);
        // parser.mode carries the main port and parser.period the monitor port; both are shown as
        // decimal text, while applySettings writes them as hex.
        portField.setText(Integer.toString(parser.mode));
        dnsField.setIp(parser.pattern4);  
        
        // This local named settings shadows the ModuleType field for the rest of the method; only
        // the flag tests below use it.
        Binary settings = new Binary(parser.kind);
        // setSelected fires a check box's item listeners when its state changes. Loading a
        // selected flag therefore runs the toggle handlers as if clicked: MAC control runs
        // onMacControlToggled and monitoring runs onMonitorToggled. These set the dependent
        // controls and call setApplyEnabled(true).
        dhcpCheckBox.setSelected(settings.is(IPV4_DHCP_FLAG));
        macControlCheckBox.setSelected(settings.is(MAC_CONTROL_FLAG));
     
        monitorKeyField.setText(parser.label2);
        monitorPortField.setText(Integer.toString(parser.period));
        
        // parser.beeper holds the flags tested against DNS_DHCP_FLAG and MONITOR_FLAG, the same
        // values applySettings ORs into its beeper byte.
        Binary beeper = new Binary(parser.beeper);
        
        dnsDhcpCheckBox.setSelected(beeper.is(DNS_DHCP_FLAG));
        monitorCheckBox.setSelected(beeper.is(MONITOR_FLAG));
        
    }


    private void installMasks() {
        // In a MaskFormatter pattern, '*' accepts any character, so each key field holds exactly
        // 12 characters, the count applySettings reads as bytes.
        createMask("************").install(keyField);
        createMask("************").install(monitorKeyField);        
    }


    private void initVerifiers() {
        // Bounds 1 and 65535 match the four hex digits each port takes in the record, from 0001 to
        // FFFF.
        portField.setInputVerifier(new IntegerVerifier(1, 65535));
        monitorPortField.setInputVerifier(new IntegerVerifier(1, 65535));
    }


    private MaskFormatter createMask(String s) {
        MaskFormatter mask = null;
        try {
            mask = new MaskFormatter(s);
        } catch (ParseException ex) {

        }
        return mask;
    }


    private void showStatus(String[] params) {
        // Shows params[1] as the IP, params[2] as the MAC and params[3] as a third line. params[0]
        // is never read, so the array needs at least four entries.
        statusLabel.setText(String.format(
                "<html><b>IP:</b> %s <br><b>MAC:</b> %s <br> %s </html>",
                params[1], params[2], params[3]));
    }

    // </editor-fold>

    public void initHelp() {
        setVisible(true);
    }

    public void close() {
        dispose();
    }

    private void setFieldsEnabled(boolean b) {
        // macButton always follows macControlCheckBox whatever b is; only the three IPv4 fields
        // take b.
        macButton.setEnabled(macControlCheckBox.isSelected());

        ipField.setEnabled(b);
        gatewayField.setEnabled(b);
        maskField.setEnabled(b);
    }

    /**
     * One MacAddressDialog per dialog: it is created on first use, and later calls reshow the same
     * instance and bring it to the front.
     */
    private void openMacTable() {
        if (macTableDialog == null) {

            macTableDialog = new MacAddressDialog(this, settings.getCode());

        } else {

            macTableDialog.setVisible(true);
            macTableDialog.toFront();
        }
    }

    private void applySettings() {

        // A ValidationException from the port or address checks reaches the catch at the end and
        // shows a message. The stored record is left as it was, because the removal and the save
        // both come after every check.
        try {

            String ip = ipField.getText();
            String mask = maskField.getText();
            String gateway = gatewayField.getText();
            String dns = dnsField.getText();

            // With DHCP, the typed values are replaced: address, gateway and DNS encode as
            // 00000000, and the mask as FFFFFFFF.
            if (dhcpCheckBox.isSelected()) {

                ip = "000.000.000.000";
                mask = "255.255.255.255";
                gateway = "000.000.000.000";
                dns = "000.000.000.000";
            }

            int stationNumber = 0;
            int port = 0;

            try {

                // A port that does not parse as an int becomes a ValidationException with the same
                // title and message type as the address errors.
                port = Integer.parseInt(portField.getText());

            } catch (NumberFormatException ex) {

                String header = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
                String message = ResourceBundle.getBundle("resources/Bundle").getString("Niepoprawny_numer_portu");

                throw new ValidationException(header, message, 12);

            }

            // Record layout in build order: address, mask and gateway as 8 hex digits each, port
            // as 4, the flag digit, then the key as 24, for 53 characters. Version 300 and above
            // appends DNS (8), beeper (2), monitor port (4) and monitor key (24), making 91. The
            // checksum follows.
            StringBuffer buffer = new StringBuffer("");
            buffer.append(formatIpAddress(ip, ResourceBundle.getBundle("resources/Bundle").getString("Niepoprawny_adres_IP")).toString());
            buffer.append(formatIpAddress(mask, ResourceBundle.getBundle("resources/Bundle").getString("Niepoprawna_maska")).toString());
            buffer.append(formatIpAddress(gateway, ResourceBundle.getBundle("resources/Bundle").getString("Niepoprawny_adres_bramy")).toString());
            // Zero-padded to four uppercase hex digits; for example, port 502 becomes "01F6".
            buffer.append(String.format("%1$04X", port));

            // Each flag is added at most once, so the sum is 0 to 3 and Integer.toString always
            // gives one decimal digit; DHCP plus MAC control gives "3".
            int flaga = 0;
            if (dhcpCheckBox.isSelected()) {
                flaga = flaga + IPV4_DHCP_FLAG;
            }
            if (macControlCheckBox.isSelected()) {
                flaga = flaga + MAC_CONTROL_FLAG;
            }

            buffer.append(Integer.toString(flaga));

            byte[] bytearray;

            // The first 12 bytes of the key text, in the platform default charset, are written as
            // two hex digits each, giving 24 characters.
            bytearray = keyField.getText().getBytes();

            for (int i = 0; i < 12; i++) {

                buffer.append(String.format("%1$02X", bytearray[i]));

            }

            // Same version test as the constructor, so the extra fields are written only when
            // their controls were enabled.
            if (settings.parseVersion() >= 300) {
                buffer.append(formatIpAddress(dns, ResourceBundle.getBundle("resources/Bundle").getString("Niepoprawny_adres_IP")).toString());

                // DNS DHCP and monitoring are ORed in as bits and written as two hex digits; both
                // selected gives "03".
                int beeper = 0;

                if (dnsDhcpCheckBox.isSelected()) {
                    beeper = beeper | DNS_DHCP_FLAG;
                }

                if (monitorCheckBox.isSelected()) {
                    beeper = beeper | MONITOR_FLAG;
                }

                buffer.append(String.format("%02X", beeper));

                int period = Integer.parseInt(monitorPortField.getText());
                // The monitor port uses the same four-digit hex form as the main port.
                buffer.append(String.format("%1$04X", period));

                bytearray = monitorKeyField.getText().getBytes();

                for (int i = 0; i < 12; i++) {

                    buffer.append(String.format("%1$02X", bytearray[i]));

                }

            }

            // The checksum starts at 7. Worked start: the character '0' (48) gives 7+48 = 55 =
            // 0x37, which rotates to 0x6E (110). If 'C' (67) comes next, 110+67 = 177 = 0xB1, and
            // the shift yields 0x163.
            int sum = 7, suma1 = 0;

            // checksum: add each character and rotate the low byte left by one bit
            for (int i = 0; i < buffer.length(); i++) {

                suma1 = sum + buffer.charAt(i);
                suma1 = suma1 & 0xff;
                // The rotate can leave bit 8 set, as with 0x163. The next pass's mask or the final
                // byte cast drops that bit, so only the low byte carries forward.
                suma1 = (suma1 << 1) | (suma1 >> 7);
                sum = suma1;

            }

            // The byte cast keeps the low 8 bits, and Formatter prints a negative byte as its
            // unsigned two-digit value. A literal 'X' follows, so 0x163 is written as "63X".
            buffer.append(String.format("%1$02XX", (byte) suma1));

            ConfigDao dao = new ConfigDao();

            // The previous record for this module code is removed first, then the freshly encoded
            // string is saved in its place.
            dao.removeByNameAndKind("SMETH", settings.getCode());

            // A fresh parser serves only as a holder: the encoded string goes in as the store
            // name, the module code as the value and the label as the text. ConfigDao then saves
            // parser.store.
            SynopticConfigParser parser = new SynopticConfigParser();
            parser.setStoreName(buffer.toString());
            parser.setStoreValue(settings.getCode());
            parser.setStoreText(settings.getLabel());
            
            dao.saveConfig(parser.store);
            // Reached only after the save returned without an exception, and called with the same
            // code and label.
            dao.sendCardSerial(settings.getCode(), settings.getLabel());

        } catch (ValidationException ex) {

            // Shows the title, message and type carried by the exception; the dialog stays open
            // and Apply stays enabled, so the user can correct and retry.
            Messages.showMessage(this, ex.getTitle(), ex.getMessage(), ex.getMessageType());

        }

    }

    private String formatIpAddress(String ip, String message) throws ValidationException {
        StringBuffer buffer = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(ip, ".");

        // Anything other than exactly four parts is rejected with the caller's message.
        // StringTokenizer skips empty tokens, so both "10.0.1" and "10..0.1" count as three.
        if (tokenizer.countTokens() != 4) {

            String header = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            throw new ValidationException(header, message, 12);

        }
        try {
            
            while(tokenizer.hasMoreTokens()) {
                
                // trim() lets padded parts such as " 12" parse; a non-numeric part is converted
                // into the same ValidationException as a wrong part count.
                int number = Integer.parseInt(tokenizer.nextToken().trim());
                buffer.append(String.format("%1$02X", number));
            }
                        
        } catch(NumberFormatException ex) {
            
            String header = ResourceBundle.getBundle("resources/Bundle").getString("Nieudana_proba_zapisania_danych");
            throw new ValidationException(header, message, 12);
        }
        
        return buffer.toString();
    }

    private void setApplyEnabled(boolean b) {
        // Every on* handler that records a change goes through this single switch; nothing in this
        // class turns Apply off after loading.
        applyButton.setEnabled(b);
    }

}
