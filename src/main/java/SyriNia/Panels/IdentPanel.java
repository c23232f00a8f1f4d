package SyriNia.Panels;

import Graphics.FileChooser;

import STAM.ComboItem;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.ResultHandler;
import STAM.model.EventDefinition;
import STAM.model.StationRecord;
import STAM.model.Subscriber;
import STAM.model.ZoneDef;

import SOLVANO.CopySettingsDialog;
import SOLVANO.DialogManager;
import SOLVANO.OptionDialog;
import SOLVANO.OptionPaneModel;
import SOLVANO.ReserveIdsDialog;
import SOLVANO.SubscriberEditorFrame;

import CydaNo.LineDecoder;

import Util.MaskFormatter;

import app.codec.ValueConverter;
import app.config.AppConfig;
import app.config.Messages;

import validation.ValidationException;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Panel for editing the identifiers of a subscriber together with their
 * definitions, zones, GSM, test transmissions, ETHM and video verification
 * settings.
 */
public class IdentPanel extends JPanel implements ResultHandler {
	Dokument subscribe_file;

	private Subscriber subscriber;

	/*
	 * Sub panels
	 */
	DefinitionPanel definitions;
	ZonePanel zones;
	TestPanel testTransmissions;
	PhoneSmsPanel gsmList;
	TestEditPanel ethmList;
	UserCodeCidPanel userCid;
	private ConnectionSettingsPanel guardXPanel;
	private PanelSubscriberIdent subscriberIdent;

	public static final String DLOAD_KEY = "Dload";

	/***************************************************************************
	 * 
	 * @param file             the document
	 * @param parentSubscriber the subscriber whose identifiers are shown
	 */
	public IdentPanel(Dokument file, Subscriber parentSubscriber) {
		this.subscribe_file = file;

		// Set before buildTable, which reads the subscriber id through getSubscriber.
		this.subscriber = parentSubscriber;

		// call initComponents
		initComponents();

		// create sub panels
		zones = new ZonePanel(file, null);
		ethmList = new TestEditPanel(file, null);
		testTransmissions = new TestPanel(file, null);
		gsmList = new PhoneSmsPanel(file, null);
		subscriberIdent = new PanelSubscriberIdent(file, null);
		userCid = new UserCodeCidPanel(file, true);

		definitions = new DefinitionPanel(file, this);
		// userCid must already exist when it is handed to definitions.
		definitions.setUserPanel(userCid);

		testPanel.add(testTransmissions);
		ethmPanel.add(ethmList);
		zonesPanel.add(zones);
		gsmPanel.add(gsmList);
		videoTabPanel.add(subscriberIdent);
		definitionsPanel.add(definitions);
		// The GuardX tab is added after the six fixed tabs, so the indices used in applyTexts and
		// setMnemonics stay valid.
		if (Dokument.isGuardXEnabled()) {
			guardXPanel = new ConnectionSettingsPanel();
			tabbedPane.add("GuardX", guardXPanel);
		}

		// table
		buildTable();

		// txt
		applyTexts();

		// help
		registerLabels();

		// mnemoniki
		setMnemonics();

		// mask
		installMask();
	}

	/***************************************************************************
	 * JFormBuilder create controls.
	 */
	private void initComponents() {
		leftPanel = new JPanel();
		listScrollPane = new JScrollPane();
		controlsPanel = new JPanel();
		addButton = new JButton();
		deleteButton = new JButton();
		identifierField = new JFormattedTextField();
		typeComboBox = new JComboBox();
		identifierLabel = new JLabel();
		typeLabel = new JLabel();
		saveButton = new JButton();
		confirmCheckBox = new JCheckBox();
		confirmLabel = new JLabel();
		copyButton = new JButton();
		tabbedPane = new JTabbedPane();
		definitionsPanel = new JPanel();
		zonesPanel = new JPanel();
		gsmPanel = new JPanel();
		testPanel = new JPanel();
		ethmPanel = new JPanel();
		videoTabPanel = new JPanel();

		setPreferredSize(new java.awt.Dimension(320, 123));
		setLayout(new java.awt.BorderLayout());

		leftPanel.setBorder(BorderFactory.createTitledBorder(""));
		leftPanel.setMaximumSize(new java.awt.Dimension(250, 800));
		leftPanel.setMinimumSize(new java.awt.Dimension(150, 110));
		leftPanel.setPreferredSize(new java.awt.Dimension(150, 110));
		leftPanel.setLayout(new java.awt.BorderLayout());
		leftPanel.add(listScrollPane, java.awt.BorderLayout.CENTER);

		controlsPanel.setMinimumSize(new java.awt.Dimension(120, 250));
		controlsPanel.setPreferredSize(new java.awt.Dimension(120, 240));
		controlsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		addButton.setText("Dodaj");
		addButton.setEnabled(false);
		addButton.setMinimumSize(new java.awt.Dimension(75, 23));
		addButton.setPreferredSize(new java.awt.Dimension(75, 23));
		addButton.addActionListener(new ControlRunForwarder(this));
		controlsPanel.add(addButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 110, -1));

		deleteButton.setText("Usuń");
		deleteButton.setEnabled(false);
		deleteButton.setMinimumSize(new java.awt.Dimension(75, 23));
		deleteButton.setPreferredSize(new java.awt.Dimension(75, 23));
		deleteButton.addActionListener(new ControlActionForwarder(this));

		controlsPanel.add(deleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 110, -1));

		identifierField.setEnabled(false);
		identifierField.addFocusListener(new ControlFocusGainForwarder(this));
		identifierField.addKeyListener(new ControlKeyTypedForwarder(this));

		controlsPanel.add(identifierField, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 110, 20));

		typeComboBox.setEnabled(false);
		typeComboBox.addItemListener(new ControlItemForwarder(this));

		controlsPanel.add(typeComboBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 110, 20));

		identifierLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		identifierLabel.setText("Identyfikator:");

		controlsPanel.add(identifierLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, 20));

		typeLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		typeLabel.setText("Typ:");

		controlsPanel.add(typeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 110, 20));

		saveButton.setText("Zapisz");
		saveButton.setEnabled(false);
		saveButton.setMinimumSize(new java.awt.Dimension(75, 23));
		saveButton.setPreferredSize(new java.awt.Dimension(75, 23));
		saveButton.addActionListener(new ControlSelectionForwarder(this));

		controlsPanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 110, -1));

		confirmCheckBox.setEnabled(false);
		confirmCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		confirmCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		confirmCheckBox.addItemListener(new ControlItemChangeForwarder(this));

		controlsPanel.add(confirmCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, -1, -1));

		confirmLabel.setText("Dł. potwierdzanie:");

		controlsPanel.add(confirmLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 84, 110, 20));

		copyButton.setText("Kopiuj z...");
		copyButton.setEnabled(false);
		copyButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
		copyButton.addActionListener(new ControlCommandForwarder(this));
		controlsPanel.add(copyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 110, -1));

		leftPanel.add(controlsPanel, java.awt.BorderLayout.SOUTH);

		add(leftPanel, java.awt.BorderLayout.WEST);

		tabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
		tabbedPane.setAlignmentX(0.0F);
		tabbedPane.setAlignmentY(0.0F);

		definitionsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		definitionsPanel.setLayout(new java.awt.BorderLayout());
		tabbedPane.addTab("Definicje", definitionsPanel);

		zonesPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		zonesPanel.setLayout(new java.awt.BorderLayout());
		tabbedPane.addTab("Strefy", zonesPanel);

		gsmPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		gsmPanel.setLayout(new java.awt.BorderLayout());
		tabbedPane.addTab("GSM", gsmPanel);

		testPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		testPanel.setLayout(new java.awt.BorderLayout());
		tabbedPane.addTab("Transmisje testowe", testPanel);

		ethmPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		ethmPanel.setLayout(new java.awt.BorderLayout());
		tabbedPane.addTab("ETHM", ethmPanel);

		videoTabPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		videoTabPanel.setFocusCycleRoot(true);
		videoTabPanel.setMinimumSize(new java.awt.Dimension(700, 450));
		videoTabPanel.setPreferredSize(new java.awt.Dimension(246, 100));
		videoTabPanel.setLayout(new java.awt.BorderLayout(5, 0));
		tabbedPane.addTab("Weryfikacja wideo", videoTabPanel);

		add(tabbedPane, java.awt.BorderLayout.CENTER);
	}

	/***************************************************************************
	 * Controller event code.
	 * 
	 * @param evt focus event of the identifier field
	 */
	void onIdentifierFocus(FocusEvent evt) {
		// select all text when focused
		STAM.FocusPolicy.selectAllText((JTextComponent) evt.getComponent());
	}

	void onAddAction(ActionEvent evt) {
		// get the selected station record
		STAM.model.StationRecord record = (STAM.model.StationRecord) identTable.getSelectedRecord();
		SubscriberEditorFrame owner = SubscriberEditorFrame.getEditorOf(IdentPanel.this);
		CopySettingsDialog dlg = new CopySettingsDialog(owner, subscribe_file, record);
		// A closed dialog leaves nothing to apply.
		if (dlg.isClosed()) {
			return;
		}
		// The owner is marked busy before ResultApplyTask is queued. The task runs later on the
		// event thread with the record selected now.
		owner.setBusy(true);
		SwingUtilities.invokeLater(new ResultApplyTask(IdentPanel.this, dlg, record, owner));
	}

	void onTypeItemChanged(ItemEvent evt) {
		setSaveEnabled(true);
	}

	void onSaveAction(ActionEvent evt) {
		// save changes
		saveRecord();
	}

	void onConfirmToggled(ItemEvent evt) {
		// Only selection events are handled; deselecting does nothing here.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			updateConfirmState();
		}
	}

	/**
	 * Any key in the identifier field enables saving, even one that leaves the text unchanged.
	 */
	void onIdentifierKey(KeyEvent ke) {
		setSaveEnabled(true);
	}

	void onDeleteAction(ActionEvent evt) {
		// user wants to remove the identifier
		confirmDelete();
	}

	/***************************************************************************
	 * Asks for the identifiers to reserve and sends an insert request when both
	 * values are positive.
	 * 
	 * @param evt action event
	 */
	final void onCopyAction(ActionEvent evt) {
		// ask configuration
		ReserveIdsDialog dlg = new ReserveIdsDialog(SubscriberEditorFrame.getEditorOf(IdentPanel.this), true);

		// Both values must be positive, or no request is sent.
		if (dlg.getCount() > 0 && dlg.getStartIndex() > 0) {
			insertRecord(dlg.getCount(), dlg.getStartIndex());
		}
	}

	public void refresh(Subscriber subscriber) {
		// set new subscriber
		setSubscriber(subscriber);
		// reload data
		int unit_number = subscriber.getAbonentId();
		// All sub panels reload by the subscriber id; GuardX reloads only when enabled.
		definitions.loadDefinition(unit_number);
		zones.loadZone(unit_number);
		testTransmissions.sendRequest(unit_number);
		gsmList.loadPhones(unit_number);
		ethmList.reloadTests(unit_number);
		subscriberIdent.loadSubscriber(unit_number);
		userCid.loadCodesForIdent(unit_number);
		if(guardXPanel != null)
			guardXPanel.loadItems(unit_number);
	}

	/***************************************************************************
	 * Maps the station ids read from an import file to the records of type 1 of
	 * the selected subscriber. The definitions of every matched record are
	 * deleted; when erasing, its zones are removed too and one default zone is
	 * added.
	 */
	private HashMap matchIdents(Map keys, boolean erase) {

		HashMap hmap = new HashMap();
		// A record must be selected. The query uses the same filter values as the table in
		// buildTable.
		STAM.model.StationRecord r = (STAM.model.StationRecord) identTable.getSelectedRecord();
		Vector idents = subscribe_file.getStations().findAllWith(new Object[] { 2, r.getAbonentId() });

		int i = 0;
		while (i < idents.size()) {
			STAM.model.StationRecord note = (STAM.model.StationRecord) idents.get(i);
			// only records of type 1 are matched
			if (note.getIdentType() != 1)
				i++;
			else {
				// Keys map each station id to itself, so the returned map is keyed by station id.
				// The ST2 branch below looks it up with the station parsed from each line.
				Integer identifier = (Integer) keys.get(note.getStationId());
				if (identifier != null) {
					hmap.put(identifier, note);

					// Definitions of a matched record are dropped whether or not erase is set;
					// only the zones depend on erase.
					definitions.deletePattern(note);
					if (erase) {
						zones.removeZonesOf(note, true);
						// add one default zone for this ident
						zones.addDefaultZone(note);
					}
				}
				i++;
			}
		}
		return hmap;
	}

	/***************************************************************************
	 * Imports zones and definitions stored in an ST1 or ST2 file.
	 * <ul>
	 * <li>an ST1 file holds encoded lines for the selected identifier</li>
	 * <li>an ST2 file lists its stations in the second line and starts every
	 * line with the station in hex</li>
	 * <li>lines of type S are zones, lines of type W, U and E are
	 * definitions</li>
	 * </ul>
	 */
	public void importFromFile() {

		AppConfig config = AppConfig.getInstance();
		String titl = STAM.Messages.getBundle().getString("Import_danych_z_Dload");
		String txt = config.getPath(DLOAD_KEY);
		FileChooser filechooser = new FileChooser(titl, txt);

		filechooser.addFileEx("ST1");
		filechooser.addFileEx("ST2");
		String filename;
		// Any result other than APPROVE_OPTION counts as cancel and leaves the data untouched.
		if (filechooser.showOpenDialog(IdentPanel.this) != JFileChooser.APPROVE_OPTION)
			// cancel
			return;

		// Stores the chosen directory under DLOAD_KEY; getPath above reads it back for the next
		// import.
		config.saveSetting(DLOAD_KEY, txt,
				(filechooser.getCurrentDirectory()).toString());

		// whether clear or merge
		boolean overwrite = true;
		// The clear-or-merge question appears only when definitions or non-default zones already
		// exist; otherwise the import overwrites without asking.
		if (!definitions.isListEmpty() || !zones.hasOnlyDefaultCodes()) {
			// add or overwrite data?
			ClearChoice clear = new ClearChoice();
			OptionDialog dialog = new OptionDialog(clear,
					ResourceBundle.getBundle("resources/Bundle").getString("Usuwanie_danych"));
			// Dismissing the question returns before the owner is marked busy, so nothing has to
			// be undone.
			if (DialogManager.getInstance().showDialog(dialog) != OptionDialog.OK_OPTION)
				return;
			// simply check user choice here
			overwrite = clear.isOverwrite();
		}
		filename = filechooser.getSelectedFile().getAbsolutePath();

		SubscriberEditorFrame owner = SubscriberEditorFrame.getEditorOf(IdentPanel.this);
		// Within this method only the IOException path clears the busy flag.
		owner.setBusy(true);

		ArrayList files = new ArrayList();

		try (LineNumberReader reader = new LineNumberReader(new FileReader(filename))) {
			String line = new String();
			reader.setLineNumber(1);
			line = reader.readLine();
			// station ids of the file, each mapped to itself
			Map keys = new HashMap();
			StationRecord abonent = (StationRecord) identTable.getSelectedRecord();
			// The first line must be exactly "STAM-1" or "STAM-2". Any other header ends the
			// import through the IOException handler below.
			if (line.equals("STAM-1")) {
				keys.put(abonent.getStationId(), abonent.getStationId());
			}
			else if (line.equals("STAM-2")) {
				line = reader.readLine();
				// The second ST2 line lists colon-separated station ids in hex, so "1A2B:00FF"
				// yields 6699 and 255.
				if (line == null)
					throw new IOException("Invalid file");
				StringTokenizer st = new StringTokenizer(line, ":");
				while (st.hasMoreTokens()) {
					try {
						Integer i = Integer.parseInt(st.nextToken(), 16);
						keys.put(i, i);
					} catch (NumberFormatException nfe) {
						throw new IOException("Invalid file");
					}
				}
			} else
				throw new IOException("Invalid file");

			// matching records of the subscriber, keyed by station id
			Map mpping = matchIdents(keys, overwrite);

			while (line != null) {
				reader.setLineNumber(1);
				line = reader.readLine();
				if (line == null)
					break; // EOF
				StringTokenizer st = new StringTokenizer(line, ":");
				// ST1 lines have exactly two fields
				if ((filename.toUpperCase().endsWith(".ST1")) && (st.countTokens() != 2))
					continue;
				// ST2 lines have at least three fields
				if ((filename.toUpperCase().endsWith(".ST2")) && (st.countTokens() < 3))
					continue;
				int recipient = 0;
				if (filename.toUpperCase().endsWith(".ST1")) {
					// ST1 lines are encoded, the station is the selected one
					line = LineDecoder.decode(line.getBytes());
					st = new StringTokenizer(line, ":");

					recipient = abonent.getStationId();

				} else if (filename.toUpperCase().endsWith(".ST2")) {
					// ST2 lines begin with the station in hex
					try {
						recipient = Integer.parseInt(st.nextToken(), 16);
					} catch (NumberFormatException nfe) {
						continue;
					}
					// skip lines of stations that were not matched
					if (mpping.get(recipient) == null) {
						continue;
					}
				} else {
					break;
				}
				String pattern = st.nextToken();
				int type = 0;
				// The first pattern letter selects the type: S is 0 (zone), W is 1, U is 2, E is
				// 3. Any other letter skips the line.
				if (pattern.substring(0, 1).equals("W"))
					type = 1;
				else if (pattern.substring(0, 1).equals("S"))
					type = 0;
				else if (pattern.substring(0, 1).equals("U"))
					type = 2;
				else if (pattern.substring(0, 1).equals("E"))
					type = 3;
				else {
					continue;
				}
				// The code is the two characters after the type letter and the zone is the three
				// characters after it. Both must parse as integers below, or the line is skipped.
				if (pattern.length() < 4)
					continue;
				String code = pattern.substring(2, 4);
				String zone = pattern.substring(1, 4);
				// Remaining tokens are joined back with colons, so "W012:Door:Back" keeps the
				// description "Door:Back".
				String desc = st.nextToken();
				while (st.hasMoreTokens()) {
					desc += ":" + st.nextToken();
				}
				desc = ValidationException.validateText(desc);

				try {
					// code and zone must be numeric, otherwise the line is skipped
					Integer.parseInt(code);
					Integer.parseInt(zone);

					if (type == -1)
						continue;
					// type 0 lines are zones
					if (type == 0) {
						// Zones are keyed by the two-digit code; definitions below use the
						// three-digit zone.
						ZoneDef insertZone = new ZoneDef(recipient, code, desc);
						insertZone.validate();

						if (overwrite) {
							zones.insertZone(insertZone);
						} else {
							// merge: ask the user about a differing duplicate
							ZoneDef oldZone = zones.findDuplicate(insertZone);
							if (oldZone != null) {
								// A duplicate with the same description keeps the old zone, and
								// the imported one is dropped without asking.
								if (!oldZone.getDescription().equals(insertZone.getDescription())) {
									JButton cancel = new JButton("Pomi\u0144");
									JButton replace = new JButton("Zastap");
									JButton update = new JButton("Uaktualnij");
									OptionPaneModel prompt = new OptionPaneModel(
											String.format("Istnieje juz taka strefa\n%s\n%s", oldZone,
													insertZone),
											"Pytanie", 1,
											2, new Object[] { cancel, replace, update },
											replace);

									Object outcome = DialogManager.getInstance().showDialog(prompt);

									// Skip keeps the old zone, replace removes it and inserts the
									// new one, and update hands both to updateZone. Any other
									// result, such as closing the prompt, changes nothing.
									if (outcome == cancel)
										continue;
									else if (outcome == replace) {
										zones.removeZone(oldZone);
										zones.insertZone(insertZone);
									} else if (outcome == update) {
										zones.updateZone(insertZone, oldZone);
									}
								}
							} else
								zones.insertZone(insertZone);

						}
					} else {
						// other types are definitions
						EventDefinition clientDef = new EventDefinition();
						// Every imported definition takes its format from the selected record's
						// ident type and carries the station id in kind, also for lines addressed
						// to other ST2 stations. Ident, decoder and code are fixed at "00".
						clientDef.setFormat(abonent.getIdentType());
						clientDef.setKind(recipient);
						clientDef.setType(type);
						clientDef.setIdent("00");
						clientDef.setDecoder("00");
						clientDef.setCode("00");
						clientDef.setZone(zone);
						clientDef.setDescription(desc);
						clientDef.validate();

						// Definitions are collected and exported in one call after the loop, while
						// zones are inserted line by line.
						files.add(clientDef);
					}
				} catch (ValidationException e1) {
					continue;
				} catch (NumberFormatException nfe) {
					continue;
				}
			}

			definitions.exportRecords(files, true);
			for (StationRecord matched : (Collection<StationRecord>) mpping.values()) {
				definitions.loadDefinitions(matched);
			}
			// request a reload of the identifier table
			DbRequest rq = new DbRequest();
			// Request 100 comes back through RELOAD_EVENT, which handleFlag turns into a table
			// refresh.
			rq.setRequestType(100);
			rq.setRefreshListener(IdentPanel.this, RELOAD_EVENT);
			subscribe_file.sendRequest(rq, this);

		} catch (IOException e) {
			// Reached both for an unreadable file and for an unknown header. The busy flag is
			// cleared here.
			System.out.println("brak pliku");
			owner.setBusy(false);
		}
	}

	/***************************************************************************
	 * Enables or disables the save button.
	 * 
	 * @param save_enabled new state
	 */
	private void setSaveEnabled(boolean save_enabled) {
		saveButton.setEnabled(save_enabled);
	}

	/***************************************************************************
	 * Builds the identifier table and fills it with the records of the
	 * subscriber.
	 */
	private void buildTable() {
		String[] columns = StationRecord.headerLabels();
		Class[] types = StationRecord.columnClasses();
		boolean[] editable = StationRecord.editableFlags();
		tableModel = new SyriNia.TypedTableModel(columns, 0, types, editable);
		identTable = new SyriNia.DataTable(tableModel);
		identTable.setAutoCreateRowSorter(true);
		identTable.setEditable(false);
		identTable.setName("Ident");
		identTable.addKeyListener(new ControlKeyReleaseForwarder(this));
		identTable.addMouseListener(new ControlMouseReleaseForwarder(this));
		// Each selection change comes back through REFRESH_EVENT and loads the record into the
		// editor and the sub panels.
		identTable.setRefreshTarget(this, REFRESH_EVENT);
		SyriNia.FilterableList2 records = new SyriNia.FilterableList2();
		int abonentId = getSubscriber().getAbonentId();
		listScrollPane.setViewportView(identTable);
		Vector idents = subscribe_file.getStations().findAllWith(new Object[] { 2, abonentId });
		for (int i = 0; i < idents.size(); i++) {
			records.add((StationRecord) idents.get(i));
		}
		identTable.setRecords(records);
		identTable.setFilterValues(new Object[] { 2, subscriber.getAbonentId() });
	}

	/***************************************************************************
	 * Sends an insert request for the subscriber.
	 * 
	 * @param confirm
	 * @param id
	 */
	public void insertRecord(int confirm, int id) {
		// Argument order is INSERT, id, confirm, subscriber id; from onCopyAction these are the
		// start index and the count.
		String[] parameters = new String[] { "INSERT", Integer.toString(id),
				Integer.toString(confirm), Integer.toString(getSubscriber().getAbonentId()) };
		DbRequest rq = new DbRequest();
		rq.setRequestType(10);
		// The reply arrives through UPDATE_EVENT at handleMessage, and REFRESH_EVENT reloads the
		// selected record.
		rq.setListener(IdentPanel.this, IdentPanel.UPDATE_EVENT);
		rq.setRefreshListener(this, REFRESH_EVENT);
		rq.setArgs(parameters);
		subscribe_file.sendRequest(rq, this);
	}

	/***************************************************************************
	 * Insert Station record content to the table
	 */
	public void addRecord(StationRecord rec) {
		identTable.getRecords().add(rec);

		refreshTable();

	}

	/***************************************************************************
	 * Shows the message returned by the server for an identifier request.
	 */
	public void handleMessage(String[] data) {
		// data[1] holds a numeric result code. Only code 1 shows a message; other codes are
		// ignored.
		switch (Integer.parseInt(data[1])) {
		case 1:
			String messageInfo = Messages.translateScoped("komunikat", "messIdent_3");
			String messageHead = Messages.translateScoped("komunikat", "headerIdent_1");
			SyriNia.MessageDialogPanel md = new SyriNia.MessageDialogPanel(5);
			md.install(SubscriberEditorFrame.getEditorOf(IdentPanel.this));
			md.setVisible(true);
			md.setMessage(messageHead, messageInfo);
			md.setButtonMode(4);
		}

	}

	/***************************************************************************
	 * Applies a changed identifier to all sub panels.
	 * <ul>
	 * <li>a changed type (from other than 2) removes the dependent data</li>
	 * <li>a changed id moves the dependent data</li>
	 * <li>a changed type from 2 adds a default zone</li>
	 * </ul>
	 * 
	 * @param record       record before the change
	 * @param identifier   new station id
	 * @param detalization new ident type
	 * @param confirm      new confirmation flag
	 */
	public void updateRecord(STAM.model.StationRecord record, int identifier, int detalization, int confirm) {

		// Works on a copy so that record keeps the old id and type for the comparisons and as the
		// source of moves and removals.
		STAM.model.StationRecord update = record.copy();
		update.setStationId(identifier);
		update.setIdentType(detalization);
		update.setConfirm(confirm);
		// A type change away from anything but 2 drops all data attached to the old record, even
		// if the id changed too; nothing is moved in that case.
		if ((update.getIdentType() != record.getIdentType()) && (record.getIdentType() != 2)) {

			definitions.removeRecords(record);
			zones.removeZonesOf(record, false);
			// insert basic zone with new identifier
			if (update.getIdentType() != 2) {
				zones.addDefaultZone(update);
			}
			this.testTransmissions.removeRowsForOwner(record);
			gsmList.removePhone(record);
			ethmList.removeTestsOf(record);
			subscriberIdent.removeAllForSubscriber(record);
			userCid.removeCodesOf(record);
		} else if (update.getStationId() != record.getStationId()) {
			// the same type, another id: move the dependent data
			definitions.moveRecords(update, record);
			zones.moveZones(update, record);
			this.testTransmissions.updateRowsForOwner(update, record);
			gsmList.replacePhoneNumber(update, record);
			ethmList.moveTests(update, record);
			subscriberIdent.moveEntries(update, record);
			userCid.reassignCodes(update, record);

		} else if (update.getIdentType() != record.getIdentType()) {
			// Reached only with an unchanged id. A type-2 record whose id and type both change
			// takes the move branch instead and gets no default zone.
			if (record.getIdentType() == 2) {
				zones.addDefaultZone(update);
			}
		}
		refreshTable();
	}

	/***************************************************************************
	 * Removes the record from the table and its definitions, zones, test
	 * transmissions and phones from the sub panels.
	 * 
	 * @param record removed record
	 */
	public void removeRecord(STAM.model.StationRecord record) {
		identTable.getRecords().remove(record);

		definitions.removeRecords(record);

		zones.removeZonesOf(record, false);
		this.testTransmissions.removeRowsForOwner(record);
		gsmList.removePhone(record);

		refreshTable();

	}

	/***************************************************************************
	 * Type of the item selected in the combo.
	 * 
	 * @return type id of the selected item, 2 if none is selected
	 */
	private int selectedType() {
		int ident = 2;
		STAM.ComboItem item = (STAM.ComboItem) typeComboBox.getSelectedItem();
		if (item != null)
			ident = item.getId();

		return ident;
	}

	/***************************************************************************
	 * Reacts to a type change. The confirmation box is available only for type
	 * 1; a type changed by the user in the combo is saved at once.
	 */
	private void updateConfirmState() {

		// Events arriving while the panel is not visible change nothing.
		if (isVisible()) {
			int detalization = selectedType();
			// allowed confirmation with box flag
			if (detalization == 1) {

				// Confirmation is cleared on every type change, also when switching to type 1.
				confirmCheckBox.setSelected(false);
				confirmCheckBox.setEnabled(true);
			} else {
				confirmCheckBox.setSelected(false);
				confirmCheckBox.setEnabled(false);
			}
			STAM.model.StationRecord entry = (STAM.model.StationRecord) identTable.getSelectedRecord();
			if ((entry != null) && typeComboBox.isFocusOwner()) {
				// the change comes from the user, not from the program
				if (detalization != entry.getIdentType())
					saveRecord();

			}
		}
	}

	/***************************************************************************
	 * Saves the values of the editor controls for the selected record.
	 */
	private void saveRecord() {
		STAM.model.StationRecord entry = (STAM.model.StationRecord) identTable.getSelectedRecord();
		STAM.model.StationRecord copy = entry.copy();
		// The masked text is read as hex, so "00FFFF" gives 65535.
		copy.setStationId(ValueConverter.parseHex(identifierField.getText()));
		copy.setIdentType(selectedType());
		int iden = (confirmCheckBox.isSelected()) ? 1 : 0;

		copy.setConfirm(iden);
		saveChanges(copy, entry);

	}

	/***************************************************************************
	 * Confirmation and operation for record delete.
	 */
	private void confirmDelete() {
		STAM.model.StationRecord entry = (STAM.model.StationRecord) identTable.getSelectedRecord();
		int ans = 0;
		// Records of type 2 are deleted without a prompt; otherwise only answer 0 deletes. A
		// record must be selected.
		if (entry.getIdentType() != 2)
			ans = SyriNia.Messages.showMessage(IdentPanel.this, "headerIdent_1", "messIdent_2", 2);

		if (ans == 0) {
			deleteRecord(entry);
		}
	}

	/***************************************************************************
	 * Save data record to the database
	 */
	private void saveChanges(STAM.model.StationRecord data, STAM.model.StationRecord q) {
		String message = new String();
		try {
			// Uniqueness is checked before the range, so a duplicate is reported first.
			if (!isUniqueIdent(data, q)) {
				String sTitle = Messages.translateScoped("komunikat", "inputHeader");
				String sMessage = Messages.translateScoped("komunikat", "inputMessIdent_1");
				throw new ValidationException(sTitle, sMessage, UPDATE_EVENT);
			}
			// identifiers of types 0 and 1 are limited to 16 bits
			switch (data.getIdentType()) {
				case 0:
				case 1: {
					// Types 0 and 1 share this check through the fall-through. An id of hex 10000
					// (65536) is rejected and FFFF passes; other types may use all six mask
					// digits.
					if (data.getStationId() > 0xFFFF) {
						String sTitle = Messages.translateScoped("komunikat", "inputHeader");
						throw new ValidationException(sTitle, "Identyfikator nie może być większy niż FFFF",
								UPDATE_EVENT);
					}
				}
			}
			// Changing the type of a record not of type 2 needs confirmation. Answer 1 ends in the
			// generic catch, and no request is sent.
			if (data.getIdentType() != q.getIdentType()) {
				if (q.getIdentType() != 2) {
					int b = SyriNia.Messages.showMessage(IdentPanel.this, "headerIdent_2", "messIdent_1",
							2);
					if (b == 1) {
						// the user cancelled the change
						throw new Exception("Abort");
					}
				}
			}
			String[] parameters;
			// UPDATE + new id + new type + confirm + old id + old type
			parameters = new String[] { "UPDATE", Integer.toString(data.getStationId()),
					Integer.toString(data.getIdentType()), Integer.toString(data.getConfirm()),
					Integer.toString(q.getStationId()), Integer.toString(q.getIdentType()) };

			DbRequest rq = new DbRequest();
			rq.setRequestType(10);
			rq.setArgs(parameters);

			subscribe_file.sendRequest(rq, this);
		} catch (ValidationException e) {
			// show the single error
			SyriNia.Messages.showMessage(IdentPanel.this, e.getTitle(), e.getMessage(), e.getMessageType());
		} catch (Exception e) {
		}
	}

	/***************************************************************************
	 * Build request for identifier delete and send to server.
	 */
	private void deleteRecord(STAM.model.StationRecord record) {
		String[] parameters;

		parameters = new String[] { "DELETE", Integer.toString(record.getStationId()) };

		DbRequest rq = new DbRequest();
		rq.setRequestType(10);
		rq.setArgs(parameters);
		subscribe_file.sendRequest(rq, this);
	}

	/***************************************************************************
	 * Refreshes the identifier table.
	 */
	public void refreshTable() {
		identTable.refreshTable();
	}

	/***************************************************************************
	 * Shows the selected record in the editor controls and in all sub panels.
	 */
	public void loadSelected() {
		boolean enabled = false;
		STAM.model.StationRecord record = (STAM.model.StationRecord) identTable.getSelectedRecord();
		if (record != null) {
			// Selection is by type id, so the display order 0, 1, 3, 2 set in applyTexts does not
			// matter here.
			typeComboBox.setSelectedIndex(ComboItem.indexOfId(typeComboBox, record.getIdentType()));
			String idHex = record.getStationIdHex();

			// The mask holds six hex digits, so a four-digit id is padded: "1A2B" is shown as
			// "001A2B". Other lengths are shown as returned.
			if (idHex.length() == 4)
				idHex = "00" + idHex; // add leading zeros

			identifierField.setText(idHex);
			if (record.getConfirm() == 1)
				confirmCheckBox.setSelected(true);
			else
				confirmCheckBox.setSelected(false);
			enabled = true;
		}

		setFieldsEnabled(enabled);
		// Must follow setFieldsEnabled, which enables the save button. Save stays off until the
		// type or id is edited.
		setSaveEnabled(false);
		// The sub panels receive the record also when it is null, that is, when nothing is
		// selected.
		testTransmissions.refreshForOwner(record);
		zones.onZoneChanged(record);
		gsmList.onPhoneSelected(record);
		subscriberIdent.showSubscriber(record);
		ethmList.showCard(record);
		definitions.reloadPattern(record);
		userCid.bindRecord(record);
		
		if(guardXPanel != null && record != null) {
			guardXPanel.selectItem(record.getStationId());
		}
	}

	/***************************************************************************
	 * Enable/disable panel objects.
	 * 
	 * @param enable
	 */
	private void setFieldsEnabled(boolean enable) {

		STAM.model.StationRecord rec = (STAM.model.StationRecord) identTable.getSelectedRecord();
		typeComboBox.setEnabled(enable);
		identifierField.setEnabled(enable);
		saveButton.setEnabled(enable);
		deleteButton.setEnabled(enable);
		// the add button is always enabled
		addButton.setEnabled(true);
		int type;
		// With no selection rec is null, and the NullPointerException maps to type 2, which keeps
		// confirm and copy disabled.
		try {
			type = rec.getIdentType();
		} catch (NullPointerException npe) {
			type = 2;
		}
		if (type == 1) {
			confirmCheckBox.setEnabled(enable);
		} else {
			confirmCheckBox.setEnabled(false);
		}

		// Copy needs a selected record whose type is not 2.
		copyButton.setEnabled((enable) && (type != 2));

	}

	/***************************************************************************
	 * Checks the edited record against all stations of the document.
	 * 
	 * @param data edited record
	 * @param q    record as read from the database
	 * @return true if the given data may be set, false otherwise
	 */
	public boolean isUniqueIdent(STAM.model.StationRecord data, STAM.model.StationRecord q) {
		boolean b = true;
		// Every station in the document is checked, not only this subscriber's. The loop stops at
		// the first refusal, and an empty list yields true.
		for (int i = 0, count = subscribe_file.getStations().size(); i < count; i++) {
			STAM.model.StationRecord rec = (STAM.model.StationRecord) subscribe_file.getStations().get(i);
			if (!data.canReplace(rec, q)) {
				b = false;
				break;
			}
		}
		return b;
	}

	/***************************************************************************
	 * List i18n implementation
	 */
	public void applyTexts() {
		String value;
		// typ
		value = Messages.translateScoped("panel_identyfikatory", "typ");
		typeLabel.setText(value);
		// identyfikator
		value = Messages.translateScoped("panel_identyfikatory", "identyfikator");
		identifierLabel.setText(value);
		// potwierdzanie
		value = Messages.translateScoped("panel_identyfikatory", "potwierdzanie");
		confirmLabel.setText(value);
		// editor buttons
		value = Messages.translateScoped("button", "zapisz");
		saveButton.setText(value);
		value = Messages.translateScoped("button", "usun");
		deleteButton.setText(value);
		value = Messages.translateScoped("button", "dodaj");
		addButton.setText(value);
		copyButton.setText(Messages.translateScoped("button", "copy_1"));
		// ident types
		typeComboBox.addItem(new ComboItem(0,
				StationRecord.identTypeLabel(0)));
		typeComboBox.addItem(new ComboItem(1,
				StationRecord.identTypeLabel(1)));
		typeComboBox.addItem(new ComboItem(3,
				StationRecord.identTypeLabel(3)));
		typeComboBox.addItem(new ComboItem(2,
				StationRecord.identTypeLabel(2)));
		// side tabs
		tabbedPane.setTitleAt(0, Messages.translateScoped("tab_ident", "definicje"));
		// Indices follow the addTab order in initComponents.
		tabbedPane.setTitleAt(1, Messages.translateScoped("tab_ident", "czasowe"));
		tabbedPane.setTitleAt(2, Messages.translateScoped("tab_ident", "gsm"));
		tabbedPane.setTitleAt(3, Messages.translateScoped("tab_ident", "testowe"));
		tabbedPane.setTitleAt(4, Messages.translateScoped("tab_ident", "ethm"));

		tabbedPane.setTitleAt(5, Messages.translateScoped("tab_abonent", "vav"));

	}

	// ---------------------------------------------------------------------------
	// Help
	// ---------------------------------------------------------------------------
	/**
	 * Help mapping on tab panels
	 */
	private void registerLabels() {
		Dokument.setHelpId(definitionsPanel, "subscriber.ident.def_n");
		Dokument.setHelpId(gsmPanel, "subscriber.ident.gsm");
		Dokument.setHelpId(testPanel, "subscriber.ident.test");
		Dokument.setHelpId(ethmPanel, "subscriber.ident.ethm");

		// userCid is created in the constructor before this method runs.
		Dokument.setHelpId(userCid, "subscriber.ident.userCid");

	}

	// ---------------------------------------------------------------------------
	// Mnemonics
	// ---------------------------------------------------------------------------
	/***
	 * Mnemonic for tabs
	 */
	private void setMnemonics() {
		// Indices follow the addTab order in initComponents.
		tabbedPane.setMnemonicAt(0, KeyEvent.VK_5);
		tabbedPane.setMnemonicAt(1, KeyEvent.VK_6);
		tabbedPane.setMnemonicAt(2, KeyEvent.VK_7);
		tabbedPane.setMnemonicAt(3, KeyEvent.VK_8);
		tabbedPane.setMnemonicAt(4, KeyEvent.VK_4);
	}
	// ---------------------------------------------------------------------------

	/**
	 * We must mask identifier input for HEX mode
	 */
	private void installMask() {
		// assign mask
		MaskFormatter.create("HHHHHH", '0').install(identifierField);
	}

	// ---------------------------------------------------------------------------

	/**
	 * @return the subscriber
	 */
	public Subscriber getSubscriber() {
		return subscriber;
	}

	/**
	 * @param subscriber the subscriber to set
	 */
	public void setSubscriber(Subscriber subscriber) {
		// The table exists only after buildTable. The filter uses the same values as the station
		// query there.
		if (identTable != null) {
			identTable.setFilterValues(
					new Object[] { 2, subscriber.getAbonentId() });
		}
		this.subscriber = subscriber;
	}

	@Override
	public boolean handleFlag(int code, boolean flag) {
		boolean handled = true;
		switch (code) {
		case REFRESH_EVENT:
			loadSelected();
			break;
		case RELOAD_EVENT:
			refreshTable();
			break;
		default:
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean handleBytes(int code, byte[] data, Object description) {
		return false;
	}

	@Override
	public boolean handleStrings(int code, String[] data) {
		boolean handled = true;
		switch (code) {
		case UPDATE_EVENT:
			handleMessage(data);
			break;
		default:
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean handleVector(int code, Vector data) {
		return false;
	}

	// ---------------------------------------------------------------------------
	@Override
	public boolean handleObjects(int code, Object[] data) {
		boolean handles = false;
		switch (code) {
		}
		return handles;
	}

	// access to the sub panels
	public DefinitionPanel getDefinitions() {
		return definitions;
	}

	public void setDefinitions(DefinitionPanel definitions) {
		this.definitions = definitions;
	}

	public ZonePanel getZones() {
		return zones;
	}

	public void setZones(ZonePanel zones) {
		this.zones = zones;
	}

	public TestPanel getTestTransmissions() {
		return testTransmissions;
	}

	public void setTestTransmissions(TestPanel testTransmissions) {
		this.testTransmissions = testTransmissions;
	}

	public TestEditPanel getEthmList() {
		return ethmList;
	}

	public void setEthmList(TestEditPanel ethmList) {
		this.ethmList = ethmList;
	}

	public UserCodeCidPanel getUserCid() {
		return userCid;
	}

	public void setUserCid(UserCodeCidPanel userCid) {
		this.userCid = userCid;
	}

	/**
	 * UPDATE_EVENT routes server replies to handleMessage, REFRESH_EVENT to loadSelected and
	 * RELOAD_EVENT to refreshTable.
	 */
	public static final int UPDATE_EVENT = 11;
	public static final int REFRESH_EVENT = 102;
	public static final int RELOAD_EVENT = 110;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton addButton;
	private javax.swing.JButton copyButton;
	private javax.swing.JButton deleteButton;
	private javax.swing.JButton saveButton;
	private javax.swing.JCheckBox confirmCheckBox;
	private javax.swing.JComboBox typeComboBox;
	private javax.swing.JLabel confirmLabel;
	private javax.swing.JLabel identifierLabel;
	private javax.swing.JLabel typeLabel;
	private javax.swing.JPanel controlsPanel;
	private javax.swing.JPanel definitionsPanel;
	private javax.swing.JPanel ethmPanel;
	private javax.swing.JPanel gsmPanel;
	private javax.swing.JPanel leftPanel;
	private javax.swing.JPanel testPanel;
	private javax.swing.JPanel videoTabPanel;
	private javax.swing.JPanel zonesPanel;
	private javax.swing.JScrollPane listScrollPane;
	private javax.swing.JTabbedPane tabbedPane;
	private javax.swing.JFormattedTextField identifierField;

	private SyriNia.DataTable identTable;
	private SyriNia.TypedTableModel tableModel;

}
