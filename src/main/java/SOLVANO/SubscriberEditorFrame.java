/*
 * Swing window that edits one subscriber record, with a general tab of form fields and omit
 * options plus maps and identifiers tabs that are enabled only once the record is saved. The
 * constructor builds the widgets and fills them from the Subscriber it was given. It then either
 * submits an already saved record to the server or shows the window at once. Edits flow from the
 * fields into a fresh Subscriber built by buildSubscriberFromForm, which is validated and sent as
 * an INSERT or UPDATE DbRequest through the shared Dokument. Server replies come back through the
 * ResultHandler callbacks, which move onto the event thread to reload the form or show the window,
 * while size and position are written to Settings on every resize and move.
 */
package SOLVANO;

import STAM.DbRequest;
import STAM.Dokument;
import STAM.HistoryRecord;
import STAM.ReportSession;
import STAM.ResultHandler;
import STAM.Settings;
import STAM.model.Employee;
import STAM.model.Subscriber;

import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;
import SyriNia.Panels.IdentPanel;
import SyriNia.Panels.MapEditorPanel;

import Util.Binary;
import Util.Calendar;
import Util.IntegerVerifier;

import app.db.AbonentDao;
import app.db.ArchiveEventDao;

import app.config.Messages;

import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements ResultHandler so that DbRequests sent through document can report back by numeric
 * code; the handle methods at the end dispatch on ACTION_REFRESH, EVENT_SAVE, EVENT_INSERT and
 * EVENT_SET_ENABLED and return false for any other code.
 */
public class SubscriberEditorFrame extends MaximizableFrame implements ResultHandler,ReportSession{
    /**
     * Created with true; its map id follows the subscriber's database id through setMapId in
     * submitNew and onSubscriberLoaded.
     */
    private SyriNia.Panels.MapEditorPanel mapPanel;
    private SyriNia.Panels.IdentPanel identifiersPanel;
    /**
     * Holds the subscriber's info text. It is created in the constructor after initComponents and
     * placed into identifiersScroll, so it is still null while initComponents runs.
     */
    private SyriNia.TabSpacingTextArea confirmationArea;
    /**
     * The record being edited. updateSubscriberRecord replaces it with the form copy, and
     * onSubscriberLoaded replaces it with the record the server sends back.
     */
    private Subscriber subscriber;
    /**
     * Chooses update over insert in applyChanges and enables the maps and identifiers tabs.
     * onSubscriberLoaded sets it from whether the returned number is positive.
     */
    private boolean isSaved;
    /**
     * Static, so all open editors share one Dokument and each constructor overwrites it with its
     * own doc.
     */
    protected static Dokument document ;
    /**
     * List frame that opened this editor; fillForm, onSubscriberLoaded and release refresh its
     * table row and details.
     */
    private SubscriberFrame owner;

    /**
     * Result code given to insert requests; handleStrings routes replies with it to
     * onSubscriberLoaded.
     */
    public static final int ACTION_REFRESH = 1;
    
    /**
     * Refresh code of the request sent by submitNew; the handleFlag case for it shows the window.
     */
    public static final int EVENT_SAVE = 100;
    /**
     * Refresh code of insert requests; the handleFlag case for it refills the form.
     */
    public static final int EVENT_INSERT = 101;
    /**
     * handleObjects code that sets the busy state from a Boolean in args[0].
     */
    public static final int EVENT_SET_ENABLED = 200;
    
    /**
     * Only omitGroup gets buttons added, which makes the three omit radios mutually exclusive.
     */
    private ButtonGroup notifyGroup, omitGroup, flagGroup, easyGroup;

    private JButton clearButton;
    private JButton saveButton;
    private JButton saveTemplateButton;
    private JCheckBox activeCheckBox, omitFailureCheckBox,easyServiceCheckBox;
    private JComboBox priorityComboBox;
    private JLabel activeLabel, addressLabel, idLabel, infoLabel, nameLabel, numberLabel,omitTimeLabel, priorityLabel,phoneLabel,installerLabel;
    private JMenu menu;
    private JMenuBar menuBar;
    private JPanel buttonPanel, easyPanel, omitPanel, identifiersTab, mapsTab,
            formPanel, generalTab, omitGroupPanel;
    private JRadioButton noOmitRadio, omitCodeRadio, omitCodeGroupRadio;
    private JScrollPane mainScroll, identifiersScroll;
    private JTabbedPane tabbedPane;
    private JTextField addressField, installerField,idField, nameField,
            numberField,omitMinutesField, phoneField;
    private JTextArea noteArea;

    /**
     * Order matters here. initComponents must run before confirmationArea is put into
     * identifiersScroll, updateLabels fills the priority combo with items 0 to 9 before fillForm
     * selects an index, and fillForm runs last because it reads confirmationArea, owner and
     * identifiersPanel. When isSaved is true the window is not shown here; it appears when the
     * EVENT_SAVE refresh of submitNew's request reaches handleFlag.
     */
    public SubscriberEditorFrame(SubscriberFrame owner, Subscriber sub, Dokument doc, boolean isSaved) {
        super("", "Icony/Frame/frameEditSub.png");
        this.owner=owner;
        document = doc;
        subscriber = sub;
        this.isSaved = isSaved;
        mapPanel = new MapEditorPanel(true);
        identifiersPanel = new IdentPanel(doc, sub);
        // Identifier definitions report their data to the map panel only when
        // Dokument.appVersion() is true.
        if (Dokument.appVersion())
            identifiersPanel.getDefinitions().setDataListener(mapPanel);
        initComponents();
        confirmationArea = new SyriNia.TabSpacingTextArea();
        confirmationArea.setColumns(20);
        confirmationArea.setFont(new Font("Courier New", Font.PLAIN, 12));
        confirmationArea.setRows(5);
        confirmationArea.setTabSize(5);
        confirmationArea.setEnabled(true);
        confirmationArea.addKeyListener(new KeyTypedAdapter(this));
        identifiersScroll.setViewportView(confirmationArea);
        mapsTab.add(mapPanel);
        identifiersTab.add(identifiersPanel);
        setupHelp();
        // Restores the size and position that the component handlers store on every resize and
        // move, so a new editor opens where the last one was.
        setSize(Settings.getInstance().getDimension("Subscriber_editor_size"));
        setLocation(Settings.getInstance().getPoint("Subscriber_editor_position"));
        afterInit();
        updateLabels();
        setInputVerifiers();
        setMnemonics();
        onCreated();
        mapPanel.updateDefaultButton();
        // Maps and identifiers need a saved record, so those two tabs follow isSaved.
        setTabsEnabled(isSaved);
        if (isSaved)
        	submitNew();
        else
        	showEditor();
        fillForm();
        // fillForm turns off only the save button, so the template button is turned off separately
        // after it.
        setSaveTemplateEnabled(false);
    }

	@Override
	public void close()
	{
		// release takes the editor out of the document's list and sends the stop message to the
		// server; dispose then frees the window.
		release();
		dispose();
	}
	
    /**
     * Indexes 1 and 2 are the maps and identifiers tabs in the order initComponents adds them; tab
     * 0, the general tab, always stays enabled.
     */
    private void setTabsEnabled(boolean isEnabled){
        tabbedPane.setEnabledAt(1, isEnabled);
        tabbedPane.setEnabledAt(2, isEnabled);
    }

    /**
     * The title is the translated subscriber label, a colon and the name, for example "<label>:
     * Main office" for a subscriber named Main office.
     */
    private void updateTitle(){
        String translation = Messages.translateScoped("panel_ogolne", "abonent");
        setTitle(String.format("%1$s: %2$s", translation,subscriber.getName()));
    }

    /**
     * Builds the widgets with the form fields, priority combo, active box and clear button
     * disabled, so they are not editable until onOpened calls setFieldsEnabled(true). Both save
     * buttons start off and are turned on by the edit handlers. Most texts set here are
     * overwritten by updateLabels.
     */
    private void initComponents()
    {
        notifyGroup = new ButtonGroup();
        easyGroup = new ButtonGroup();
        flagGroup = new ButtonGroup();
        omitGroup = new ButtonGroup();
        menuBar = new JMenuBar();
        menu = new JMenu();
        clearButton = new JButton();
        noteArea = new JTextArea();
        mainScroll = new JScrollPane();
        tabbedPane = new JTabbedPane();
        generalTab = new JPanel();
        formPanel = new JPanel();
        idLabel = new JLabel();
        activeLabel = new JLabel();
        activeCheckBox = new JCheckBox();
        nameLabel = new JLabel();
        nameField = new JTextField();
        addressLabel = new JLabel();
        addressField = new JTextField();
        phoneLabel = new JLabel();
        phoneField = new JTextField();
        priorityComboBox = new JComboBox();
        priorityLabel = new JLabel();
        installerLabel = new JLabel();
        installerField = new JTextField();
        infoLabel = new JLabel();
        identifiersScroll = new JScrollPane();
        idField = new JTextField();
        numberLabel = new JLabel();
        numberField = new JTextField();
        omitPanel = new JPanel();
        easyPanel = new JPanel();
        easyServiceCheckBox = new JCheckBox();
        omitGroupPanel = new JPanel();
        omitTimeLabel = new JLabel();
        omitMinutesField = new JTextField();
        noOmitRadio = new JRadioButton();
        omitCodeRadio = new JRadioButton();
        omitCodeGroupRadio = new JRadioButton();
        omitFailureCheckBox = new JCheckBox();
        buttonPanel = new JPanel();
        saveTemplateButton = new JButton();
        saveButton = new JButton();
        mapsTab = new JPanel();
        identifiersTab = new JPanel();

        menu.setText("Menu");
        menuBar.add(menu);

        clearButton.setText("Czyść");
        clearButton.setEnabled(false);
        clearButton.setMinimumSize(new Dimension(75, 23));
        clearButton.setPreferredSize(new Dimension(75, 23));
        clearButton.addActionListener(new InputPanelActionListenerA(this));

        noteArea.setColumns(20);
        noteArea.setFont(new Font("Courier New", Font.PLAIN, 18));
        noteArea.setRows(5);
        noteArea.setTabSize(5);
        noteArea.setEnabled(false);
        noteArea.addKeyListener(new InputPanelKeyTypedAdapterB(this));

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setLocationByPlatform(true);
        addWindowListener(new InputPanelWindowAdapter(this));
        addComponentListener(new InputPanelComponentAdapter(this));

        mainScroll.setMinimumSize(new Dimension(800, 450));
        mainScroll.setPreferredSize(new Dimension(700, 450));

        tabbedPane.setMinimumSize(new Dimension(500, 496));

        generalTab.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        generalTab.setFocusCycleRoot(true);
        generalTab.setMinimumSize(new Dimension(700, 450));
        generalTab.setPreferredSize(new Dimension(700, 450));
        generalTab.setLayout(new BorderLayout(5, 5));

        formPanel.setBorder(BorderFactory.createTitledBorder(""));
        formPanel.setMinimumSize(new Dimension(470, 420));
        formPanel.setPreferredSize(new Dimension(470, 420));

        idLabel.setText("Id");

        activeLabel.setText("Aktywny:");

        // Starts ticked and disabled; setFieldsEnabled is what enables it.
        activeCheckBox.setSelected(true);
        activeCheckBox.setEnabled(false);
        activeCheckBox.addItemListener(new InputPanelItemListenerA(this));

        nameLabel.setText("Nazwa:");

        nameField.setEnabled(false);
        nameField.addKeyListener(new InputPanelKeyTypedAdapterA(this));

        addressLabel.setText("Adres:");

        addressField.setEnabled(false);
        addressField.addKeyListener(new InputPanelKeyTypedAdapterC(this));

        phoneLabel.setText("Telefon:");

        phoneField.setEnabled(false);
        phoneField.addKeyListener(new InputPanelKeyTypedAdapterD(this));

        priorityComboBox.setMaximumRowCount(10);
        priorityComboBox.setEnabled(false);
        priorityComboBox.addItemListener(new DetailsItemListener(this));

        priorityLabel.setText("Priorytet:");

        installerLabel.setText("Instalator:");

        installerField.setEnabled(false);
        installerField.addKeyListener(new DetailsKeyListener(this));

        infoLabel.setText("Informacje dodatkowe:");
        infoLabel.setAutoscrolls(true);

        identifiersScroll.setMaximumSize(new Dimension(32, 32));

        // Display only: neither editable nor focusable. fillForm writes the database id into it,
        // zero-padded to eight digits.
        idField.setEditable(false);
        idField.setHorizontalAlignment(JTextField.RIGHT);
        idField.setText("00000000");
        idField.setFocusable(false);
        idField.setOpaque(false);

        numberLabel.setText("Lp.");

        // Starts read-only. onIdMouseClick makes it editable on a double click and onIdFocusLost
        // locks it again.
        numberField.setEditable(false);
        numberField.setHorizontalAlignment(JTextField.RIGHT);
        numberField.setText("0");
        numberField.setEnabled(false);
        numberField.addMouseListener(new DetailsMouseListener(this));
        numberField.addFocusListener(new DetailsFocusListener(this));
        numberField.addKeyListener(new InputPanelKeyTypedAdapterE(this));

        // Two columns, labels and fields, 18 px apart; id, number, priority and active share the
        // top row, and the info scroll spans the full width below them.
        GroupLayout formLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formLayout);
        formLayout.setHorizontalGroup(
            formLayout.createParallelGroup(GroupLayout.LEADING)
            .add(formLayout.createSequentialGroup()
                .add(formLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(idLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(formLayout.createParallelGroup(GroupLayout.TRAILING,false)
                        .add(GroupLayout.LEADING, numberLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, installerLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, phoneLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, addressLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, nameLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)))
                .add(18, 18, 18)
                .add(formLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(installerField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .add(phoneField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, addressField, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, nameField, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                    .add(formLayout.createSequentialGroup()
                        .add(formLayout.createParallelGroup(GroupLayout.TRAILING,false)
                            .add(GroupLayout.LEADING, numberField)
                            .add(GroupLayout.LEADING, idField, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                        .add(110, 110, 110)
                        .add(formLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(activeLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(formLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(activeCheckBox)
                                .add(formLayout.createSequentialGroup()
                                    .add(priorityLabel, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(priorityComboBox, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.RELATED, 121, Short.MAX_VALUE)))
                .add(1, 1, 1))
            .add(formLayout.createSequentialGroup()
                .add(infoLabel, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(GroupLayout.TRAILING, identifiersScroll, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE)
        );
        formLayout.setVerticalGroup(
            formLayout.createParallelGroup(GroupLayout.LEADING)
            .add(formLayout.createSequentialGroup()
                .add(11, 11, 11)
                .add(formLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(formLayout.createSequentialGroup()
                        .add(priorityLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(activeLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(formLayout.createSequentialGroup()
                        .add(priorityComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(activeCheckBox))
                    .add(formLayout.createSequentialGroup()
                        .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(idLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(idField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(numberLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                            .add(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .add(19, 19, 19)
                .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(nameLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(11, 11, 11)
                .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(addressLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(11, 11, 11)
                .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(phoneLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(11, 11, 11)
                .add(formLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(installerLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(installerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(35, 35, 35)
                .add(infoLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(identifiersScroll, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        // The general tab puts the form in the center, the omit options to the east and the
        // buttons to the south.
        generalTab.add(formPanel, BorderLayout.CENTER);

        omitPanel.setBorder(BorderFactory.createTitledBorder(""));
        omitPanel.setMinimumSize(new Dimension(210, 26));
        omitPanel.setPreferredSize(new Dimension(240, 26));

        easyPanel.setLayout(new AbsoluteLayout());

        easyServiceCheckBox.setText("Prosta obsługa");
        easyServiceCheckBox.addItemListener(new InputPanelItemListenerB(this));
        easyPanel.add(easyServiceCheckBox, new AbsoluteConstraints(10, 10, -1, -1));

        omitGroupPanel.setBorder(BorderFactory.createTitledBorder(null, "Pomijanie grupowe", TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION));
        // Absolute positions inside the titled border: radios at y 20, 40 and 60, the failure box
        // at 80, the time label at 110 and the minutes field at 140.
        omitGroupPanel.setLayout(new AbsoluteLayout());

        omitTimeLabel.setText("Czas pomijania [min]");
        omitGroupPanel.add(omitTimeLabel, new AbsoluteConstraints(10, 110, 190, 20));

        // Default of 2 minutes, which clearForm also restores; the verifier allows 1 to 30.
        omitMinutesField.setText("2");
        omitGroupPanel.add(omitMinutesField, new AbsoluteConstraints(30, 140, 40, -1));

        // The three radios share omitGroup, so selecting one clears the others;
        // buildSubscriberFromForm adds 1, 2 or 4 to the rank for them.
        omitGroup.add(noOmitRadio);
        noOmitRadio.setSelected(true);
        noOmitRadio.setText("nic nie pomijaj");
        noOmitRadio.addItemListener(new InputPanelItemListenerC(this));
        omitGroupPanel.add(noOmitRadio, new AbsoluteConstraints(10, 20, -1, -1));

        omitGroup.add(omitCodeRadio);
        omitCodeRadio.setText("pomijaj tylko ten sam kod");
        omitCodeRadio.addItemListener(new InputPanelItemListenerD(this));
        omitGroupPanel.add(omitCodeRadio, new AbsoluteConstraints(10, 40, -1, -1));

        omitGroup.add(omitCodeGroupRadio);
        omitCodeGroupRadio.setText("Omit the same code and partition");
        omitCodeGroupRadio.addItemListener(new InputPanelItemListenerE(this));
        omitGroupPanel.add(omitCodeGroupRadio, new AbsoluteConstraints(10, 60, -1, -1));

        omitFailureCheckBox.setText("Pomijaj awarie");
        omitFailureCheckBox.addItemListener(new InputPanelItemListenerF(this));
        omitGroupPanel.add(omitFailureCheckBox, new AbsoluteConstraints(10, 80, -1, -1));
        omitFailureCheckBox.getAccessibleContext().setAccessibleName("Pomijaj wszystkie awarie");

        GroupLayout omitLayout = new GroupLayout(omitPanel);
        omitPanel.setLayout(omitLayout);
        omitLayout.setHorizontalGroup(
            omitLayout.createParallelGroup(GroupLayout.LEADING)
            .add(omitLayout.createSequentialGroup()
                .add(19, 19, 19)
                .add(omitLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(omitGroupPanel, GroupLayout.PREFERRED_SIZE, 209, Short.MAX_VALUE)
                    .add(omitLayout.createSequentialGroup()
                        .add(easyPanel, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
                        .add(10, 10, 10))))
        );
        omitLayout.setVerticalGroup(
            omitLayout.createParallelGroup(GroupLayout.LEADING)
            .add(omitLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(omitGroupPanel, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(easyPanel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .add(276, 276, 276))
        );

        // applyPermissions removes this whole panel again for employees whose canLog() is false.
        generalTab.add(omitPanel, BorderLayout.EAST);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        saveTemplateButton.setText("Zapisz jako szablon");
        saveTemplateButton.setEnabled(false);
        saveTemplateButton.addActionListener(new InputPanelActionListenerB(this));
        buttonPanel.add(saveTemplateButton);

        saveButton.setText("Zapisz");
        saveButton.setEnabled(false);
        saveButton.addActionListener(new InputPanelActionListenerC(this));
        buttonPanel.add(saveButton);

        generalTab.add(buttonPanel, BorderLayout.SOUTH);

        // Tabs are added in the order general, maps, identifiers; setTabsEnabled, updateLabels and
        // setMnemonics address them by the indexes 0 to 2.
        tabbedPane.addTab("Ogólne", generalTab);

        mapsTab.setLayout(new BoxLayout(mapsTab, BoxLayout.LINE_AXIS));
        tabbedPane.addTab("Mapy", mapsTab);

        identifiersTab.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        identifiersTab.setFocusCycleRoot(true);
        identifiersTab.setMinimumSize(new Dimension(700, 450));
        identifiersTab.setPreferredSize(new Dimension(50, 50));
        identifiersTab.setLayout(new BoxLayout(identifiersTab, BoxLayout.LINE_AXIS));
        tabbedPane.addTab("Identyfikatory", identifiersTab);
        mainScroll.setViewportView(tabbedPane);

        getContentPane().add(mainScroll, BorderLayout.CENTER);

        pack();
    }

    /**
     * Writes the form through updateSubscriberRecord. Unlike applyChanges, this path does no
     * validation and no duplicate number check.
     */
    final void onSaveClick(ActionEvent evt)
	{
        updateSubscriberRecord();
	}

    /**
     * Runs applyChanges, which validates the form before anything is written.
     */
    final void onApplyClick(ActionEvent evt)
	{
    	applyChanges();
	}

    /**
     * Any typed key marks the form as changed by enabling both save buttons.
     */
    final void onFieldKey(KeyEvent evt)
	{
        setSaveEnabled(true);
        setSaveTemplateEnabled(true);
	}

    final void onClosing(WindowEvent evt)
	{
        close();
	}

    /**
     * Leaving the number field locks it again and enables saving, since the number may have
     * changed.
     */
    final void onIdFocusLost(FocusEvent evt)
	{
        numberField.setEditable(false);
        setSaveEnabled(true);
	}

    /**
     * Does nothing for a record whose database id is still 0.
     */
    final void onIdMouseClick(MouseEvent evt)
	{
        if (subscriber.getAbonentId() ==0)
            return;
        // Double click sets the field editable.
        if ((evt.getClickCount() == 2) && (!numberField.getText().equals("")))
            numberField.setEditable(true);
        // If there is no subscriber number yet, double click gives one
        if ((evt.getClickCount() == 2) && (numberField.getText().equals(""))){
            // fillForm writes "0" rather than empty text, so this branch is reached after
            // clearForm. A reply of 0 to the question builds the form and passes it to
            // updateSubscriber, which assigns the next number when the record's number is not
            // positive.
            if (SyriNia.Messages.showMessage(
                    this,
                    "headerSub_1",
                    "messSub_2",
                    2) == 0)
                updateSubscriber(buildSubscriberFromForm());
        }
	}

    /**
     * Item changes enable both save buttons, just as typed keys do.
     */
    final void onItemChanged(ItemEvent evt){
        setSaveEnabled(true);
        setSaveTemplateEnabled(true);
	}

    final void onKeyEdit(KeyEvent evt){
        setSaveEnabled(true);
        setSaveTemplateEnabled(true);
	}

    /**
     * Resets the fields to their defaults without touching the stored subscriber.
     */
    final void onResetClick(ActionEvent evt){
        clearForm();
	}

    /**
     * Fills the form and enables the fields. It then hides the omit options if the employee lacks
     * the permission, reloads the map pictures and identifier table, and brings the window to the
     * front.
     */
    final void onOpened(WindowEvent evt){
        fillForm();
        setFieldsEnabled(true);
        applyPermissions(document.getEmployee());
        mapPanel.reloadPicTable();
        identifiersPanel.refreshTable();
        this.toFront();
	}

    /**
     * Stores the size under the key the constructor reads, so the next editor opens at the same
     * size.
     */
    final void updateBoundsOnScreenChange(ComponentEvent evt)
	{
        Settings.getInstance().setDimension("Subscriber_editor_size", this.getSize());
	}

    /**
     * Stores the location under the key the constructor reads, so the next editor opens at the
     * same place.
     */
    final void formComponentMoved(ComponentEvent evt){
        Settings.getInstance().setPoint("Subscriber_editor_position", this.getLocation());
	}

    /**
     * Prepares an already saved record for editing. It numbers the record if needed, logs an edit
     * event, points the maps at this id, refreshes the identifiers and asks the server for request
     * 100.
     */
    public void submitNew()
	{
    	// A negative number marks a record without a number, so updateSubscriber first gives it
    	// one past the highest existing number.
    	if (subscriber.getAbonentNumber() < 0){
    		updateSubscriber(subscriber);
    	}
    	
		// The edit event records the subscriber together with the current employee and is passed
		// to the archive DAO.
		HistoryRecord event = new HistoryRecord();
		event.logEditSubscriber(subscriber, document.getEmployee());
		ArchiveEventDao adao = new ArchiveEventDao();
		adao.refreshEvent(event);
		
		mapPanel.setMapId(subscriber.getAbonentId());
		
        identifiersPanel.refresh(subscriber);
        
        // Request type 100 has no arguments; its refresh code 100 equals EVENT_SAVE, whose
        // handleFlag case shows the window.
        DbRequest r = new DbRequest();
        r.setRequestType(100);
        r.setRefreshListener(this, 100);
        r.setArgs( new Object[0]);
        document.sendRequest(r, this);
    }
    
	public void showEditor()
	{
		this.setVisible(true);
	}
	
	/**
	 * Takes this editor out of the document's list first, so that happens even when shutdown makes
	 * the method return early.
	 */
	private void release(){
        document.getSubscriberEditors().remove(this);
        if (this.isShowing())
            this.dispose();
        
        // During client shutdown no table refresh or server message is attempted.
        if (STAM.AppContext.getClientThread().isShutdown())
        	return;

		// For an unsaved record the owner's table reselects the row given by
		// subscriber.getRowCount() and refreshes its details.
		if (!isSaved)
		{
			owner.getSubTable().selectRow(subscriber.getRowCount());
	        owner.refreshDetails();
		}
        // Sends sendStartStop with false for this subscriber's database id.
        AbonentDao dao = new AbonentDao();
        dao.sendStartStop(false, subscriber.getAbonentId());
    }
    
    /**
     * Unlike updateSubscriber, this writes number as the literal '0' and sends request type 3 with
     * the SQL as its only argument. subscriber is replaced by the form copy before the request is
     * sent.
     */
    void updateSubscriberRecord(){
        setSaveTemplateEnabled(false);
        // pobierz opis abonenta z edytowanego formularza
        Subscriber sub = buildSubscriberFromForm(); 

        // Text values pass through escapeSql. easyObsl receives isActive() through %s, so it is
        // written as the text true or false.
        String sql = 
        String.format("UPDATE Abonent" +
                              " SET number='0', active='%d', prior='%d', imie='%s'," 
                              + " adres='%s', tel='%s', instalator='%s', info='%s', "
                              + "Bypass='%d', ByPassTime='%d', easyObsl='%s'"
                              + " WHERE abonent_id='%d';",
                      sub.getGroupId(), sub.getStatus(), escapeSql(sub.getName()), 
                      escapeSql(sub.getAddress()), escapeSql(sub.getPhone()), escapeSql(sub.getComment()), 
                      escapeSql(sub.getInfo()),sub.getRank(),
                      sub.getLevel(),sub.isActive(), 0 );

        subscriber = sub;
        DbRequest r = new DbRequest();
        r.setRequestType(3);
        r.setArgs( new Object[]{sql});
        document.sendRequest(r, this);
    }

    /**
     * Nothing is stored unless validation passes: on ValidationException a message is shown and
     * subscriber keeps its previous original. isSaved then chooses between insert and update.
     */
    private void applyChanges(){
        setSaveEnabled(true);
        // field data validation 
        Subscriber sub = buildSubscriberFromForm(); 
        try {
            sub.validate();
            // Form data is valid, apply changes
            subscriber.setOriginal(sub);
            if (!isSaved)
                insertSubscriber(sub);
            else
                updateSubscriber(sub);
            
        } catch (ValidationException e) {
            SyriNia.Messages.showMessage(this, e.getTitle(), e.getMessage(), e.getMessageType());
        }
    }

    /**
     * Builds a new Subscriber from the form on a copy of the current one, so anything the form
     * does not show is kept. The rank packs the omit options as a sum: "nothing" 1, "same code" 2,
     * "code and partition" 4, plus 8 for omitting failures. For example, "same code" with failures
     * ticked gives 2 + 8 = 10. The installer field maps to the differently named comment property
     * and the info area to info, and fillForm reads them back the same way, so both methods must
     * change together.
     */
    private Subscriber buildSubscriberFromForm(){
        int rank = 0;
        if (noOmitRadio.isSelected())
            rank += 1;
        else if (omitCodeRadio.isSelected())
            rank += 2;
        else if (omitCodeGroupRadio.isSelected())
            rank += 4;
        if (  omitFailureCheckBox.isSelected())
            rank += 8;
        
        // The copy constructor keeps every field the form does not show. If the number field is
        // empty, the copied number stays.
        Subscriber sub = new Subscriber(subscriber);
        if (!numberField.getText().equals(""))
        	sub.setAbonentNumber(Integer.parseInt(numberField.getText()));
        // Every build sets a fresh Util.Calendar as the registration date.
        sub.setRegistrationDate(new Calendar());
        sub.setStatus(priorityComboBox.getSelectedIndex());
        sub.setName(nameField.getText());
        sub.setAddress(addressField.getText()); 
        sub.setPhone(phoneField.getText()); 
        sub.setComment(installerField.getText()); 
        sub.setInfo(confirmationArea.getText()); 
        // Inverted: an unticked active box gives groupId 1 and a ticked one gives 0; fillForm
        // ticks it for any groupId other than 1.
        sub.setGroupId((!activeCheckBox.isSelected()  ?1:0));
        sub.setRank(rank);
        // Same parseInt rule for the omit minutes, whose verifier allows 1 to 30.
        sub.setLevel(Integer.parseInt(omitMinutesField.getText()));
        sub.setActive(easyServiceCheckBox.isSelected());
        return sub;
    }
    
    /**
     * Returns true when findDuplicate finds no matching record. Otherwise it shows a warning
     * naming the existing subscriber and returns false, so insertSubscriber and updateSubscriber
     * stop without sending anything.
     */
    private boolean checkNumberUnique(Subscriber sub){
        AbonentDao dao = new AbonentDao();
        Subscriber original = dao.findDuplicate(sub);
        if (original != null){
        	// A record with given identifier already exists.
			String header = ResourceBundle.getBundle("resources/Bundle").getString(
                     "Nieudana_proba_zapisania_danych");
	    	String mess = 
	    			ResourceBundle.getBundle("resources/Bundle").getString(
	                        "Istnieje_juz_abonent_o_liczbie_porzadkowej_%s");
            // The bundle text holds one %s, which is filled with a colon followed by the existing
            // subscriber's name.
            mess = String.format(mess, ": " + original.getName());
	        MessageDialogPanel mp = new MessageDialogPanel(header, mess,
	                JOptionPane.WARNING_MESSAGE);
	        mp.install(this);
            mp.setVisible(true);
        }
        return (original == null);
    }
    
    /**
     * Result code 1 routes the server's strings to the ACTION_REFRESH case of handleStrings, and
     * refresh code EVENT_INSERT refills the form on the event thread.
     */
    private void insertSubscriber(Subscriber sub){
		if (!checkNumberUnique(sub))
			return;
		String sql = AbonentDao.insertSql(sub);
		DbRequest req = new DbRequest();
    	req.setRequestType(9);
    	req.setArgs("INSERT", sql);
    	req.setListener(this, 1);
    	req.setRefreshListener(this, EVENT_INSERT);
    	document.sendRequest(req, this);
	}
	
    /**
     * Sends request type 9 with "UPDATE", the id as text and the SQL; unlike insertSubscriber, it
     * registers no listener or refresh code.
     */
    private void updateSubscriber(Subscriber sub){
		// Check that the new number, if any, is unique.
		if (!checkNumberUnique(sub))
			return;
		
		String sql = new String();			
        String nr;
        // A positive number is written quoted, so 42 becomes '42'. Zero or a negative number uses
        // a subquery for one more than the highest stored number, so if the highest is 57 the
        // record gets 58.
        if (sub.getAbonentNumber() > 0){
            nr=String.format("'%d'", sub.getAbonentNumber());
        }
        else
            nr="(SELECT number FROM abonent ORDER BY number DESC LIMIT 1)+1";
        sql = String.format("UPDATE Abonent SET number=%s, active='%d', prior='%d', imie='%s'" +
        					", adres='%s', tel='%s', instalator='%s', info='%s', " +
        					"Bypass='%d', ByPassTime='%d', easyObsl='%s' " + 
        					"WHERE abonent_id='%d';",
        					nr, sub.getGroupId(), sub.getStatus(), escapeSql(sub.getName()),
                            escapeSql(sub.getAddress()), escapeSql(sub.getPhone()), escapeSql(sub.getComment()), escapeSql(sub.getInfo()),
                            sub.getRank(),sub.getLevel(),sub.isActive(),
                            sub.getAbonentId());
        
	    DbRequest req = new DbRequest();
    	req.setRequestType(9);
    	req.setArgs("UPDATE", Integer.toString(sub.getAbonentId()), sql);
    	document.sendRequest(req, this);
	}

    // Doubles single quotes so that text values cannot break out of SQL string literals.
    private static String escapeSql(String value){
        // Doubling quotes turns it's into it''s, which SQL reads back as it's.
        return value == null ? null : value.replace("'", "''");
    }
	
    private void setSaveEnabled(boolean isAppliable){
        saveButton.setEnabled(isAppliable);
    }
    
    private void setSaveTemplateEnabled(boolean isAppliable){
        saveTemplateButton.setEnabled(isAppliable);
    }

	/**
	 * Dispatches on Subscriber.parseVersion of the reply; versions other than 0 and 2 are ignored.
	 */
	public void onSubscriberLoaded(String[] subArray)
	{
		// Apply changes into the subscribers list, 
    	switch (Subscriber.parseVersion(subArray))
    	{
    		case 0:
			{
		        // Version 0 is a full record. The owner's table row is updated before subscriber
		        // is replaced, because that row is located through the old subscriber's
		        // getRowCount().
		        Subscriber sub = new Subscriber(subArray);
		        owner.getSubTable().updateRecord(sub, subscriber.getRowCount());
		        
				// A number of -1 marks a record that was just inserted, so a new-subscriber event
				// is logged for it.
				if (subscriber.getAbonentNumber() == -1){
					HistoryRecord event = new HistoryRecord();
					event.logNewSubscriber(sub, document.getEmployee());
		    		ArchiveEventDao adao = new ArchiveEventDao();
		    		adao.refreshEvent(event);
				}

		    	subscriber = sub;
				
				mapPanel.setMapId(subscriber.getAbonentId());
				
				// A positive number counts as saved and enables the maps and identifiers tabs.
				if (sub.getAbonentNumber() > 0)
					isSaved = true;
				else
					isSaved = false;
				setTabsEnabled(isSaved);
				break;
			}
    		// Version 2 shows a question dialog whose message has subArray[2] inserted into it.
    		case 2:
			{
				String inputHeader = Messages.translateScoped("komunikat", "inputHeader");
				String inputMess = String.format(
						Messages.translateScoped("komunikat", "inputMessSub_9"), subArray[2]);
				MessageDialogPanel mp = new MessageDialogPanel(inputHeader, inputMess,
						JOptionPane.QUESTION_MESSAGE);
		        mp.install(this);
		        mp.setVisible(true);
				break;
			}
    	}
    } 


    /**
     * Reverses buildSubscriberFromForm: Binary(rank).is(n) decides each omit option for the values
     * 8, 1, 2 and 4 that the builder adds. The method ends by syncing the owner's table and the
     * identifiers panel, then turns saving off because the form now matches the record.
     */
    public void fillForm(){
        updateTitle();
        // Ticked for any groupId except 1.
        activeCheckBox.setSelected((subscriber.getGroupId()!=1));
        priorityComboBox.setSelectedIndex( subscriber.getStatus());
        if (subscriber.getAbonentNumber() > 0)
            numberField.setText(String.format("%1$05d", subscriber.getAbonentNumber()));
        else
            numberField.setText("0");
        nameField.setText(subscriber.getName());
        addressField.setText(subscriber.getAddress());
        phoneField.setText(subscriber.getPhone());
        installerField.setText(subscriber.getComment());
        confirmationArea.setText(subscriber.getInfo());
        // The database id is padded to eight digits, so 1234 shows as 00001234.
        idField.setText( String.format("%1$08d", subscriber.getAbonentId()));
        easyServiceCheckBox.setSelected( subscriber.isActive());
        int rank = subscriber.getRank();
        Binary b = new Binary(rank);
        if (b.is (8))
            this.omitFailureCheckBox.setSelected(true);
        else
            this.omitFailureCheckBox.setSelected(false);
        if (b.is (1))
            this.noOmitRadio.setSelected(true);
        else
            this.noOmitRadio.setSelected(false);
        if (b.is (2))
            this.omitCodeRadio.setSelected(true);
        else
            this.omitCodeRadio.setSelected(false);
        if (b.is (4))
            this.omitCodeGroupRadio.setSelected(true);
        else
            this.omitCodeGroupRadio.setSelected(false);
        omitMinutesField.setText(Integer.toString(subscriber.getLevel()));
        
        // update subscribers list.
        owner.refreshDetails();
        owner.getSubTable().selectRowMatching(subscriber.getRowData());
        
        identifiersPanel.setSubscriber(subscriber);
        
        setSaveEnabled(false);
    }
  
    /**
     * Switches every editable control of the general tab together. The save buttons are left to
     * the edit handlers.
     */
    private void setFieldsEnabled(boolean isEnabled){
        // flagi zakładki uogólnionej
        noOmitRadio.setEnabled(isEnabled);
        omitCodeRadio.setEnabled(isEnabled);
        omitCodeGroupRadio.setEnabled(isEnabled);
        omitMinutesField.setEnabled(isEnabled);
        omitFailureCheckBox.setEnabled(isEnabled);
        easyServiceCheckBox.setEnabled(isEnabled);
        priorityComboBox.setEnabled(isEnabled);
        //checkboxy zakładki ogolnej
        activeCheckBox.setEnabled (isEnabled);
        //informacje dodatkowe abonenta
        numberField.setEnabled(isEnabled);
        nameField.setEnabled(isEnabled);
        addressField.setEnabled(isEnabled);
        phoneField.setEnabled(isEnabled);
        installerField.setEnabled(isEnabled);
        confirmationArea.setEnabled(isEnabled);
        //przyciski
        clearButton.setEnabled(isEnabled);
    }

    /**
     * Resets only the form, not subscriber; with the number field empty, the next build keeps the
     * record's number. The info area is set to a fixed starting text instead of blank.
     */
    private void clearForm(){
        activeCheckBox.setSelected(true);
        priorityComboBox.setSelectedIndex(0);
        numberField.setText("");
        nameField.setText("");
        addressField.setText("");
        phoneField.setText("");
        installerField.setText("");
        confirmationArea.setText("Hasło potwierdzające:");
        noOmitRadio.setSelected(true);
        omitMinutesField.setText("2");
        omitFailureCheckBox.setSelected(false);
        easyServiceCheckBox.setSelected(false);
    }


	@Override
	public void refresh()
	{
		
	}


	/**
	 * Sends a request handed in from elsewhere through the shared document, with this editor as
	 * its result handler.
	 */
	@Override
	public void setListener(DbRequest req)
	{
		document.sendRequest(req, this);
	}


	/**
	 * Returns the edited subscriber's database id.
	 */
	@Override
	public int getRowCount()
	{
		return subscriber.getAbonentId();
	}

	
	/**
	 * The frame serves as its own print model.
	 */
	@Override
	public MaximizableFrame getPrintModel()
	{
		return this;
	}

	
	// Hides the omit settings panel when the employee lacks the permission.
	private void applyPermissions(Employee e){
        if (!e.canLog()){
        	generalTab.remove(omitPanel);
        }
    }


	/**
     * Update all components (labels, buttons, etc.) with translated text.
     */
	public void updateLabels(){
	    //Label pola uogólnionej
		idLabel.setText(Messages.translateScoped("panel_ogolne", "id"));
	    numberLabel.setText(Messages.translateScoped("panel_ogolne", "lp"));
	    priorityLabel.setText(Messages.translateScoped("panel_ogolne", "priorytet"));
	    activeLabel.setText(Messages.translateScoped("panel_ogolne", "aktywny"));
	    nameLabel.setText(Messages.translateScoped("panel_ogolne", "abonent"));
	    addressLabel.setText(Messages.translateScoped("panel_ogolne", "adres"));
	    phoneLabel.setText(Messages.translateScoped("panel_ogolne", "telefon"));
	    installerLabel.setText(Messages.translateScoped("panel_ogolne", "instalator"));
	    infoLabel.setText(Messages.translateScoped("panel_ogolne", "info"));
	    	    
	    
	    //panel grup pomijania
	    omitGroupPanel.setBorder(BorderFactory.createTitledBorder
	            		(Messages.translateScoped("panel_ogolne", "omit_group")));
	    noOmitRadio.setText(Messages.translateScoped("panel_ogolne", "omit_nothing"));
	    omitCodeRadio.setText(Messages.translateScoped("panel_ogolne", "omit_code"));     
	    omitCodeGroupRadio.setText(Messages.translateScoped("panel_ogolne", "omit_codegroup"));     
	    omitTimeLabel.setText(Messages.translateScoped("panel_ogolne", "omit_time"));      
	    omitFailureCheckBox.setText(Messages.translateScoped("panel_ogolne", "omit_failure")); 
	    easyServiceCheckBox.setText(Messages.translateScoped("panel_ogolne", "serve_easy"));
	    
	    
	    // Items 0 to 9 match the combo's ten visible rows; the selected index is stored as the
	    // subscriber's status.
	    for (int i=0; i<10; i++)
	    	priorityComboBox.addItem(Integer.toString(i));
	    
	    saveButton.setText(Messages.translateScoped("button", "zapisz"));
	    saveTemplateButton.setText(Messages.translateScoped("button", "save_as_template"));
	    clearButton.setText(Messages.translateScoped("button", "czysc"));
	    
	    // Titles follow the tab indexes set up in initComponents: 0 general, 1 maps, 2
	    // identifiers.
	    tabbedPane.setTitleAt(0, Messages.translateScoped("tab_abonent", "ogolne"));
	    tabbedPane.setTitleAt(1, Messages.translateScoped("tab_abonent", "plany"));
	    tabbedPane.setTitleAt(2, Messages.translateScoped("tab_abonent", "identyfikatory"));
	}

	
	/**
	 * A maximum of 99999 keeps the number within fillForm's five-digit display; the omit minutes
	 * must lie between 1 and 30.
	 */
	private void setInputVerifiers(){
	    numberField.setInputVerifier(new IntegerVerifier(0, 99999, 2));
	    omitMinutesField.setInputVerifier(new IntegerVerifier(1, 30, 2));
	}

	private void onCreated()
	{
	
	}
	
	
	
    /**
     * The help id is set on the frame as a whole, with separate ids for the general tab and the
     * map panel.
     */
    private  void setupHelp(){
        setHelpId("subscriber.main");
        Dokument.setHelpId(generalTab,"subscriber.info");
        Dokument.setHelpId(mapPanel,"subscriber.maps");
    }

    /**
     * Alt+1 to Alt+3 switch to the tabs by index.
     */
    private void setMnemonics()
	{
		saveButton.setMnemonic('Z');
	    clearButton.setMnemonic('C');
	    tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);
	    tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
	    tabbedPane.setMnemonicAt(2, KeyEvent.VK_3);
	}

	private void afterInit()
	{
	
	}

	/**
	 * Casts the window that holds the component. A null ancestor gives null, and a window of any
	 * other class throws ClassCastException.
	 */
	public static SubscriberEditorFrame getEditorOf(Component component)
	{
		return(SubscriberEditorFrame)SwingUtilities.getWindowAncestor(component);
	}
	
	/**
	 * Returns true only for ACTION_REFRESH, the result code of insert requests.
	 */
	@Override
	public boolean handleStrings(int code, String[] strings){
		boolean result = true;
		switch (code){
		case ACTION_REFRESH:
			// On the event thread: the history record it writes waits for the server's reply.
			EventQueue.invokeLater(() -> onSubscriberLoaded(strings));
			break;
		default:
			result = false;
		}
		
		return result;
	}

	@Override
    public boolean handleBytes(int code, byte[] bytes, Object associated)
	{
    	return false;
	}

	@Override
	public boolean handleVector(int code, Vector vect)
	{
		return false;
	}

	/**
	 * Both flag codes defer their work to the event thread, and the on value is not used.
	 */
	@Override
    public boolean handleFlag(int code, boolean on){
		boolean result = true;
		switch (code){
		case EVENT_SAVE:
			EventQueue.invokeLater(this::showEditor);
			break;
		case EVENT_INSERT:
	    	EventQueue.invokeLater(this::fillForm);
			break;
		default:
			result = false;
		}
		
		return result;
	}

	/**
	 * setBusy runs on the calling thread. args[0] must be a Boolean, or the cast throws.
	 */
	@Override
    public boolean handleObjects(int code, Object[] args){
		boolean result = true;
		switch (code){
		case EVENT_SET_ENABLED:
			setBusy(((Boolean)args[0]).booleanValue());
			break;
		default:
			result = false;
		}
		
		return result;
	}

	public IdentPanel getIdentPanel()
	{
		return identifiersPanel;
	}

	/**
	 * Replaces only the field; the panel already added to identifiersTab stays on screen.
	 */
	public void setIdentifiersPanel(IdentPanel identifiersPanel)
	{
		this.identifiersPanel = identifiersPanel;
	}

}
