/*
 * Edits the EthmConfig test records shown in a DataTable for one StationRecord, called the card
 * here. The constructor builds the widgets, then the table, input verifiers, key mask and type
 * combo, in that order. Selecting a row calls showSelectedTest, which fills the form. Saving calls
 * readForm, validates the record and writes it through EthmDao. The table is then updated by
 * queueing a change and flushing it, and a DbRequest is sent for each affected channel. The extra
 * PermissionsPanel exists only when Dokument.appVersion() is true, and every use of it checks the
 * same flag.
 */
package SyriNia.Panels;

import STAM.ComboItem;
import STAM.Dokument;
import STAM.DbRequest;
import STAM.FocusPolicy;

import STAM.model.EthmConfig;
import STAM.model.StationRecord;

import SyriNia.DataTable;
import SyriNia.FilterableList2;
import SyriNia.MaximizableFrame;
import SyriNia.MessageDialogPanel;
import SyriNia.ModuleType;
import SyriNia.TypedTableModel;

import app.db.EthmDao;
import app.config.Messages;
import validation.ValidationException;

import Util.IntegerVerifier;
import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Panel used for test definition
 */
public class TestEditPanel extends JPanel {
	  /**
	   * Target of the card refresh requests sent by sendCardRequest.
	   */
	  private Dokument doc;
	private StationRecord card;
	private DataTable table;
	private TypedTableModel tableModel;
	/**
	 * Stays null unless Dokument.appVersion() is true, so each use of it must check the same flag.
	 */
	private PermissionsPanel auxPanel;
	private JButton deleteButton;
	private JButton saveButton;
	private JComboBox typeCombo;
	private JLabel addressLabel;
	private JLabel ipLabel;
	private JLabel keyLabel;
	private JLabel failuresLabel;
	private JLabel indexLabel;
	private JLabel periodLabel;
	private JPanel tablePanel;
	private JPanel buttonPanel;
	private JPanel southPanel;
	private JPanel formPanel;
	private JPanel toolbar;
	private JScrollPane tableScroll;
	private JTextField ipField;
	private JFormattedTextField keyField;
	private JFormattedTextField failuresField;
	private JTextField indexField;
	private JFormattedTextField periodField;
	/**
	 * buildUi has to run first, because toolbar, ipLabel, ipField and tableScroll are created
	 * there and used right after it.
	 */
	public TestEditPanel(Dokument doc, StationRecord source) {
		this.doc = doc;
		card = source;
		buildUi();
		// When the flag is set, the toolbar holding the PermissionsPanel is placed in the SOUTH
		// slot of this panel's BorderLayout.
		if (Dokument.appVersion()) {
			auxPanel = new PermissionsPanel(null);
			add(toolbar, BorderLayout.SOUTH);
			toolbar.add(auxPanel);
		}
		ipLabel.setVisible(Dokument.appVersion());
		ipField.setVisible(Dokument.appVersion());
		// initTable puts the table into tableScroll, so it needs buildUi to have run. The type
		// combo is filled last, after the table exists.
		initTable();
		initVerifiers();
		initMask();
		loadTypes();
	}
	/**
	 * Appends each test the DAO loads for the station to the table. Nothing is cleared here, so
	 * calling it twice adds the rows twice.
	 */
	public void reloadTests(int stationId) {
		EthmDao dao = new EthmDao();
		List<EthmConfig> list = dao.loadByAbonent(stationId);
		for (EthmConfig ethm : list) {
			table.addRecord(ethm);
		}
		if (Dokument.appVersion()) 
			auxPanel.requestPermissions(stationId);
	}
	/**
	 * Stores the card, filters the table rows and shows the selection that results.
	 */
	public void showCard(StationRecord source) {
		setCard(source);
		Object[] filter;
		// When there is no card, or its ident type is 2, a null filter is passed. Otherwise the
		// filter value is the card's station id.
		if (getCard() == null || getCard().getIdentType() == 2) {
			filter = null;
		} else {
			// show only the tests of this card
			filter = new Object[] { source.getStationId() };
		}
		table.setFilterValues(filter);
		table.refreshTable();
		showSelectedTest();
		return;
	}
	/**
	 * Show currently selected test
	 */
	final void showSelectedTest() {
		// Shows the selected row, or the default values when no row is selected. It ends with
		// updateEnabled, which turns save off.
		EthmConfig ethm = (EthmConfig)table.getSelectedRecord();
		if (ethm != null) {
			// copy the test properties
			keyField.setText(ethm.getAddress());
			// update combo box
			int index = ComboItem.indexOfId(typeCombo,ethm.getChannel());
			// A channel with no matching combo entry is added as a new item labelled with its
			// upper-case hex value. For example, channel 26 gives "1A".
			if (index == -1) {
				ComboItem row = new ComboItem(ethm.getChannel(), Integer.toHexString(ethm.getChannel()).toUpperCase());
				typeCombo.addItem(row);
				typeCombo.setSelectedItem(row);
			} else {
				typeCombo.setSelectedIndex(index);
			}
			indexField.setText(Integer.toString(ethm.getTest()));
			periodField.setText(Integer.toString(ethm.getNtest()));
			failuresField.setText(Integer.toString(ethm.getEthmAddress()));
			ipField.setText(ethm.getEthmIdent());
		} else {
			keyField.setText("");
			typeCombo.setSelectedIndex(-1);
			indexField.setText("");
			periodField.setText("0");
			failuresField.setText("15");
			ipField.setText("000.000.000.000");
		}
		// setup controls
		updateEnabled(ethm);
		// auxPanel receives the selection even when it is null.
		if (Dokument.appVersion())
			auxPanel.loadNode(ethm);
	}
	/**
	 * Update component state, based on selected test
	 */
	private void updateEnabled(EthmConfig ethm) {
		// The edit fields are enabled only for a non-null card whose ident type is not 2.
		// indexField is not touched here and stays disabled from buildUi.
		boolean enabled = false;
		if ((getCard() != null) && (getCard().getIdentType() != 2)) {
			enabled = true;
		}
		deleteButton.setEnabled(ethm != null);
		keyField.setEnabled(enabled);
		typeCombo.setEnabled(enabled);
		periodField.setEnabled(enabled);
		failuresField.setEnabled(enabled);
		ipField.setEnabled(enabled);
		// Save is always switched off here. It is switched back on only by onKeyTyped or
		// onTypeChanged. Because showSelectedTest sets the combo before it calls this method,
		// changing the combo from code does not leave save enabled.
		setSaveEnabled(false);
		return;
	}
	/**
	 * Get test definition from controls.
	 */
	public EthmConfig readForm() {
		// With a selected row, the result is built from that record through the
		// EthmConfig(EthmConfig) constructor. Otherwise it is a new EthmConfig.
		EthmConfig ethm = (EthmConfig)table.getSelectedRecord();
		if (ethm != null)
			ethm = new EthmConfig(ethm);
		else
			ethm = new EthmConfig();
		StringBuilder address = new StringBuilder(keyField.getText());
		// card must be non-null here; otherwise getStationId throws.
		ethm.setRecord(card.getStationId());
		ethm.setAddress(address.toString());
		// The combo is editable, so the selection is either a ComboItem or the typed String.
		Object data = typeCombo.getSelectedItem();
		if (data instanceof ComboItem) {
			ethm.setChannel(((ComboItem)data).getId());
		} else {
			// it must be custom value, convert it as field text
			String text = (String)data;
			// Typed text is parsed as decimal. For example, "12" gives 12, while "1A", empty text
			// or null each give 0.
			try {
				ethm.setChannel(Integer.parseInt(text));
			} catch (NumberFormatException error) {
				ethm.setChannel(0);
			}
		}
		// An empty index field leaves the test number as the constructor set it.
		if (indexField.getText().length() > 0)
			ethm.setTest(Integer.parseInt(indexField.getText()));
		// The period and failures fields are parsed without a guard. Empty or non-numeric text
		// throws NumberFormatException to the caller, and saveTest does not catch it.
		ethm.setNtest(Integer.parseInt(periodField.getText()));
		ethm.setEthmAddress(Integer.parseInt(failuresField.getText()));
		ethm.setEthmIdent(ipField.getText());
		return ethm;
	}
	/**
	 * Replace currently selected test with specified one.
	 */
	public void replaceSelected(EthmConfig ethm) {
		// Each step does its own DAO call, table flush and card request, so the channel of the old
		// record and the channel of the new one are both refreshed.
		deleteSelected();
		insertTest(ethm);
	}
	/**
	 * Delete currently selected test.
	 */
	public void deleteSelected() {
		EthmConfig ethm = (EthmConfig)table.getSelectedRecord();
		// Nothing happens when no row is selected.
		if (ethm != null) {
			deleteTest(ethm);
			if (Dokument.appVersion()) 
				auxPanel.removeRightsOf(ethm);
		}
		return;
	}
	/**
	 * Save currently edited test. If new test is specified, insert it, otherwise
	 * update existing test.
	 */
	public void saveTest() {
		// A ValidationException from validate is shown as a message, and nothing is written.
		EthmConfig ethm = readForm();
		try {
			ethm.validate();
			// A test number of -1 takes the insert path. Any other value updates the currently
			// selected row.
			if (ethm.getTest() == -1) {
				insertTest(ethm);
			} else {
				EthmConfig source = (EthmConfig)table.getSelectedRecord();
				updateTest(ethm, source);
			}
		} catch (ValidationException error) {
			SyriNia.Messages.showMessage(this, error.getTitle(), 
					error.getMessage(), error.getMessageType());
		}
		return;
	}
	/**
	 * Insert a new test definition to the table and issue appropriate messages.
	 */
	void insertTest(EthmConfig ethm) {
		// The table and the card are updated only when addEthm reports success. On failure a
		// message dialog is shown instead.
		EthmDao dao = new EthmDao();
		boolean result = dao.addEthm(ethm);
		if (result == true) {
			// queue changes
			table.queueChange(ethm, null);
			// The queued pair (new record, no old record) marks an insert.
			table.flushChanges(false);
			sendCardRequest(ethm.getChannel());
			// update view 
			showSelectedTest();
		} else {
			String title = Messages.translateScoped("komunikat","inputHeader");
			String text = Messages.translateScoped("komunikat","inputMessEthm_7");
			MessageDialogPanel message = new MessageDialogPanel(title, text, 4);
			// The window ancestor is cast to MaximizableFrame, so this panel must be inside one;
			// otherwise the cast throws.
			message.install((MaximizableFrame)SwingUtilities.getWindowAncestor(this));
			message.setVisible(true);
		}
		return;
	}
	/**
	 * Update an existing test definition and issue appropriate message.
	 */
	private void updateTest(EthmConfig ethm, EthmConfig source) {
		// When the channel changed, both the old and the new channel get a card request. For
		// example, a change from 3 to 5 sends requests for 3 and then 5, while an unchanged 3
		// sends one request for 3.
		boolean changed = (ethm.getChannel() != source.getChannel());
		EthmDao dao = new EthmDao();
		boolean result = dao.updateEthm(ethm, changed);
		if (result == true) {
			table.queueChange(ethm, source);
			table.flushChanges(false);
			// The old channel is refreshed first, then the new one.
			if (changed == true) sendCardRequest(source.getChannel());
			sendCardRequest(ethm.getChannel());
			showSelectedTest();
		} else {
			String title = Messages.translateScoped("komunikat","inputHeader");
			String text = Messages.translateScoped("komunikat","inputMessEthm_7");
			MessageDialogPanel message = new MessageDialogPanel(title, text, 4);
			message.install((MaximizableFrame)SwingUtilities.getWindowAncestor(this));
			message.setVisible(true);
		}
		return;
	}
	/**
	 * Remove an existing test definition and issue appropriate messages.
	 */
	private void deleteTest(EthmConfig ethm) {
		EthmDao dao = new EthmDao();
		// The result of deleteEthm is not checked, so the table row is removed and the card
		// request is sent either way.
		dao.deleteEthm(ethm);
		table.queueChange(null, ethm);
		table.flushChanges(false);
		sendCardRequest(ethm.getChannel());
		// update the view 
		showSelectedTest();
		return;
	}
	/**
	 * Send appropriate messages to update the cards depending on the specified tests.
	 */
	public void sendCardUpdates(HashMap map) {
		// Sends one request per map value, and each value must be an Integer. The callers store a
		// channel both as key and as value, so each distinct channel is requested once.
		Object[] keys = map.values().toArray();
		for (int i = 0; i < keys.length; i++) {
			sendCardRequest((Integer)keys[i]);
		}
		return;
	}
	/** 
	 * Sends a request to the server to update given card.
	 */
	public void sendCardRequest(int id) {
		DbRequest message = new DbRequest();
		// The request is sent through doc, with this panel as the second argument of sendRequest.
		message.setRequestType(22);		
		message.setArgs("CARD", Integer.toString(id), "ALLCOM", "CONFIG");
		doc.sendRequest(message, this);
		return;
	}
	/**
	 * Allow changing the state of editor.
	 */
	private void setSaveEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
	}
	/**
	 * Move all tests of the target card to the source card.
	 */
	public void moveTests(StationRecord source, StationRecord target) {
		// The map removes duplicate channels. For example, tests on channels 4, 4 and 7 lead to
		// requests for 4 and 7 only.
		HashMap map = new HashMap();
		FilterableList2 records = table.getRecords();
		records.setParams(target.getStationId());
		Vector items = records.collectAll();
		for (int i = 0; i < items.size(); i++) {
			EthmConfig ethm = (EthmConfig)items.get(i);
			map.put(ethm.getChannel(), ethm.getChannel());
			// Changes the station id on the record objects taken from the table's list. This
			// method makes no DAO call.
			ethm.setRecord(source.getStationId());
		}
		sendCardUpdates(map);
	}
	/**
	 * Remove all tests for given card.
	 */
	public void removeTestsOf(StationRecord card) {
		HashMap map = new HashMap();
		FilterableList2 records = table.getRecords();
		records.setParams(card.getStationId());
		Vector items = records.collectAll();
		for (int i = 0; i < items.size(); i++) {
			EthmConfig ethm = (EthmConfig)items.get(i);
			map.put(ethm.getChannel(), ethm.getChannel());
			// Each record from the collected Vector is removed from the table's record list, and
			// its channel is noted for a card request.
			records.remove(ethm);
		}
		sendCardUpdates(map);
	}
	public StationRecord getCard() {
		return card;
	}
	public void setCard(StationRecord card) {
		this.card = card;
	}
	/**
	 * Creates and lays out all child components and registers their listeners, each bound to this
	 * panel.
	 */
	private void buildUi() {
        toolbar = new javax.swing.JPanel();
        tablePanel = new javax.swing.JPanel();
        tableScroll = new javax.swing.JScrollPane();
        southPanel = new javax.swing.JPanel();
        formPanel = new javax.swing.JPanel();
        keyLabel = new javax.swing.JLabel();
        addressLabel = new javax.swing.JLabel();
        indexLabel = new javax.swing.JLabel();
        periodLabel = new javax.swing.JLabel();
        failuresLabel = new javax.swing.JLabel();
        keyField = new javax.swing.JFormattedTextField();
        periodField = new javax.swing.JFormattedTextField();
        failuresField = new javax.swing.JFormattedTextField();
        indexField = new javax.swing.JTextField();
        typeCombo = new javax.swing.JComboBox();
        ipLabel = new javax.swing.JLabel();
        ipField = new javax.swing.JTextField();
        buttonPanel = new javax.swing.JPanel();
        deleteButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();

        toolbar.setLayout(new javax.swing.BoxLayout(toolbar, javax.swing.BoxLayout.LINE_AXIS));

        setLayout(new java.awt.BorderLayout());

        tablePanel.setLayout(new java.awt.BorderLayout());

        tableScroll.setPreferredSize(new java.awt.Dimension(100, 100));
        tablePanel.add(tableScroll, java.awt.BorderLayout.CENTER);

        southPanel.setLayout(new java.awt.BorderLayout());

        formPanel.setPreferredSize(new java.awt.Dimension(340, 190));

        // getString throws MissingResourceException when a key is missing from the bundle, so
        // every label key used here must exist.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        keyLabel.setText(bundle.getString("Klucz_ETHM"));

        addressLabel.setText(bundle.getString("Adres_karty"));

        indexLabel.setText(bundle.getString("Lp"));

        periodLabel.setText(bundle.getString("Okres_testu_[s]_[0-255]"));

        failuresLabel.setText(bundle.getString("Ilosc_brakow_testow_[1-15]"));

        // This starting text is set before initMask installs the formatter.
        keyField.setText("0000 000 ");
        keyField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });
        keyField.addKeyListener(new EntryEditorTableKeyListener(this));

        periodField.addFocusListener(new EntryEditorTableFocusListener(this));
        periodField.addKeyListener(new EntryEditorActiveKeyListener(this));

        failuresField.addFocusListener(new EntryEditorActiveFocusListener(this));
        failuresField.addKeyListener(new EntryEditorNumberKeyListener(this));

        indexField.setEnabled(false);

        // Being editable lets the user type a channel that has no ComboItem, which is why readForm
        // also handles a String selection.
        typeCombo.setEditable(true);
        typeCombo.addItemListener(new EntryEditorNumberItemListener(this));
        typeCombo.addKeyListener(new EntryEditorCodeFieldKeyListener(this));

        ipLabel.setText(bundle.getString("Adres_IP"));

        ipField.addFocusListener(new EntryEditorCodeFocusListener(this));
        ipField.addKeyListener(new EntryEditorCodeKeyListener(this));

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 0));

        deleteButton.setText(bundle.getString("Usun"));
        deleteButton.addActionListener(new EntryEditorDeleteListener(this));
        buttonPanel.add(deleteButton);

        saveButton.setText(bundle.getString("Zapisz"));
        saveButton.addActionListener(new EntryEditorSaveListener(this));
        buttonPanel.add(saveButton);

        // Uses the GroupLayout of the org.jdesktop.layout library. The labels form one column and
        // the fields another, with keyLabel, keyField, indexLabel and indexField sharing the first
        // row.
        org.jdesktop.layout.GroupLayout formPanelLayout = new org.jdesktop.layout.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, buttonPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, formPanelLayout.createSequentialGroup()
                        .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(keyLabel)
                            .add(failuresLabel)
                            .add(periodLabel)
                            .add(ipLabel)
                            .add(addressLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(failuresField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(periodField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(typeCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(formPanelLayout.createSequentialGroup()
                                .add(keyField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(indexLabel)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(indexField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(ipField))))
                .addContainerGap(491, Short.MAX_VALUE))
        );
        // The rows are stacked top to bottom: key and index, address combo, period, failures, IP
        // and then the button row.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(formPanelLayout.createSequentialGroup()
                .add(13, 13, 13)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(keyLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(keyField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(indexLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(indexField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(8, 8, 8)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(addressLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(typeCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(periodLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(periodField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(5, 5, 5)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(failuresLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(failuresField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(formPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ipLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ipField))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(buttonPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(14, 14, 14))
        );
        southPanel.add(formPanel, java.awt.BorderLayout.CENTER);

        tablePanel.add(southPanel, java.awt.BorderLayout.SOUTH);

        add(tablePanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * Selects all the text of the field that gains focus, so typing replaces its contents.
     */
    void onFocusGained(java.awt.event.FocusEvent evt) {
        FocusPolicy.selectAllText((JTextComponent)evt.getComponent());
    }

    void onKeyTyped(java.awt.event.KeyEvent ev) {
        setSaveEnabled(true);
    }

    void onTypeChanged(java.awt.event.ItemEvent ev) {
        // The check on isShowing keeps selection changes made while the combo is off screen from
        // enabling save.
        if (typeCombo.isShowing() == true) 
        	setSaveEnabled(true);
    }
	void onDelete(ActionEvent event) {
		deleteSelected();
	}
	void onSave(ActionEvent event) {
		saveTest();
	}

	/**
	 * Initialize table to set rows height, column names, types etc.
	 */
	private void initTable() {
		String[] names = EthmConfig.columnNames();
		Class[] types = EthmConfig.columnTypes();
		boolean[] modes = EthmConfig.columnEditable();
		// The model starts with 0 rows and takes its column names, types and editable flags from
		// EthmConfig.
		tableModel = new TypedTableModel(names, 0, types, modes);
		table = new DataTable(tableModel);
		// With the row sorter on, the view order can differ from the model order.
		table.setAutoCreateRowSorter(true);
		table.setSuspended(true);
		table.setName("Test");
		// add listeners
		table.addKeyListener(new EntryEditorKeyReleaseListener(this));
		// listen for selection event
		table.addMouseListener(new EntryEditorMouseReleaseListener(this));
		tableScroll.setViewportView(table);
	}
	/**
	 * Initialize verifiers for edit controls.
	 */
	private void initVerifiers() {
		// initialize the test period
		periodField.setInputVerifier(new IntegerVerifier(0, 255, 2));
		// initialize the test failures counter
		failuresField.setInputVerifier(new IntegerVerifier(1, 15, 2));
		return;
	}
	/**
	 * Initialize input masks for edit controls.
	 */
	private void initMask() {
		// The mask is installed on keyField with ' ' as its placeholder character.
		MaskFormatter.create("***** ", ' ').install(keyField);
		return;
	}
	/**
	 * Initialize type combo with available ethernet module types.
	 */
	private void loadTypes() {
		ArrayList<ModuleType> records = ModuleType.getAllTypes();
		ComboItem row;
		for (ModuleType type : records) {
			// skip disabled types
			if (type.isEnabled() == false) continue;
			// Only enabled module types with card type 5 are added to the combo.
			if (type.getCardType() != 5) continue;
			row = new ComboItem(type.getCode(), type.getTypeName());
			typeCombo.addItem(row);
		}
	}
}
