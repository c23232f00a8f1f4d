/*
 * Shows the custom CID codes of one station record in a table, with an optional form below it for
 * adding, changing and deleting them. Loading and every change go out as STAM.DbRequest objects
 * through the document. Result rows come back one at a time through handleStrings. A table refresh
 * calls handleFlag, which refills the form from the selected row. Selecting a row by key or mouse
 * also refills the form, while typing or picking a combo item turns save back on. A record has to
 * be set through bindRecord before saving, clearing or updating buttons, because those steps read
 * the current record.
 */
package SyriNia.Panels;

import Util.MaskFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class UserCodeCidPanel extends JPanel implements
		STAM.ResultHandler {

	/**
	 * Station whose codes are shown. It is set through bindRecord and read by readForm,
	 * updateButtons and deleteAllForRecord.
	 */
	private STAM.model.StationRecord currentRecord;
	private STAM.Dokument document;
	private boolean editable;

	private SyriNia.DataTable codeTable;
	private SyriNia.TypedTableModel tableModel;

	/**
	 * Serves both as the request type of a load and as the action id under which result rows
	 * return to handleStrings.
	 */
	public static final int LOAD_CODES = 1;

	/**
	 * Id passed with each change request when that request registers the table as its refresh
	 * listener.
	 */
	public static final int TABLE_COMPONENT_ID = 100;
	/**
	 * Action id the table uses when it calls back into handleFlag after a refresh; it triggers
	 * showSelected.
	 */
	public static final int REFRESH_ACTION = 101;

	private JButton clearButton;
	private JButton deleteButton;
	private JButton saveButton;
	private JComboBox meaningCombo;
	private JComboBox typeCombo;
	private JFormattedTextField codeField;
	private JLabel meaningLabel;
	private JLabel codeLabel;
	private JLabel textLabel;
	private JLabel typeLabel;
	private JPanel formPanel;
	private JScrollPane scrollPane;
	private JTextField textField;

	/** Creates new form UserCodeCidPanel */
	public UserCodeCidPanel(STAM.Dokument d, boolean edit) {
		this.document = d;
		this.editable = edit;

		// Order matters. initComponents creates the scroll pane and widgets that the following
		// steps use. The combo item listeners are installed before fillComboBoxes, so the first
		// item added to each empty combo becomes selected and fires onItemChanged.
		initComponents();
		initTable();
		// Replaces the fixed captions set in initComponents with translated ones.
		applyLabels();
		installFocusOrder();
		fillComboBoxes();
		installCodeMask();

		// In read-only mode the whole form, buttons included, is dropped, and only the table
		// remains.
		if (!edit) {
			remove(this.formPanel);
		}
	}

	/**
	 * Asks for all codes of the given ident using a query built by UserCodeCidDao. Each returned
	 * row arrives in handleStrings and is appended to the table.
	 */
	public void loadCodesForIdent(int ident) {
		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(LOAD_CODES);
		dbrequest.setListener(this, LOAD_CODES);

		String queryString = app.db.UserCodeCidDao.selectByAbonent(ident);

		dbrequest.setArgs(new Object[] { queryString });
		this.document.sendRequest(dbrequest, this);
	}

	public void loadCodesOrdered(int ident) {
		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(LOAD_CODES);
		dbrequest.setListener(this, LOAD_CODES);

		// Same load as loadCodesForIdent, but the rows come sorted by ident, then XYZ, then Q.
		String queryString = "SELECT * FROM usercodecid WHERE ident=%d ORDER BY ident, XYZ, Q;";
		queryString = String.format(queryString, ident);

		dbrequest.setArgs(new Object[] { queryString });
		this.document.sendRequest(dbrequest, this);
	}

	private void applyLabels() {
		this.saveButton.setText(app.config.Messages
				.translateScoped("button", "zapisz"));
		this.deleteButton.setText(app.config.Messages
				.translateScoped("button", "usun"));
		this.clearButton.setText(app.config.Messages
				.translateScoped("button", "czysc"));
		this.typeLabel.setText(app.config.Messages
				.translateScoped("panel_codeCid", "type"));
		this.meaningLabel.setText(app.config.Messages
				.translateScoped("panel_codeCid", "cccType"));
		this.textLabel.setText(app.config.Messages
				.translateScoped("panel_codeCid", "text"));
		this.codeLabel.setText(app.config.Messages
				.translateScoped("panel_codeCid", "code"));
	}

	/**
	 * The table gets focus by default, and Tab then walks the form fields before the three
	 * buttons.
	 */
	private void installFocusOrder() {
		STAM.FocusPolicy policy = new STAM.FocusPolicy();
		policy.setDefaultFocusComponent(this.codeTable);
		policy.addComponent(this.codeTable);
		policy.addComponent(this.typeCombo);
		policy.addComponent(this.codeField);
		policy.addComponent(this.textField);
		policy.addComponent(this.meaningCombo);
		policy.addComponent(this.saveButton);
		policy.addComponent(this.deleteButton);
		policy.addComponent(this.clearButton);

		this.setFocusTraversalPolicy(policy);
	}

	/**
	 * List order only sets display order. showSelected finds entries by id through
	 * ComboItem.indexOfId, so meaning ids listed as 0, 1, 3, 2 still match stored codes.
	 */
	private void fillComboBoxes() {
		this.typeCombo.addItem(new TypeComboItem(this, 1));
		this.typeCombo.addItem(new TypeComboItem(this, 2));
		this.typeCombo.addItem(new TypeComboItem(this, 3));
		this.typeCombo.addItem(new TypeComboItem(this, 4));
		this.typeCombo.addItem(new TypeComboItem(this, 5));
		this.typeCombo.addItem(new TypeComboItem(this, 6));
		this.typeCombo.addItem(new TypeComboItem(this, 7));
		this.typeCombo.addItem(new TypeComboItem(this, 8));

		this.meaningCombo.addItem(new MeaningComboItem(this, 0));
		this.meaningCombo.addItem(new MeaningComboItem(this, 1));
		this.meaningCombo.addItem(new MeaningComboItem(this, 3));
		this.meaningCombo.addItem(new MeaningComboItem(this, 2));
		this.meaningCombo.addItem(new MeaningComboItem(this, 4));
		this.meaningCombo.addItem(new MeaningComboItem(this, 5));
	}

	/**
	 * The "#-###" pattern gives the five-character layout with a dash that readForm cuts at fixed
	 * positions.
	 */
	private void installCodeMask() {
		MaskFormatter formatter = MaskFormatter.create("#-###", '0');
		formatter.install(this.codeField);
	}

	private void initComponents() {
		this.scrollPane = new JScrollPane();
		this.formPanel = new JPanel();
		this.codeLabel = new JLabel();
		this.codeField = new JFormattedTextField();
		this.typeLabel = new JLabel();
		this.typeCombo = new JComboBox();
		this.meaningLabel = new JLabel();
		this.meaningCombo = new JComboBox();
		this.saveButton = new JButton();
		this.deleteButton = new JButton();
		this.clearButton = new JButton();
		this.textLabel = new JLabel();
		this.textField = new JTextField();

		// The table fills the centre and the form sits at the bottom. Inside the form, an
		// AbsoluteLayout places labels at x 10, inputs from x 190 and the buttons in a column at x
		// 440, on rows y 10, 40 and 70. A size of -1 in AbsoluteConstraints keeps the component's
		// preferred size.
		setLayout(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.scrollPane.setBorder(BorderFactory.createEtchedBorder());
		this.scrollPane.setPreferredSize(new Dimension(100, 101));
		add(this.scrollPane, "Center");

		this.formPanel.setLayout(new AbsoluteLayout());

		this.formPanel.setBorder(BorderFactory.createEtchedBorder());
		this.formPanel.setPreferredSize(new Dimension(100, 101));
		this.codeLabel.setText("Kod");
		this.formPanel.add(this.codeLabel, new AbsoluteConstraints(290, 10, 60,
				20));

		this.codeField.addFocusListener(new CodeFieldFocusAdapter(this));
		this.codeField.addKeyListener(new CodeFieldKeyAdapter(this));
		this.formPanel.add(this.codeField, new AbsoluteConstraints(360, 10, 60,
				-1));

		this.typeLabel.setText("Typ");
		this.formPanel.add(this.typeLabel, new AbsoluteConstraints(10, 10, 170,
				20));

		this.typeCombo.addItemListener(new TypeComboListener(this));
		this.formPanel.add(this.typeCombo, new AbsoluteConstraints(190, 10, 90,
				-1));

		this.meaningLabel.setText("Znaczenie SS i CCC");
		this.formPanel.add(this.meaningLabel, new AbsoluteConstraints(10, 70,
				170, 20));

		this.meaningCombo.addItemListener(new MeaningComboListener(this));
		this.formPanel.add(this.meaningCombo, new AbsoluteConstraints(190, 70,
				230, -1));

		this.saveButton.setText("Zapisz");
		this.saveButton.addActionListener(new UserCodeCidSaveListener(this));
		this.formPanel.add(this.saveButton, new AbsoluteConstraints(440, 10, 80,
				-1));

		this.deleteButton.setText("Usu\u0144");
		this.deleteButton.addActionListener(new UserCodeCidDeleteListener(this));
		this.formPanel.add(this.deleteButton, new AbsoluteConstraints(440, 40,
				80, -1));

		this.clearButton.setText("Czy\u015b\u0107");
		this.clearButton.addActionListener(new UserCodeCidClearListener(this));
		this.formPanel.add(this.clearButton, new AbsoluteConstraints(440, 70,
				80, -1));

		this.textLabel.setText("Tekst");
		this.formPanel.add(this.textLabel, new AbsoluteConstraints(10, 40, 170,
				20));

		// This placeholder is overwritten whenever showSelected refills the form.
		this.textField.setText("   ");
		this.textField.addFocusListener(new TextFieldFocusAdapter(this));
		this.textField.addKeyListener(new TextFieldKeyAdapter(this));
		this.formPanel.add(this.textField, new AbsoluteConstraints(190, 40, 230,
				20));

		add(this.formPanel, "South");
	}

	/**
	 * Used by both text fields: selecting the whole text on focus lets the next typing replace it.
	 * The cast assumes the event comes from a text component.
	 */
	void onFocusGained(FocusEvent evt) {
		STAM.FocusPolicy.selectAllText((JTextComponent) evt.getComponent());
	}

	/**
	 * Any edit turns save on; updateButtons is where it is turned off again.
	 */
	void onKeyTyped(KeyEvent evt) {
		setSaveEnabled(true);
	}

	void onItemChanged(ItemEvent e) {
		setSaveEnabled(true);
	}

	/**
	 * Button handlers called from the action listeners added in initComponents; each one only
	 * delegates.
	 */
	void onClearClicked(ActionEvent evt) {
		confirmClearAll();
	}

	void onDeleteClicked(ActionEvent evt) {
		deleteSelected();
	}

	void onSaveClicked(ActionEvent evt) {
		saveForm();
	}

	/**
	 * Column names, classes and editability all come from ControlEntry. The model starts with 0
	 * rows and grows only through addRecord.
	 */
	private void initTable() {
		String[] columnNames = STAM.model.ControlEntry.getColumnNames();
		Class[] columnTypes = STAM.model.ControlEntry.getColumnClasses();
		boolean[] columnEditable = STAM.model.ControlEntry.getColumnEditable();

		this.tableModel = new SyriNia.TypedTableModel(columnNames, 0,
				columnTypes, columnEditable);

		this.codeTable = new SyriNia.DataTable(this.tableModel);
		this.codeTable.setAutoCreateRowSorter(true);
		this.codeTable.setSuspended(true);
		this.codeTable.setName("Kody niestandardowe");
		// Both key and mouse release call showSelected, so choosing a row either way shows it in
		// the form.
		this.codeTable.addKeyListener(new CodeTableKeyAdapter(this));
		this.codeTable.addMouseListener(new CodeTableMouseAdapter(this));
		// After a refresh the table calls handleFlag with REFRESH_ACTION, which resyncs the form
		// with the selection.
		this.codeTable.setRefreshTarget(this, REFRESH_ACTION);

		this.scrollPane.setViewportView(this.codeTable);
	}

	/**
	 * Wraps one result row of string values in a ControlEntry and appends it to the table; called
	 * from handleStrings for each loaded row.
	 */
	public void reloadCodes(String row[]) {
		STAM.model.ControlEntry entry = new STAM.model.ControlEntry(row);
		this.codeTable.addRecord(entry);
	}

	/**
	 * Builds a new ControlEntry from the form without touching the selected row. The code text is
	 * split at fixed positions: "3-125" gives qualifier "3" (index 0) and zone name "125" (indexes
	 * 2 to 4), skipping the dash. A text shorter than five characters would make substring throw.
	 */
	private STAM.model.ControlEntry readForm() {
		STAM.model.ControlEntry code = new STAM.model.ControlEntry();
		code.setControlState(getCurrentRecord().getStationId());

		String id = this.codeField.getText();

		code.setQualifier(id.substring(0, 1));
		code.setZoneName(id.substring(2, 5));

		TypeComboItem item = (TypeComboItem) this.typeCombo.getSelectedItem();
		// No selection gives -1 for the category; the meaning combo below does the same for the
		// subject.
		if (item != null) {
			code.setCategoryCode(item.getId());
		} else {
			code.setCategoryCode(-1);
		}

		MeaningComboItem meaningCombo = (MeaningComboItem) this.meaningCombo
				.getSelectedItem();
		if (meaningCombo != null) {
			code.setSubjectCode(meaningCombo.getId());
		} else {
			code.setSubjectCode(-1);
		}

		code.setDetail(this.textField.getText());

		return code;
	}

	/**
	 * A null record is stored but leaves the table's filter and contents as they were. Otherwise
	 * the table is filtered to rows with this station id and then refreshed.
	 */
	public void bindRecord(STAM.model.StationRecord record) {
		setCurrentRecord(record);

		if (getCurrentRecord() == null) {
			return;
		}

		Object[] filterParams = { getCurrentRecord().getStationId() };
		this.codeTable.setFilterValues(filterParams);
		this.codeTable.refreshTable();
	}

	/**
	 * The selected row decides the operation: with no row selected the form becomes a new code,
	 * otherwise it replaces the selected one. The result of getSubjectText is discarded. A
	 * ValidationException thrown in this block stops the remaining steps and is shown with its own
	 * title, message and type.
	 */
	private void saveForm() {
		STAM.model.ControlEntry oldCode = (STAM.model.ControlEntry) this.codeTable
				.getSelectedRecord();
		STAM.model.ControlEntry newCode = readForm();

		try {
			newCode.getSubjectText();

			if (oldCode == null) {
				insertCode(newCode);
			} else {
				updateCode(newCode, oldCode);
			}
		} catch (validation.ValidationException e) {
			SyriNia.Messages.showMessage(this, e
					.getTitle(), e.getMessage(), e.getMessageType());
		}
	}

	/**
	 * With no row selected, nothing is deleted and no request is sent.
	 */
	private void deleteSelected() {
		STAM.model.ControlEntry code = (STAM.model.ControlEntry) this.codeTable
				.getSelectedRecord();

		if (code == null) {
			return;
		}

		deleteCode(code);
	}

	/**
	 * Only a return value of 0 from the confirmation dialog goes on to delete every code of the
	 * current record; any other answer keeps them.
	 */
	private void confirmClearAll() {
		int option = SyriNia.Messages.showMessage(this,
				"headerUserCodeCid_1", "messUserCodeCid_1", 2);
		if (option == 0) {
			deleteAllForRecord();
		}
	}

	/**
	 * The table is first told of the pending change as the pair (new, null). The request has type
	 * 2, reports rows back under LOAD_CODES and refreshes the table under TABLE_COMPONENT_ID.
	 */
	private void insertCode(STAM.model.ControlEntry code) {
		this.codeTable.queueChange(code, null);

		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(2);

		String queryString = app.db.UserCodeCidDao.insertCode(code);

		dbrequest.setListener(this, LOAD_CODES);
		dbrequest.setRefreshListener(this.codeTable, TABLE_COMPONENT_ID);
		dbrequest.setArgs(new Object[] { queryString });
		this.document.sendRequest(dbrequest, this);
	}

	private void updateCode(STAM.model.ControlEntry code,
			STAM.model.ControlEntry codeold) {
		// Queued as the pair (new, old). The WHERE clause finds the stored row by the old
		// qualifier and zone name, so editing either of them in the form rewrites that row instead
		// of adding one.
		this.codeTable.queueChange(code, codeold);

		// single quotes in the free text are doubled so they stay inside the SQL literal
		String queryString = String.format("UPDATE userCodeCid SET "
				+ "Q='%s', " + "XYZ='%s', " + "typ='%d', " + "cccTyp='%d', "
				+ "text='%s' " + "WHERE ident='%d' " + "AND Q='%s' "
				+ "AND XYZ='%s';", code.getQualifier(), code.getZoneName(), Integer.valueOf(code.getCategoryCode()),
				Integer.valueOf(code.getSubjectCode()), code.getDetail().replace("'", "''"), Integer.valueOf(codeold
						.getCategoryText()), codeold.getQualifier(), codeold
						.getZoneName());

		STAM.DbRequest dbrequest = new STAM.DbRequest();
		// Type 3 marks the update; results and refresh go to the same listeners as an insert.
		dbrequest.setRequestType(3);
		dbrequest.setListener(this, LOAD_CODES);
		dbrequest.setRefreshListener(this.codeTable, TABLE_COMPONENT_ID);
		dbrequest.setArgs(new Object[] { queryString });

		this.document.sendRequest(dbrequest, this);
	}

	private void deleteCode(STAM.model.ControlEntry code) {
		// Queued as the pair (null, old). The request has type 4 and, unlike insert and update,
		// registers no result listener, only the table refresh.
		this.codeTable.queueChange(null, code);

		String queryString = String.format("DELETE FROM userCodeCid WHERE "
				+ "ident='%d' AND " + "Q='%s' AND " + "XYZ='%s';",
				Integer.valueOf(code.getCategoryText()), code.getQualifier(), code.getZoneName());

		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(4);

		dbrequest.setRefreshListener(this.codeTable, TABLE_COMPONENT_ID);
		dbrequest.setArgs(new Object[] { queryString });

		this.document.sendRequest(dbrequest, this);
	}

	/**
	 * Usuwa wszystkie kody niestandardowe związane z aktualnie wybranym
	 * abonentem.
	 */
	public void deleteAllForRecord() {
		// The pair (null, null) is queued for removing all rows. The query deletes every row whose
		// ident is the current record's station id, so a record must be bound first.
		this.codeTable.queueChange(null, null);

		String queryString = String.format("DELETE FROM userCodeCid WHERE "
				+ "ident='%d';", Integer.valueOf(getCurrentRecord().getStationId()));

		STAM.DbRequest dbrequest = new STAM.DbRequest();
		dbrequest.setRequestType(4);

		dbrequest.setRefreshListener(this.codeTable, TABLE_COMPONENT_ID);
		dbrequest.setArgs(new Object[] { queryString });

		this.document.sendRequest(dbrequest, this);
	}

	/**
	 * Fills the form from the selected row. With no row selected it resets the form: no combo
	 * selection, code "0-000" and empty text.
	 */
	public void showSelected() {
		STAM.model.ControlEntry code = (STAM.model.ControlEntry) this.codeTable
				.getSelectedRecord();

		if (code != null) {
			this.typeCombo.setSelectedIndex(STAM.ComboItem.indexOfId(
					this.typeCombo, code.getCategoryCode()));
			this.codeField.setText(String.format("%s-%s", code.getQualifier(), code.getZoneName()));

			this.textField.setText(code.getDetail());

			this.meaningCombo.setSelectedIndex(STAM.ComboItem.indexOfId(
					this.meaningCombo, code.getSubjectCode()));
		} else {
			this.typeCombo.setSelectedIndex(-1);
			this.codeField.setText("0-000");

			this.textField.setText("");

			this.meaningCombo.setSelectedIndex(-1);
		}

		// Runs last, so its disabling of save overrides the item events that the combo selections
		// above fire.
		updateButtons(code);
	}

	/**
	 * Changes only the entries held in memory. Rows filtered by the old station id get the new
	 * station id as control state, and no database request is sent.
	 */
	public void reassignCodes(STAM.model.StationRecord newStation, STAM.model.StationRecord oldStation) {
		SyriNia.FilterableList2 codes = this.codeTable.getRecords();
		codes.setParams(Integer.valueOf(oldStation.getStationId()));
		Vector oldCodes_v = codes.collectAll();

		for (int i = 0; i < oldCodes_v.size(); i++) {
			STAM.model.ControlEntry castedCont = (STAM.model.ControlEntry) oldCodes_v.get(i);
			castedCont.setControlState(newStation.getStationId());
		}
	}

	/**
	 * Removes each entry matching the station id from the in-memory list only. The entries are
	 * gathered into a separate Vector first, so removing them does not disturb the loop.
	 */
	public void removeCodesOf(STAM.model.StationRecord abonent) {
		SyriNia.FilterableList2 codes = this.codeTable.getRecords();
		codes.setParams(Integer.valueOf(abonent.getStationId()));
		Vector oldCodes = codes.collectAll();

		for (int i = 0; i < oldCodes.size(); i++) {
			STAM.model.ControlEntry castedCont = (STAM.model.ControlEntry) oldCodes.get(i);
			codes.remove(castedCont);
		}
	}

	/**
	 * Save ends up disabled after this method because setSaveEnabled(false) runs last, and it
	 * stays off until an edit calls onKeyTyped or onItemChanged. Delete needs a selected row, and
	 * clear needs at least two rows in the table.
	 */
	private void updateButtons(STAM.model.ControlEntry code) {
		if (getCurrentRecord().getIdentType() == 1) {
			this.saveButton.setEnabled(true);
		} else {
			this.saveButton.setEnabled(false);
		}

		if (code != null) {
			this.deleteButton.setEnabled(true);
		} else {
			this.deleteButton.setEnabled(false);
		}

		if (this.codeTable.getRowCount() > 1) {
			this.clearButton.setEnabled(true);
		} else {
			this.clearButton.setEnabled(false);
		}

		setSaveEnabled(false);
	}

	private void setSaveEnabled(boolean active) {
		this.saveButton.setEnabled(active);
	}

	public STAM.model.StationRecord getCurrentRecord() {
		return this.currentRecord;
	}

	public void setCurrentRecord(STAM.model.StationRecord currentRecord) {
		this.currentRecord = currentRecord;
	}

	/**
	 * Only LOAD_CODES rows are consumed; any other action is reported as not handled by returning
	 * false.
	 */
	@Override
	public boolean handleStrings(int action, String[] values) {
		boolean handled = true;

		switch (action) {
		case LOAD_CODES:
			reloadCodes(values);
			break;
		default:
			handled = false;
		}

		return handled;
	}

	/**
	 * This panel takes no object, byte or vector results, so these handlers all return false.
	 */
	@Override
	public boolean handleObjects(int action, Object[] values) {
		switch (action) {
		}
		return false;
	}

	@Override
	public boolean handleBytes(int action, byte[] bytes, Object values) {
		return false;
	}

	@Override
	public boolean handleVector(int action, Vector data) {
		return false;
	}

	/**
	 * The table's refresh callback arrives here as REFRESH_ACTION and refills the form and buttons
	 * from the current selection.
	 */
	@Override
	public boolean handleFlag(int action, boolean flag) {
		boolean handled = true;

		switch (action) {
		case REFRESH_ACTION:
			showSelected();
			break;
		default:
			handled = false;
		}

		return handled;
	}
}
