/*
 * Modal Swing dialog that edits one Filter through a form covering subscriber, identifier, zone,
 * card address, flags, user, description, record limit, time range, event types, data source and
 * auto-start. The constructor builds the widgets and fills the source combo from a static list of
 * saved report filters, loaded on first use. It then attaches a fresh Filter and registers the
 * dialog as that filter's ChangeListener, so every change event from the filter reloads the
 * widgets through refreshFromFilter. Checkbox and radio listeners only switch which inputs are
 * enabled. Apply copies the widgets back into the filter with saveFilter, stores a result code and
 * disposes; Cancel stores RESULT_CANCELLED and disposes without writing anything.
 */
package SOLVANO;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

import javax.swing.event.ChangeListener;
import STAM.Filter;
import STAM.ComboItem;
import STAM.FocusPolicy;
import STAM.model.ReportFilter;
import STAM.model.StationRecord;
import SyriNia.HelpDialog;
import SyriNia.EventTypePanel;
import app.db.ArchiveLogDao;
import app.db.QueryException;
import app.codec.ValueConverter;

/**
 * Implements ChangeListener only to hear from the attached Filter; stateChanged is never added to
 * a widget, because each widget uses its own anonymous listener instead.
 */
public class FilterDialog extends HelpDialog implements ChangeListener {

    /**
     * Result codes written into the inherited result field. onApply picks SAVED or SAVED_RELOAD
     * from saveFilter's return value, and onCancel picks CANCELLED, so a caller reads the code
     * once the modal dialog has closed.
     */
    public final static int RESULT_SAVED = 2;
    public final static int RESULT_CANCELLED = 3;
    public final static int RESULT_SAVED_RELOAD = 4;
    /**
     * Filter being edited, replaced only through setFilter, which also moves this dialog's
     * listener registration; saveFilter writes into this instance in place.
     */
    private Filter filter;
    /**
     * Saved report filters shared by every FilterDialog instance. The first populateSourceFiles
     * call fills it from ArchiveLogDao, and a failed query leaves an empty list. Because the field
     * is then non-null, later dialogs never query again. It holds ReportFilter elements despite
     * the raw type.
     */
    public static ArrayList savedFilters;
    /**
     * sourceGroup makes the three source radios mutually exclusive, and filterTypeGroup does the
     * same for the subscriber ID, Lp and Name radios.
     */
    private ButtonGroup sourceGroup;
    private ButtonGroup filterTypeGroup;
    private JButton cancelButton;
    private JButton applyButton;
    private JCheckBox autoStartCheckBox;
    private JCheckBox idCheckBox;
    private JCheckBox typeCheckBox;
    private JCheckBox cardAddressCheckBox;
    private JCheckBox unhandledCheckBox;
    private JCheckBox zoneCheckBox;
    private JCheckBox subscriberCheckBox;
    private JCheckBox systemCheckBox;
    private JCheckBox descriptionCheckBox;
    private JCheckBox timeRangeCheckBox;
    private JCheckBox userCheckBox;
    private JCheckBox videoVerifyCheckBox;
    /**
     * Editable combo of ComboItem entries wrapping ReportFilter objects, enabled only while the
     * external-file radio is selected; typed text arrives as a String, not a ComboItem, and
     * saveFilter ignores it.
     */
    private JComboBox sourceFileCombo;
    /**
     * Limit choices held as numeric strings; refreshFromFilter may insert a missing value, and
     * saveFilter parses the selected string back to an int.
     */
    private JComboBox recordCountCombo;
    /**
     * Nineteen entries: indices 0 to 15 are used as line numbers directly, while the three extra
     * entries at 16 to 18 are stored shifted up by one.
     */
    private JComboBox cardAddressCombo;
    private JComboBox periodCombo;
    private JFormattedTextField fromDateField;
    private JFormattedTextField toDateField;
    private JLabel recordCountLabel;
    private JLabel toLabel;
    private JLabel filterLabel;
    private JLabel fromLabel;
    private JLayeredPane layers;
    private JPanel optionsPanel;
    private JPanel filterPanel;
    private JPanel sourcePanel;
    private JPanel sidePanel;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    private JPanel idPanel;
    private JPanel addressPanel;
    private JPanel zonePanel;
    private JPanel filterTypePanel;
    private JPanel timePanel;
    private JRadioButton archiveRadio;
    private JRadioButton externalFileRadio;
    private JRadioButton mainDbRadio;
    private JRadioButton idRadio;
    private JRadioButton lpRadio;
    private JRadioButton nameRadio;
    private JTextField idValueField;
    private JTextField lpValueField;
    private JTextField nameValueField;
    private JTextField filterTextField;
    /**
     * Six-position masked field whose text saveFilter parses with ValueConverter.parseHex.
     */
    private JFormattedTextField idField;
    /**
     * Two-position masked field whose text is stored on the filter as a plain string.
     */
    private JFormattedTextField zoneField;
    private JTextField descriptionField;
    private JTextField userField;
    /**
     * Event type list sharing a layered pane with typeCheckBox, which sits on a higher layer over
     * the list's border.
     */
    private EventTypePanel eventList;


    /**
     * Creates new form FilterDialog
     */
    public FilterDialog(JFrame parent) {
        super(parent);
        setTitle(ResourceBundle.getBundle("resources/Bundle").getString("Filtr"));
        // initComponents must run first, because every later step uses the widgets it creates.
        initComponents();
        // Needs sourceFileCombo from initComponents; for the first dialog of the run this also
        // triggers the database load of savedFilters.
        populateSourceFiles();
        // set the filter
        setFilter(new Filter());
        setLocationRelativeTo(parent);
        setHelpId("history.filtr");
        setMnemonics();
        installKeyBindings();
        setFocusOrder();
        // periodCombo is still empty at this point, so initHelp takes its null branch and fills
        // both date fields with the default range.
        initHelp();
        setDateVerifiers();
        installMasks();
        // The period combo is filled after packing. If filling it selects an option,
        // onPeriodChanged runs initHelp again and replaces the default range with that option's
        // bounds.
        pack();
        // fill the period combo box model
        TimeRangeOption.fillRangeCombo(periodCombo);
    }

    /**
     * Builds the source combo model from savedFilters, loading the list from ArchiveLogDao only
     * while the static field is still null. Each entry becomes a ComboItem keyed by the report
     * type and labelled with the title. It carries the ReportFilter itself as data, so saveFilter
     * can store it on the filter. An empty list leaves the combo with no entries.
     */
    private void populateSourceFiles() {
        if (savedFilters == null) {
            try {
                savedFilters = new ArchiveLogDao().listArchiveLogs();
            } catch (QueryException ex) {
                // The failure is only logged; the empty list assigned below lets the loop run with
                // nothing to add and keeps later dialogs from retrying.
                Logger.getLogger(FilterDialog.class.getName()).log(Level.SEVERE, null, ex);
                savedFilters = new ArrayList<ReportFilter>();
            }
        }
        // A new model replaces whatever initComponents left in the combo.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The unchecked cast is needed because savedFilters is a raw ArrayList; both assignments
        // above put ReportFilter lists into it.
        for (ReportFilter report : (ArrayList<ReportFilter>) savedFilters) {
            model.addElement(new ComboItem(report.getReportType(),
                    report.getTitle(), report));
        }
        sourceFileCombo.setModel(model);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        filterTypeGroup = new javax.swing.ButtonGroup();
        sourceGroup = new javax.swing.ButtonGroup();
        contentPanel = new JPanel();
        optionsPanel = new JPanel();
        systemCheckBox = new JCheckBox();
        unhandledCheckBox = new JCheckBox();
        userCheckBox = new JCheckBox();
        userField = new JTextField();
        descriptionCheckBox = new JCheckBox();
        descriptionField = new JTextField();
        videoVerifyCheckBox = new JCheckBox();
        addressPanel = new JPanel();
        cardAddressCheckBox = new JCheckBox();
        cardAddressCombo = new JComboBox<String>();
        idPanel = new JPanel();
        idCheckBox = new JCheckBox();
        idField = new JFormattedTextField();
        zonePanel = new JPanel();
        zoneCheckBox = new JCheckBox();
        zoneField = new JFormattedTextField();
        filterTypePanel = new JPanel();
        subscriberCheckBox = new JCheckBox();
        idRadio = new JRadioButton();
        idValueField = new JTextField();
        lpValueField = new JTextField();
        lpRadio = new JRadioButton();
        nameRadio = new JRadioButton();
        nameValueField = new JTextField();
        timePanel = new JPanel();
        fromDateField = new javax.swing.JFormattedTextField();
        toDateField = new javax.swing.JFormattedTextField();
        toLabel = new JLabel();
        fromLabel = new JLabel();
        timeRangeCheckBox = new JCheckBox();
        periodCombo = new JComboBox<String>();
        recordCountCombo = new JComboBox<String>();
        recordCountLabel = new JLabel();
        filterPanel = new JPanel();
        filterLabel = new JLabel();
        filterTextField = new JTextField();
        sidePanel = new JPanel();
        sourcePanel = new JPanel();
        mainDbRadio = new JRadioButton();
        archiveRadio = new JRadioButton();
        externalFileRadio = new JRadioButton();
        sourceFileCombo = new JComboBox<ComboItem>();
        layers = new JLayeredPane();
        eventList = new EventTypePanel();
        typeCheckBox = new JCheckBox();
        buttonPanel = new JPanel();
        autoStartCheckBox = new JCheckBox();
        applyButton = new JButton();
        cancelButton = new JButton();

        // Being modal, setVisible(true) blocks the caller until dispose runs from Apply, Cancel or
        // the window's close button. Closing through the window frame assigns no result here.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        // Bound to componentShown, not to resizing, and the handler body is empty.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                onResized(evt);
            }
        });

        optionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle"); // NOI18N

        systemCheckBox.setText(bundle.getString("Systemowe"));

        unhandledCheckBox.setText(bundle.getString("Nieobsluzone"));

        userCheckBox.setText(bundle.getString("Uzytkownik_programu"));
        // A ChangeListener on a checkbox also fires for rollover and press changes, not only
        // selection. The handler reads the current selection each time, so extra calls just repeat
        // the same enabled state.
        userCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onUserToggled(evt);
            }
        });

        userField.setEnabled(false);

        descriptionCheckBox.setText(bundle.getString("Opis"));
        descriptionCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onDescriptionToggled(evt);
            }
        });

        descriptionField.setEnabled(false);

        videoVerifyCheckBox.setText(bundle.getString("Weryfikacja_wideo")); // NOI18N

        addressPanel.setPreferredSize(new java.awt.Dimension(210, 32));

        cardAddressCheckBox.setText(bundle.getString("Adres_karty"));
        cardAddressCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onAddressToggled(evt);
            }
        });

        cardAddressCombo.setModel(new DefaultComboBoxModel<String>(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "Ex1", "Ex2", "Ex3"}));

        org.jdesktop.layout.GroupLayout addressPanelLayout = new org.jdesktop.layout.GroupLayout(addressPanel);
        addressPanel.setLayout(addressPanelLayout);
        addressPanelLayout.setHorizontalGroup(
                addressPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(addressPanelLayout.createSequentialGroup()
                                .add(cardAddressCheckBox)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(cardAddressCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(73, Short.MAX_VALUE))
        );
        addressPanelLayout.setVerticalGroup(
                addressPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(addressPanelLayout.createSequentialGroup()
                                .add(addressPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(cardAddressCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(cardAddressCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        idPanel.setPreferredSize(new java.awt.Dimension(210, 32));

        idCheckBox.setText(bundle.getString("Identyfikator"));
        idCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onIdToggled(evt);
            }
        });

        idField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        idField.setEnabled(false);
        idField.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 11));

        org.jdesktop.layout.GroupLayout idPanelLayout = new org.jdesktop.layout.GroupLayout(idPanel);
        idPanel.setLayout(idPanelLayout);
        idPanelLayout.setHorizontalGroup(
                idPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(idPanelLayout.createSequentialGroup()
                                .add(idCheckBox)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(idField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 65, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(77, 77, 77))
        );
        idPanelLayout.setVerticalGroup(
                idPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(idPanelLayout.createSequentialGroup()
                                .add(idPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(idField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(idCheckBox))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        zonePanel.setPreferredSize(new java.awt.Dimension(210, 32));

        zoneCheckBox.setText(bundle.getString("Strefa"));
        zoneCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onZoneToggled(evt);
            }
        });

        zoneField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        zoneField.setEnabled(false);
        zoneField.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 11));

        org.jdesktop.layout.GroupLayout zonePanelLayout = new org.jdesktop.layout.GroupLayout(zonePanel);
        zonePanel.setLayout(zonePanelLayout);
        zonePanelLayout.setHorizontalGroup(
                zonePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(zonePanelLayout.createSequentialGroup()
                                .add(zoneCheckBox)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(zoneField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(150, 150, 150))
        );
        zonePanelLayout.setVerticalGroup(
                zonePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(zonePanelLayout.createSequentialGroup()
                                .add(zonePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(zoneField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(zoneCheckBox))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        subscriberCheckBox.setText(bundle.getString("Abonent"));
        subscriberCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onSubscriberToggled(evt);
            }
        });

        // The three subscriber radios start disabled until onSubscriberToggled enables them; ID
        // starts selected so the group always holds a choice.
        filterTypeGroup.add(idRadio);
        idRadio.setSelected(true);
        idRadio.setText(bundle.getString("ID"));
        idRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        idRadio.setEnabled(false);
        idRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Switching radios fires DESELECTED on the old one and SELECTED on the new one.
        // onFilterTypeChanged acts only on SELECTED, then updates all three value fields at once.
        idRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onFilterTypeChanged(evt);
            }
        });

        idValueField.setEnabled(false);

        lpValueField.setEnabled(false);

        filterTypeGroup.add(lpRadio);
        lpRadio.setText(bundle.getString("Lp")); // NOI18N
        lpRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        lpRadio.setEnabled(false);
        lpRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        lpRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onFilterTypeChanged(evt);
            }
        });

        filterTypeGroup.add(nameRadio);
        nameRadio.setText(bundle.getString("Nazwa"));
        nameRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nameRadio.setEnabled(false);
        nameRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        nameRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onFilterTypeChanged(evt);
            }
        });

        nameValueField.setEnabled(false);

        org.jdesktop.layout.GroupLayout filterTypePanelLayout = new org.jdesktop.layout.GroupLayout(filterTypePanel);
        filterTypePanel.setLayout(filterTypePanelLayout);
        filterTypePanelLayout.setHorizontalGroup(
                filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(filterTypePanelLayout.createSequentialGroup()
                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(filterTypePanelLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(lpRadio)
                                                        .add(idRadio)
                                                        .add(nameRadio))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(lpValueField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(idValueField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(nameValueField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)))
                                        .add(subscriberCheckBox))
                                .addContainerGap())
        );
        filterTypePanelLayout.setVerticalGroup(
                filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(filterTypePanelLayout.createSequentialGroup()
                                .add(subscriberCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(idRadio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(idValueField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(5, 5, 5)
                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(lpRadio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(lpValueField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(filterTypePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(nameRadio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(nameValueField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(9, 9, 9))
        );

        // Fixed coordinates: the period combo sits at y 20, the from field at y 40 and the to
        // field at y 60. Each starts at x 60 and is 150 wide, with its label in the 40-pixel
        // column to its left.
        timePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        fromDateField.setEnabled(false);
        fromDateField.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 11));
        timePanel.add(fromDateField, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 40, 150, -1));

        toDateField.setEnabled(false);
        toDateField.setFont(new java.awt.Font("Courier New", java.awt.Font.PLAIN, 11));
        timePanel.add(toDateField, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 150, -1));

        toLabel.setText(bundle.getString("Do"));
        timePanel.add(toLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 40, 20));

        fromLabel.setText(bundle.getString("Od"));
        timePanel.add(fromLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 40, 20));

        timeRangeCheckBox.setText(bundle.getString("Zakres_czasowy"));
        timeRangeCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onTimeRangeToggled(evt);
            }
        });
        timePanel.add(timeRangeCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 20));

        periodCombo.setEnabled(false);
        periodCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onPeriodChanged(evt);
            }
        });
        timePanel.add(periodCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 150, -1));

        recordCountCombo.setModel(new DefaultComboBoxModel<String>(new String[]{"10", "50", "100", "500", "1000", "2000", "3000"}));
        // Index 3 selects "500" as the initial record limit.
        recordCountCombo.setSelectedIndex(3);

        recordCountLabel.setText(bundle.getString("Ostatnie_zdarzenia"));

        org.jdesktop.layout.GroupLayout optionsPanelLayout = new org.jdesktop.layout.GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsPanelLayout);
        optionsPanelLayout.setHorizontalGroup(
                optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(optionsPanelLayout.createSequentialGroup()
                                .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                .add(descriptionCheckBox)
                                                .add(userCheckBox)
                                                .add(videoVerifyCheckBox)
                                                .add(unhandledCheckBox)
                                                .add(systemCheckBox)
                                                .add(idPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                                                .add(timePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                                                .add(zonePanel, 0, 217, Short.MAX_VALUE)
                                                .add(addressPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                                                .add(optionsPanelLayout.createSequentialGroup()
                                                        .add(recordCountLabel)
                                                        .add(18, 18, 18)
                                                        .add(recordCountCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(filterTypePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(optionsPanelLayout.createSequentialGroup()
                                                .add(21, 21, 21)
                                                .add(userField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE))
                                        .add(optionsPanelLayout.createSequentialGroup()
                                                .add(21, 21, 21)
                                                .add(descriptionField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        optionsPanelLayout.setVerticalGroup(
                optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(optionsPanelLayout.createSequentialGroup()
                                .add(filterTypePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 105, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(idPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(3, 3, 3)
                                .add(zonePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(addressPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(systemCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(3, 3, 3)
                                .add(unhandledCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(videoVerifyCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(userCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(userField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(descriptionCheckBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(descriptionField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(recordCountLabel)
                                        .add(recordCountCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(timePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                                .addContainerGap())
        );

        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        filterLabel.setText(bundle.getString("Filtr"));

        org.jdesktop.layout.GroupLayout filterPanelLayout = new org.jdesktop.layout.GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
                filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(filterPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(filterLabel)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(filterTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                                .addContainerGap())
        );
        filterPanelLayout.setVerticalGroup(
                filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(filterPanelLayout.createSequentialGroup()
                                .add(4, 4, 4)
                                .add(filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(filterTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(filterLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sourcePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("Zrodlo")));

        sourceGroup.add(mainDbRadio);
        // Main database is the initial source; refreshFromFilter reselects the radio according to
        // the filter's archive code.
        mainDbRadio.setSelected(true);
        mainDbRadio.setText(bundle.getString("Baza_glowna"));

        sourceGroup.add(archiveRadio);
        archiveRadio.setText(bundle.getString("Archiwum"));

        sourceGroup.add(externalFileRadio);
        externalFileRadio.setText(bundle.getString("Plik_zewnetrzny"));
        // Only externalFileRadio has a listener. An ItemListener receives both SELECTED and
        // DESELECTED events, so choosing another source radio also fires it and disables the
        // combo.
        externalFileRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onSourceChanged(evt);
            }
        });

        // Editable so a name can be typed. Typed text is not a ComboItem, though, so saveFilter
        // then leaves the filter's archive source and file unchanged.
        sourceFileCombo.setEditable(true);
        sourceFileCombo.setEnabled(false);

        org.jdesktop.layout.GroupLayout sourcePanelLayout = new org.jdesktop.layout.GroupLayout(sourcePanel);
        sourcePanel.setLayout(sourcePanelLayout);
        sourcePanelLayout.setHorizontalGroup(
                sourcePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(sourcePanelLayout.createSequentialGroup()
                                .add(sourcePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(mainDbRadio)
                                        .add(archiveRadio)
                                        .add(externalFileRadio)
                                        .add(sourcePanelLayout.createSequentialGroup()
                                                .add(24, 24, 24)
                                                .add(sourceFileCombo, 0, 164, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        sourcePanelLayout.setVerticalGroup(
                sourcePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(sourcePanelLayout.createSequentialGroup()
                                .add(mainDbRadio)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(archiveRadio)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(externalFileRadio)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(sourceFileCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        eventList.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // eventList starts 10 pixels down inside the layered pane. typeCheckBox is placed at y 0
        // on the higher MODAL_LAYER, so it is painted over the top edge of the list's titled
        // border rather than hidden behind it.
        eventList.setBounds(0, 10, 210, 320);
        layers.add(eventList, javax.swing.JLayeredPane.DEFAULT_LAYER);

        typeCheckBox.setText(bundle.getString("Typ"));
        typeCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                onEventListToggled(evt);
            }
        });
        typeCheckBox.setBounds(8, 0, 49, 23);
        layers.add(typeCheckBox, javax.swing.JLayeredPane.MODAL_LAYER);

        org.jdesktop.layout.GroupLayout sidePanelLayout = new org.jdesktop.layout.GroupLayout(sidePanel);
        sidePanel.setLayout(sidePanelLayout);
        sidePanelLayout.setHorizontalGroup(
                sidePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(sidePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(sourcePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
                        .add(sidePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(sidePanelLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(layers, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                                        .addContainerGap()))
        );
        sidePanelLayout.setVerticalGroup(
                sidePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, sidePanelLayout.createSequentialGroup()
                                .addContainerGap(349, Short.MAX_VALUE)
                                .add(sourcePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(33, 33, 33))
                        .add(sidePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(sidePanelLayout.createSequentialGroup()
                                        .add(layers, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 331, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(180, Short.MAX_VALUE)))
        );

        org.jdesktop.layout.GroupLayout contentPanelLayout = new org.jdesktop.layout.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(contentPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(filterPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, contentPanelLayout.createSequentialGroup()
                                                .add(optionsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(sidePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(filterPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(contentPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                        .add(sidePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(optionsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(17, Short.MAX_VALUE))
        );

        getContentPane().add(contentPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Auto-start sits among the buttons but belongs to the filter; saveFilter stores it with
        // setAuto, and refreshFromFilter restores it.
        autoStartCheckBox.setText(bundle.getString("Uruchom_przy_starcie"));
        buttonPanel.add(autoStartCheckBox);

        applyButton.setText(bundle.getString("Zastosuj"));
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onApply(evt);
            }
        });
        buttonPanel.add(applyButton);

        cancelButton.setText(bundle.getString("Anuluj"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Enables only the value field of the selected radio. It does not check subscriberCheckBox,
     * because the radios are disabled while that box is clear, so a user cannot reach this handler
     * then.
     */
    void onFilterTypeChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            idValueField.setEnabled(idRadio.isSelected());
            lpValueField.setEnabled(lpRadio.isSelected());
            nameValueField.setEnabled(nameRadio.isSelected());
        }
    }

    /**
     * Empty body, registered as the componentShown handler in initComponents.
     */
    void onResized(java.awt.event.ComponentEvent evt) {
    }

    /**
     * userField is editable only while the user criterion is checked, and saveFilter reads the
     * field only in that case.
     */
    void onUserToggled(javax.swing.event.ChangeEvent evt) {
        boolean en = userCheckBox.isSelected();
        userField.setEnabled(en);
    }

    /**
     * cardAddressCombo starts enabled in initComponents, unlike the other inputs. It only follows
     * this checkbox after the checkbox's first change event.
     */
    void onAddressToggled(javax.swing.event.ChangeEvent evt) {
        boolean en = cardAddressCheckBox.isSelected();
        cardAddressCombo.setEnabled(en);
    }

    /**
     * Enables the three radios together with the checkbox, and enables a value field only when
     * both the checkbox and that field's radio are selected. For example, with the box checked and
     * lpRadio selected, only lpValueField becomes editable; unchecking the box disables all six
     * controls. The non-short-circuit & evaluates both sides, which have no side effects here.
     */
    void onSubscriberToggled(ChangeEvent evt) {
        boolean en = subscriberCheckBox.isSelected();
        idValueField.setEnabled(en & idRadio.isSelected());
        lpValueField.setEnabled(en & lpRadio.isSelected());
        nameValueField.setEnabled(en & nameRadio.isSelected());
        idRadio.setEnabled(en);
        lpRadio.setEnabled(en);
        nameRadio.setEnabled(en);
    }

    /**
     * saveFilter reads descriptionField only while this box is checked, and stores its text
     * wrapped in percent signs.
     */
    final void onDescriptionToggled(javax.swing.event.ChangeEvent evt) {
        boolean en = descriptionCheckBox.isSelected();
        descriptionField.setEnabled(en);
    }

    /**
     * The period combo and both date fields follow the checkbox together; saveFilter parses the
     * two date texts only while it is checked.
     */
    final void onTimeRangeToggled(javax.swing.event.ChangeEvent evt) {
        boolean en = timeRangeCheckBox.isSelected();
        fromDateField.setEnabled(en);
        toDateField.setEnabled(en);
        periodCombo.setEnabled(en);
    }

    /**
     * saveFilter is not called, so no widget value reaches the filter.
     */
    void onCancel(java.awt.event.ActionEvent evt) {
        result = RESULT_CANCELLED;
        dispose();
    }

    /**
     * saveFilter returns true when no criterion was active, which yields RESULT_SAVED_RELOAD; any
     * active criterion yields RESULT_SAVED. Either way the filter has already been written. If
     * saveFilter throws on a bad number, dispose is not reached, the dialog stays open and the
     * filter is left partly written.
     */
    void onApply(java.awt.event.ActionEvent evt) {
        if (saveFilter()) {
            result = RESULT_SAVED_RELOAD;
        } else {
            result = RESULT_SAVED;
        }
        dispose();
    }

    /**
     * Enables or disables the whole event list; saveFilter collects its codes only while this box
     * is checked.
     */
    final void onEventListToggled(javax.swing.event.ChangeEvent evt) {
        boolean en = typeCheckBox.isSelected();
        eventList.setEnabled(en);
    }

    /**
     * The identifier field is editable only while its checkbox is selected; saveFilter parses it
     * only in that case.
     */
    final void onIdToggled(javax.swing.event.ChangeEvent evt) {
        idField.setEnabled(idCheckBox.isSelected());
    }

    /**
     * The zone field is editable only while its checkbox is selected; saveFilter copies it only in
     * that case.
     */
    final void onZoneToggled(javax.swing.event.ChangeEvent evt) {
        zoneField.setEnabled(zoneCheckBox.isSelected());
    }

    /**
     * Reads isSelected rather than the event type, so both the select and the deselect event leave
     * the combo's enabled state matching the radio.
     */
    void onSourceChanged(java.awt.event.ItemEvent evt) {
        // enables combo box for reports
        sourceFileCombo.setEnabled(externalFileRadio.isSelected());
    }

    /**
     * Ignores events while no option is selected. Of each DESELECTED/SELECTED pair, only the
     * SELECTED event refreshes the date fields through initHelp.
     */
    void onPeriodChanged(java.awt.event.ItemEvent evt) {
        TimeRangeOption option = (TimeRangeOption) periodCombo.getSelectedItem();
        if (option == null) {
            return;
        }
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            initHelp();
        }
    }

    /**
     * Writes the selected period's start and end times into the from and to fields, or a range
     * ending now when no option is selected. Both paths overwrite whatever the user had typed in
     * the date fields.
     */
    public void initHelp() {
        TimeRangeOption option = (TimeRangeOption) periodCombo.getSelectedItem();
        Calendar sunday;
        Calendar today;
        if (option == null) {
            // default range: the last seven days
            today = new Calendar();
            // 604800000 is 7 × 24 × 60 × 60 × 1000 milliseconds, subtracted from the current time
            // to get the start.
            sunday = new Calendar(today.getTimeInMillis() - 604800000);
            fromDateField.setText(sunday.toString());
            toDateField.setText(today.toString());
            return;
        } else {
            fromDateField.setText(option.getStartTime().toString());
            toDateField.setText(option.getEndTime().toString());
        }
    }

    /**
     * Moves the listener registration so the dialog hears only the current filter. Passing the
     * same instance again returns early, which avoids registering twice. A null argument fails at
     * addListener after the old listener has already been removed. The widgets are not refreshed
     * here.
     */
    public void setFilter(Filter filter) {
        if (this.filter == filter) {
            return;
        }
        if (this.filter != null && this.filter != filter) {
            this.filter.removeListener(this);
        }
        this.filter = filter;
        this.filter.addListener(this);
    }

    /**
     * Returns the live instance that saveFilter writes into, not a copy.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * Apply gets mnemonic key Z and Cancel gets key A.
     */
    private void setMnemonics() {
        applyButton.setMnemonic(KeyEvent.VK_Z);
        cancelButton.setMnemonic(KeyEvent.VK_A);
    }

    /**
     * Enter triggers Apply because it is the root pane's default button. Escape is bound on key
     * release (the true argument) in the cancel button's WHEN_IN_FOCUSED_WINDOW map, so it works
     * wherever focus is inside the dialog; it runs a CloseAction built with this dialog.
     */
    private void installKeyBindings() {
        getRootPane().setDefaultButton(applyButton);
        final CloseAction closeAction = new CloseAction(this);
        cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        cancelButton.getActionMap().put("cancelAction", closeAction);
    }

    /**
     * Builds three FocusPolicy objects. The dialog-level policy moves between contentPanel and
     * buttonPanel and starts on subscriberCheckBox. Each panel then becomes its own focus cycle
     * root with its own ordered list, and is made non-focusable so traversal goes straight to its
     * children.
     */
    private void setFocusOrder() {
        FocusPolicy policy = new FocusPolicy();
        policy.setDefaultFocusComponent(subscriberCheckBox);
        policy.addComponent(contentPanel);
        policy.addComponent(buttonPanel);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(policy);

        // Order follows the form from top to bottom: subscriber block, identifier, zone, card address,
        // flags, user, description, record count, time range, event types.
        policy = new FocusPolicy();
        policy.addComponent(subscriberCheckBox);
        policy.addComponent(idRadio);
        policy.addComponent(idValueField);
        policy.addComponent(lpRadio);
        policy.addComponent(lpValueField);
        policy.addComponent(nameRadio);
        policy.addComponent(nameValueField);
        policy.addComponent(idCheckBox);
        policy.addComponent(idField);
        policy.addComponent(zoneCheckBox);
        policy.addComponent(zoneField);
        policy.addComponent(cardAddressCheckBox);
        policy.addComponent(cardAddressCombo);
        policy.addComponent(systemCheckBox);
        policy.addComponent(unhandledCheckBox);
        policy.addComponent(videoVerifyCheckBox);
        policy.addComponent(userCheckBox);
        policy.addComponent(userField);
        policy.addComponent(descriptionCheckBox);
        policy.addComponent(descriptionField);
        policy.addComponent(recordCountCombo);
        policy.addComponent(timeRangeCheckBox);
        policy.addComponent(periodCombo);
        policy.addComponent(fromDateField);
        policy.addComponent(toDateField);
        policy.addComponent(typeCheckBox);
        policy.addComponent(eventList);
        // The ordered list above only governs contentPanel's children once the panel is a cycle
        // root and policy provider, and both are set here.
        contentPanel.setFocusable(false);
        contentPanel.setFocusCycleRoot(true);
        contentPanel.setFocusTraversalPolicyProvider(true);
        contentPanel.setFocusTraversalPolicy(policy);

        // The button panel's own cycle visits Apply, then Cancel.
        policy = new FocusPolicy();
        policy.addComponent(applyButton);
        policy.addComponent(cancelButton);
        buttonPanel.setFocusable(false);
        buttonPanel.setFocusCycleRoot(true);
        buttonPanel.setFocusTraversalPolicyProvider(true);
        buttonPanel.setFocusTraversalPolicy(policy);
    }

    /**
     * Both date fields get a DateVerifier for the yyyy-MM-dd HH:mm:ss layout, which matches the
     * fixed positions of the mask that installMasks puts on the same fields.
     */
    private void setDateVerifiers() {
        fromDateField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
        toDateField.setInputVerifier(new DateVerifier("yyyy-MM-dd HH:mm:ss", 2));
    }

    /**
     * idField gets a six-position mask and zoneField a two-position one, both padded with '0'; the
     * date fields get a date-time layout padded with spaces. refreshFromFilter pads four-character
     * station codes so they fill the six positions.
     */
    private void installMasks() {
        MaskFormatter.create("HHHHHH", '0').install(idField);
        MaskFormatter.create("HH", '0').install(zoneField);
        MaskFormatter.create("####-##-## ##:##:##", ' ').install(fromDateField);
        MaskFormatter.create("####-##-## ##:##:##", ' ').install(toDateField);
    }

    /**
     * Copies every filter field into the widgets, the reverse of saveFilter. Setting checkbox and
     * radio states fires their listeners, which enable or disable the dependent inputs, so
     * enablement follows the loaded filter with no further calls. Called from stateChanged
     * whenever the attached filter announces a change; unsaved edits in the dialog are
     * overwritten.
     */
    public void refreshFromFilter() {
        filterTextField.setText(filter.getName());
        boolean subscr = false;
        // subKind codes 1, 2 and 4 select ID, Lp and Name. Any other value, such as the 0 that
        // saveFilter writes, clears the subscriber box and leaves the radios as they were.
        switch (filter.getSubKind()) {
            case 1:
                idRadio.setSelected(true);
                subscr = true;
                break;
            case 2:
                lpRadio.setSelected(true);
                subscr = true;
                break;
            case 4:
                nameRadio.setSelected(true);
                subscr = true;
        }
        subscriberCheckBox.setSelected(subscr);
        // All three values are loaded whatever the kind, so the inactive fields also show the
        // filter's stored numbers and name.
        idValueField.setText(Integer.toString(filter.getSubId()));
        lpValueField.setText(Integer.toString(filter.getSubLp()));
        // Name and description are stored wrapped in percent signs; unwrapPattern strips them for
        // display.
        nameValueField.setText(unwrapPattern(filter.getSubName()));

        idCheckBox.setSelected(filter.isIdentEnabled());
        // formatStationId may return four characters; two leading zeros then fill the six-position
        // mask, so "1A2B" becomes "001A2B".
        String code = StationRecord.formatStationId(filter.getFirstIdent());
        if (code.length() == 4) {
            code = "00" + code;
        }
        idField.setText(code);

        zoneCheckBox.setSelected(filter.isPartitionEnabled());
        zoneField.setText(filter.getPartition());

        cardAddressCheckBox.setSelected(filter.isLineEnabled());
        int line = filter.getLine();
        if (line >= 17) {
            line--;
        }
        if (line < cardAddressCombo.getModel().getSize()) {
            cardAddressCombo.setSelectedIndex(line);
        }
        systemCheckBox.setSelected(filter.isSystem());
        unhandledCheckBox.setSelected(filter.isNotServe());
        videoVerifyCheckBox.setSelected(filter.isVav());

        userCheckBox.setSelected(filter.isUserEnabled());
        userField.setText(filter.getUser());
        descriptionCheckBox.setSelected(filter.isTextEnabled());
        descriptionField.setText(unwrapPattern(filter.getText()));

        timeRangeCheckBox.setSelected(filter.isDateEnabled());
        fromDateField.setText(filter.getDateFrom().toString());
        toDateField.setText(filter.getDateTo().toString());

        // Clears every event type first, so codes from a previously loaded filter do not survive
        // setSelectedCodes.
        eventList.setAllSelected(false);
        videoVerifyCheckBox.setSelected(filter.isVav());
        // Walks the ascending list: an equal value is selected; otherwise the limit is inserted
        // before the first larger entry and selected. For example, limit 200 passes 10, 50 and
        // 100, meets 500 at index 3, inserts "200" there and selects it. A limit above 3000
        // matches nothing and the selection stays. Inserted items remain in this dialog's combo.
        if (filter.isLimitEnabled()) {
            int limit = filter.getLimitEvents();
            int size = recordCountCombo.getItemCount();
            for (int i = 0; i < size; i++) {
                int value = Integer.parseInt((String) recordCountCombo.getItemAt(i));
                if (value == limit) {
                    recordCountCombo.setSelectedIndex(i);
                    break;
                } else if (value > limit) {
                    recordCountCombo.insertItemAt(Integer.toString(limit), i);
                    recordCountCombo.setSelectedIndex(i);
                    break;
                }
            }
        }
        typeCheckBox.setSelected(filter.isKindEnabled());
        ArrayList kinds = filter.getKinds();
        eventList.setSelectedCodes(kinds);
        // Archive codes 0, 1 and 2 select main database, archive and external file. For code 2 the
        // combo moves to the saved report whose id equals the filter file's report type, so
        // getFile() must return a non-null value in that case.
        switch (filter.getArchive()) {
            case 0:
                mainDbRadio.setSelected(true);
                break;
            case 1:
                archiveRadio.setSelected(true);
                break;
            case 2:
                externalFileRadio.setSelected(true);
                sourceFileCombo.setSelectedIndex(ComboItem.indexOfId(sourceFileCombo, filter.getFile().getReportType()));
                break;
        }
        autoStartCheckBox.setSelected(filter.isAuto());
    }

    /**
     * Strips one leading and one trailing percent sign when both are present and the string has at
     * least two characters. "%abc%" gives "abc" and "%%" gives an empty string, while "%", "abc"
     * and null come back unchanged.
     */
    private static String unwrapPattern(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("%") && value.endsWith("%")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * Writes every widget into the filter and returns true when no criterion contributed. That
     * means the subscriber, identifier, zone, card address, user, description and date boxes are
     * clear, the three flags are off, and the type box is clear or has no codes selected. Limit,
     * name, source and auto-start are written but never count. For a cleared criterion only its
     * flag (or subKind 0) is written and its stored value stays, except kinds, which becomes an
     * empty list.
     */
    public boolean saveFilter() {
        boolean empty = true;
        // The limit is always switched on and taken from the combo. Its items are only numeric
        // strings, whether set in initComponents or inserted with Integer.toString, and the combo
        // is not editable.
        filter.setLimitEnabled(true);
        filter.setLimitEvents(Integer.parseInt((String) recordCountCombo.getSelectedItem()));
        filter.setName(filterTextField.getText());
        if (subscriberCheckBox.isSelected()) {
            empty = false;
            // Only the chosen kind's value is parsed. Integer.parseInt throws
            // NumberFormatException on empty or non-numeric text, which ends the save with the
            // earlier fields already written.
            if (idRadio.isSelected()) {
                filter.setSubKind(1);
                filter.setSubId(Integer.parseInt(idValueField.getText()));
            } else if (lpRadio.isSelected()) {
                filter.setSubKind(2);
                filter.setSubLp(Integer.parseInt(lpValueField.getText()));
            } else if (nameRadio.isSelected()) {
                filter.setSubKind(4);
                // %% in the format yields a literal percent sign, so "abc" is stored as "%abc%",
                // which refreshFromFilter unwraps again.
                String pat = String.format("%%%s%%", nameValueField.getText());
                filter.setSubName(pat);
            }
        } else {
            filter.setSubKind(0);
        }

        filter.setIdentEnabled(idCheckBox.isSelected());
        if (filter.isIdentEnabled()) {
            empty = false;
            // The masked text is parsed by ValueConverter.parseHex.
            filter.setIdent(ValueConverter.parseHex(idField.getText()));
        }

        filter.setPartitionEnabled(zoneCheckBox.isSelected());
        if (filter.isPartitionEnabled()) {
            empty = false;
            filter.setPartition(zoneField.getText());
        }

        filter.setLineEnabled(cardAddressCheckBox.isSelected());
        if (filter.isLineEnabled()) {
            empty = false;
            int line = cardAddressCombo.getSelectedIndex();
            if (line > 15) {
                line++;
            }
            filter.setLine(line);
        }

        filter.setSystem(systemCheckBox.isSelected());
        if (filter.isSystem()) {
            empty = false;
        }
        filter.setNotServe(unhandledCheckBox.isSelected());
        if (filter.isNotServe()) {
            empty = false;
        }
        filter.setVav(videoVerifyCheckBox.isSelected());
        if (filter.isVav()) {
            empty = false;
        }

        filter.setUserEnabled(userCheckBox.isSelected());
        if (filter.isUserEnabled()) {
            empty = false;
            filter.setUser(userField.getText());
        }

        filter.setTextEnabled(descriptionCheckBox.isSelected());
        if (filter.isTextEnabled()) {
            empty = false;
            String pat = String.format("%%%s%%", descriptionField.getText());
            filter.setText(pat);
        }

        filter.setDateEnabled(timeRangeCheckBox.isSelected());
        if (filter.isDateEnabled()) {
            empty = false;
            // Both texts come straight from the masked fields; with the checkbox clear, the stored
            // dates are not touched.
            filter.setDateFrom(new Calendar(fromDateField.getText()));
            filter.setDateTo(new Calendar(toDateField.getText()));
            long to = filter.getDateTo().getTimeInMillis();
            long now = new Calendar().getTimeInMillis();
            // Inclusive when the end time lies less than 86400000 ms (24 hours) before now, or in
            // the future, where the difference is negative. For example, an end 23 hours ago gives
            // 82800000 and true, while an end two days ago gives 172800000 and false.
            filter.setDateInclusive((now - to) < 86400000);
        }
        // only selected events
        filter.setKindEnabled(typeCheckBox.isSelected());
        // Starts empty, so a cleared type box stores no codes; a checked box with nothing selected
        // also yields an empty list and leaves empty set.
        ArrayList kinds = new ArrayList();
        if (filter.isKindEnabled()) {
            kinds = eventList.getSelectedCodes();
            if (kinds.size() > 0) {
                empty = false;
            }
        }
        filter.setKinds(kinds);

        // The external-file branch runs whenever neither of the first two radios is selected. Only
        // a ComboItem selection switches the source to the external file and stores that item's
        // data as the file; otherwise the source stays as it was.
        if (mainDbRadio.isSelected()) {
            filter.setArchive(0);
        } else if (archiveRadio.isSelected()) {
            filter.setArchive(1);
        } else {
            Object selected = sourceFileCombo.getSelectedItem();
            if (selected instanceof ComboItem) {
                filter.setArchive(2);
                filter.setFile((ReportFilter) ((ComboItem) selected).getData());
            }
        }

        filter.setAuto(autoStartCheckBox.isSelected());

        // true means none of the criteria above was active, which onApply turns into
        // RESULT_SAVED_RELOAD.
        return empty;
    }

    /**
     * Receives the attached filter's change events, registered in setFilter, and reloads every
     * widget from the filter.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        refreshFromFilter();
    }
}
