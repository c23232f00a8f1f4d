/*
 * Edits one note in a dialog: the form is built, the spinner models and focus order are installed,
 * and then the form is filled from the given Note, or cleared to defaults, and shown. Two radio
 * buttons switch the lower card between a deletion-rights panel and a time panel, and each switch
 * resets all three date spinners. initHelp reads the form back into a new Note, packing the
 * recipient, deletion and weekday checkboxes into bit sums that setNote decodes with the same
 * masks. The save and close handlers store 1 or 2 in result before disposing, leaving the outcome
 * there.
 */
package SOLVANO;

import Util.Binary;
import Util.Calendar;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerDateModel;
import javax.swing.WindowConstants;

import app.config.Messages;

import STAM.FocusPolicy;
import STAM.HelpSetter;
import STAM.AppContext;
import STAM.model.Note;
import SyriNia.HelpDialog;
import SyriNia.SelectAllOnFocusListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Every component field is created in initComponents, so none may be touched before the
 * constructor has called it.
 */
public class NoteDialog extends HelpDialog {

    /**
     * These sizes are applied by setSize after initComponents has called pack, so they replace the
     * packed size.
     */
    private static final int WIDTH = 580;
    private static final int HEIGHT = 480;
	private static final int ORIGIN_X = 0;
	private static final int ORIGIN_Y = 0;
	private NotesFrame owner;
	/**
	 * A null note means a new entry: showDialog then clears the form instead of copying values in.
	 */
	private Note note;
	/**
	 * Keeps the normal and timed radio buttons mutually exclusive.
	 */
	private ButtonGroup typeGroup;
	private JButton closeButton;
	private JButton saveButton;
	private JCheckBox deletedByAnyone;
	private JCheckBox deletedBySupervisor;
	private JCheckBox deletedByAddressee;
	private JCheckBox fridayBox;
	private JCheckBox mondayBox;
	private JCheckBox saturdayBox;
	private JCheckBox sundayBox;
	private JCheckBox thursdayBox;
	private JCheckBox recipientAll;
	private JCheckBox recipientOnDutyOperators;
	private JCheckBox recipientInstallers;
	private JCheckBox recipientSupervisor;
	private JCheckBox recipientAddressee;
	private JCheckBox tuesdayBox;
	private JCheckBox wednesdayBox;
	private JLabel recipientLabel;
	private JLabel toDateLabel;
	private JLabel deletedByLabel;
	private JLabel timeLabel;
	private JLabel fromDateLabel;
	private JLabel contentLabel;
	private JLabel typeLabel;
	private JLabel titleLabel;
	private JLabel weekdaysLabel;
	private JPanel recipientPanel;
	private JPanel contentPanel;
	private JPanel buttonPanel;
	private JPanel targetCards;
	private JPanel scheduleCards;
	private JPanel deletedPanel;
	private JPanel emptyPanel;
	private JPanel typePanel;
	private JPanel targetPanel;
	private JPanel headerPanel;
	private JPanel timePanel;
	private JPanel weekdayPanel;
	private JRadioButton normalRadio;
	private JRadioButton timedRadio;
	private JScrollPane outerScroll;
	private JScrollPane contentScroll;
	private JSpinner fromDateSpinner;
	private JSpinner toDateSpinner;
	private JSpinner timeSpinner;
	private JTextField addresseeField;
	private JTextArea contentArea;
	private JTextField titleField;

    /**
     * Order matters here. Components must exist before initDateSpinners gives the spinners models
     * and editors. Those editors must exist before setFocusPolicies asks for the spinner text
     * fields. The form is filled only in showDialog, after all setup, so no later step overwrites
     * the loaded values.
     */
    public NoteDialog(NotesFrame owner, Note note) {
        super(Messages.translateScoped("dialog_notatki", "notatki"), owner, true);

        this.owner = owner;
        this.note = note;

        initComponents();
        HelpSetter.setHelpId(this, "note.new");
        // setSize runs after pack inside initComponents, so the fixed size wins.
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(owner);
        initDateSpinners();

        setMnemonics();
        setKeyBindings();
        setFocusPolicies();

        // Filling and showing come last, so the dialog never appears with half-initialised values.
        showDialog();
    }

	private void showDialog() {
		// Filling happens before setVisible, so the user never sees the default values of an
		// existing note.
		if (note != null) setNote(note);
		else clearForm();
		
		setVisible(true);
	}

	/**
	 * Builds a new Note from the current form without changing the form. Each checkbox group
	 * becomes a sum of distinct powers of two. For example, the all and supervisor recipients give
	 * 1 + 8 = 9, and all seven weekdays give 127. setNote decodes the same bits, so any value
	 * changed here must change there too.
	 */
	public Note initHelp() {
		String title = titleField.getText();
		String content = contentArea.getText();
		// The addressee stays empty unless the addressee recipient box is checked, so text left in
		// the field is not saved otherwise.
		String addressee = new String();
		int recipients = 0;
		int deletedBy = 0;
		int scheduleType = 0;
		
		// If neither radio were selected, scheduleType would keep its initial 0; the ButtonGroup
		// and the default selection of normalRadio normally keep exactly one selected.
		if (normalRadio.isSelected()) scheduleType = 0;
		else if (timedRadio.isSelected()) scheduleType = 1;
		
		if (recipientAll.isSelected()) {
			recipients++;
		}
		if (recipientOnDutyOperators.isSelected()) {
			recipients += 2;
		}
		if (recipientInstallers.isSelected()) {
			recipients += 4;
		}
		if (recipientSupervisor.isSelected()) {
			recipients += 8;
		}
		if (recipientAddressee.isSelected()) {
			recipients += 16;
			addressee = addresseeField.getText();
		}
		if (deletedByAnyone.isSelected()) {
			deletedBy++;
		}
		if (deletedBySupervisor.isSelected()) {
			deletedBy += 2;
		}
		if (deletedByAddressee.isSelected()) {
			deletedBy += 4;
		}
		
		// Needs a current employee in AppContext when the note is built.
		String ownerId = AppContext.getCurrentEmployee().getLogin();
		String created = new Calendar().toString();
		
		// Only the hour and minute of this value are used below; the date part of the time spinner
		// is ignored.
		Calendar calendar = new Calendar(timeSpinner, true);
		
		int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
		// The time is stored as minutes since midnight, so 14:30 gives 30 + 60 * 14 = 870.
		String minutes = Long.toString(calendar.get(java.util.Calendar.MINUTE) + (60 * hour));
		
		// Dates are written with the same yyyy-MM-dd pattern the spinner editors display.
		String fromDate = new Calendar(fromDateSpinner, false).toString("yyyy-MM-dd");
		String toDate = new Calendar(toDateSpinner, false).toString("yyyy-MM-dd");
		
		int weekdays = 0;
		
		if (mondayBox.isSelected()) {
			weekdays++;
		}
		if (tuesdayBox.isSelected()) {
			weekdays += 2;
		}
		if (wednesdayBox.isSelected()) {
			weekdays += 4;
		}
		if (thursdayBox.isSelected()) {
			weekdays += 8;
		}
		if (fridayBox.isSelected()) {
			weekdays += 16;
		}
		if (saturdayBox.isSelected()) {
			weekdays += 32;
		}
		if (this.sundayBox.isSelected()) {
			weekdays += 64;
		}
		// Values are passed positionally as strings. The first is null and the second is -1 for
		// every note built here, and the order must match what the Note constructor reads.
		return new Note(new String[] { null, Integer.toString(-1), Integer.toString(scheduleType), ownerId, created, Integer.toString(recipients), Integer.toString(deletedBy), addressee, fromDate, toDate, minutes, Integer.toString(weekdays), title, content});
	}

	/**
	 * Copies a stored note into the form. The card is switched first because showTimeCard and
	 * showDeletedCard reset all three spinners. The note's own dates are written only afterwards,
	 * so they survive the switch.
	 */
	private void setNote(Note note) {
		titleField.setText(note.getBody());
		contentArea.setText(note.getExtra());
		addresseeField.setText(note.getAuthor());
		
		// A value other than 0 or 1 switches nothing, leaving the radio buttons and card as
		// initComponents set them.
		int scheduleType = note.getOwnerId();
		
		if (scheduleType == 0) {
			normalRadio.setSelected(true);
			timedRadio.setSelected(false);
			showDeletedCard();
		}
		else if (scheduleType == 1) {
			normalRadio.setSelected(false);
			timedRadio.setSelected(true);
			showTimeCard();
		}
		
		// These masks mirror the sums in initHelp: a visibility of 9 checks only the all and
		// supervisor boxes.
		Binary recipientBits = new Binary(note.getVisibility());
		
		recipientAll.setSelected(recipientBits.is(0x01));
		recipientOnDutyOperators.setSelected(recipientBits.is(0x02));
		recipientInstallers.setSelected(recipientBits.is(0x04));
		recipientSupervisor.setSelected(recipientBits.is(0x08));
		recipientAddressee.setSelected(recipientBits.is(0x10));
		
		// Deletion rights use bits 1, 2 and 4 in the same order initHelp adds them.
		Binary deletedByBits = new Binary(note.getAccessFlags());
		
		deletedByAnyone.setSelected(deletedByBits.is(0x01));
		deletedBySupervisor.setSelected(deletedByBits.is(0x02));
		deletedByAddressee.setSelected(deletedByBits.is(0x04));
		
		// This must follow the card switch above; otherwise resetDates would replace these values.
		fromDateSpinner.setValue(note.getModified().toDate());
		toDateSpinner.setValue(note.getExpires().toDate());
		timeSpinner.setValue(note.getDeadline().toDate());
		
		// Weekday bits run from 0x01 for Monday to 0x40 for Sunday, matching the order in
		// initHelp.
		Binary weekdayBits = new Binary(note.getKind());
		
		mondayBox.setSelected(weekdayBits.is(0x01));
		tuesdayBox.setSelected(weekdayBits.is(0x02));
		wednesdayBox.setSelected(weekdayBits.is(0x04));
		thursdayBox.setSelected(weekdayBits.is(0x08));
		fridayBox.setSelected(weekdayBits.is(0x10));
		saturdayBox.setSelected(weekdayBits.is(0x20));
		sundayBox.setSelected(weekdayBits.is(0x40));
	}
	
	/**
	 * Sets the defaults for a new note: no recipients, no deletion rights, every weekday checked,
	 * and all spinners at the current time. The radio buttons and cards are left as initComponents
	 * set them, so the dialog starts on the Normal and Deleted cards that CardLayout shows first.
	 */
	private void clearForm() {
		titleField.setText("");
		contentArea.setText("");
		addresseeField.setText("");
		recipientAll.setSelected(false);
		recipientOnDutyOperators.setSelected(false);
		recipientInstallers.setSelected(false);
		recipientSupervisor.setSelected(false);
		recipientAddressee.setSelected(false);
		deletedByAnyone.setSelected(false);
		deletedBySupervisor.setSelected(false);
		deletedByAddressee.setSelected(false);
		mondayBox.setSelected(true);
		tuesdayBox.setSelected(true);
		wednesdayBox.setSelected(true);
		thursdayBox.setSelected(true);
		fridayBox.setSelected(true);
		saturdayBox.setSelected(true);
		sundayBox.setSelected(true);
		
		// One Calendar feeds all three spinners, so they start at the same instant.
		Calendar calendar = new Calendar();
		
		timeSpinner.setValue(calendar.toDate());
		fromDateSpinner.setValue(calendar.toDate());
		toDateSpinner.setValue(calendar.toDate());
	}
	
	/**
	 * Sets all three spinners to one value: the current time when the time card is shown, or a
	 * Calendar built from 0L otherwise. Because every card switch calls this, dates the user
	 * entered are discarded whenever the type changes.
	 */
	private void resetDates(boolean isTimeShowed) {
		Calendar temp;
		
		if (!isTimeShowed) {
			temp = new Calendar(0L);
		}
		else {
			temp = new Calendar();
		}
		
		timeSpinner.setValue(temp.toDate());
		fromDateSpinner.setValue(temp.toDate());
		toDateSpinner.setValue(temp.toDate());
	}

	/**
	 * Replaces the default spinner models with date models that start at one shared current
	 * instant. It installs editors that display only HH:mm, or only yyyy-MM-dd, while the model
	 * still holds a full date and time.
	 */
	private void initDateSpinners() {
		final Calendar cal = new Calendar();
        // create time spinner
		final SpinnerDateModel timeModel = new SpinnerDateModel();
		timeModel.setValue(cal.toDate());
		this.timeSpinner.setModel(timeModel);
		final JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner,"HH:mm");
		this.timeSpinner.setEditor(timeEditor);

		// Each editor's text field gets a SelectAllOnFocusListener; setFocusPolicies later puts
		// these same text fields into the tab order.
		final JTextField xfield = timeEditor.getTextField();
		xfield.addFocusListener(new SelectAllOnFocusListener(xfield));
        // create models and set date spinners
		SpinnerDateModel model1 = new SpinnerDateModel();
		SpinnerDateModel model2 = new SpinnerDateModel();
		model1.setValue(cal.toDate());
		model2.setValue(cal.toDate());

		// Each date spinner needs its own model, because a shared model would make the from and to
		// dates move together.
		this.fromDateSpinner.setModel(model1);
		final JSpinner.DateEditor editor1 =
				new JSpinner.DateEditor(this.fromDateSpinner,"yyyy-MM-dd");
		this.fromDateSpinner.setEditor(editor1);

		final JTextField dfield1 = editor1.getTextField();
		dfield1.addFocusListener(new SelectAllOnFocusListener(dfield1));

		this.toDateSpinner.setModel(model2);
		final JSpinner.DateEditor editor2 =
				new JSpinner.DateEditor(this.toDateSpinner,"yyyy-MM-dd");
		this.toDateSpinner.setEditor(editor2);

		final JTextField dfield2 = editor2.getTextField();
		dfield2.addFocusListener(new SelectAllOnFocusListener(dfield2));
	}
	
	/**
	 * Alt+A saves and Alt+Z closes, in addition to the Enter and Escape bindings set up in
	 * setKeyBindings.
	 */
	private void setMnemonics() {
		saveButton.setMnemonic(KeyEvent.VK_A);
		closeButton.setMnemonic(KeyEvent.VK_Z);
	}
	
	/**
	 * Enter presses saveButton because it is the root pane's default button. Escape is registered
	 * in closeButton's WHEN_IN_FOCUSED_WINDOW map, so it fires from any focused component in the
	 * dialog. The true flag makes it fire on key release.
	 */
	private void setKeyBindings() {
		getRootPane().setDefaultButton(saveButton);
		final Action cancelAction = new NoteEditorEscapeAction(this);
        
        closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancelAction");
        closeButton.getActionMap().put("cancelAction", cancelAction);
	}
	
	/**
	 * Builds a nested tab order. The dialog cycles through the header, the card area and the
	 * buttons. Each of these containers is its own focus cycle root with its own FocusPolicy that
	 * lists its children in order. Containers are made non-focusable so that focus passes through
	 * them to their children.
	 */
	private void setFocusPolicies() {
		FocusPolicy headerPanelPolicy, typePanelPolicy, timePanelPolicy, weekdayPanelPolicy, targetPanelPolicy, buttonPanelPolicy, dialogPolicy;
		
		dialogPolicy = new FocusPolicy();
		dialogPolicy.setDefaultFocusComponent(titleField);
		dialogPolicy.addComponent(headerPanel);
		dialogPolicy.addComponent(targetCards);
		dialogPolicy.addComponent(buttonPanel);
		
		this.setFocusTraversalPolicyProvider(true);
		this.setFocusTraversalPolicy(dialogPolicy);
		
		// 1 = titleField + 2 = contentArea + 3 = typePanel 
		headerPanelPolicy = new FocusPolicy();
		headerPanelPolicy.addComponent(titleField);
		headerPanelPolicy.addComponent(contentArea);
		headerPanelPolicy.addComponent(typePanel);
		
		headerPanel.setFocusable(false);
		headerPanel.setFocusCycleRoot(true);
		headerPanel.setFocusTraversalPolicyProvider(true);
		headerPanel.setFocusTraversalPolicy(headerPanelPolicy);
		
		typePanelPolicy = new FocusPolicy();
		typePanelPolicy.addComponent(normalRadio);
		typePanelPolicy.addComponent(timedRadio);
		
		typePanel.setFocusable(false);
		typePanel.setFocusCycleRoot(true);
		typePanel.setFocusTraversalPolicyProvider(true);
		typePanel.setFocusTraversalPolicy(typePanelPolicy);
		
		// timing card: 4 = Normal + 5 = Time
		targetPanelPolicy = new FocusPolicy();
		// The time panel is listed beside targetPanel even though it sits inside scheduleCards
		// within targetPanel.
		targetPanelPolicy.addComponent(targetPanel);
		targetPanelPolicy.addComponent(timePanel);
		
		targetCards.setFocusable(false);
		targetCards.getFocusCycleRootAncestor();
		targetCards.setFocusCycleRoot(true);
		targetCards.setFocusTraversalPolicyProvider(true);
		targetCards.setFocusTraversalPolicy(targetPanelPolicy);
		
		// 6 = recipientAll + 7 = recipientOnDutyOperators + 8 = recipientInstallers +
		// + 9 = recipientSupervisor + 10 = recipientAddressee + 11 = deletedByAnyone +
		// + 12 = deletedBySupervisor + 13 = deletedByAddressee + 14 = addresseeField
		FocusPolicy targetPanelPolicy2 = new FocusPolicy();
		targetPanelPolicy2.addComponent(recipientAll);
		targetPanelPolicy2.addComponent(recipientOnDutyOperators);
		targetPanelPolicy2.addComponent(recipientInstallers);
		targetPanelPolicy2.addComponent(recipientSupervisor);
		targetPanelPolicy2.addComponent(recipientAddressee);
		targetPanelPolicy2.addComponent(deletedByAnyone);
		targetPanelPolicy2.addComponent(deletedBySupervisor);
		targetPanelPolicy2.addComponent(deletedByAddressee);
		targetPanelPolicy2.addComponent(addresseeField);
		
		targetPanel.setFocusable(false);
		targetPanel.setFocusCycleRoot(true);
		targetPanel.setFocusTraversalPolicyProvider(true);
		targetPanel.setFocusTraversalPolicy(targetPanelPolicy2);
		
		// if "Na czas"
		// 15 = timeSpinner + 16 = fromDateSpinner + 17 = toDateSpinner +
		// + 18 = weekdayPanel
		timePanelPolicy = new FocusPolicy();
		// The spinners are reached through their editor text fields, which exist only after
		// initDateSpinners has installed the editors.
		timePanelPolicy.addComponent(SelectAllOnFocusListener.getSpinnerTextField(timeSpinner));
		timePanelPolicy.addComponent(SelectAllOnFocusListener.getSpinnerTextField(fromDateSpinner));
		timePanelPolicy.addComponent(SelectAllOnFocusListener.getSpinnerTextField(toDateSpinner));
		timePanelPolicy.addComponent(weekdayPanel);
		
		timePanel.setFocusable(false);
		timePanel.setFocusCycleRoot(true);
		timePanel.setFocusTraversalPolicyProvider(true);
		timePanel.setFocusTraversalPolicy(timePanelPolicy);
		
		weekdayPanelPolicy = new FocusPolicy();
		weekdayPanelPolicy.addComponent(mondayBox);
		weekdayPanelPolicy.addComponent(tuesdayBox);
		weekdayPanelPolicy.addComponent(wednesdayBox);
		weekdayPanelPolicy.addComponent(thursdayBox);
		weekdayPanelPolicy.addComponent(fridayBox);
		weekdayPanelPolicy.addComponent(saturdayBox);
		weekdayPanelPolicy.addComponent(sundayBox);
		
		weekdayPanel.setFocusable(false);
		weekdayPanel.setFocusCycleRoot(true);
		weekdayPanel.setFocusTraversalPolicyProvider(true);
		weekdayPanel.setFocusTraversalPolicy(weekdayPanelPolicy);
		
		// 19 = saveButton + 20 = closeButton
		buttonPanelPolicy = new FocusPolicy();
		buttonPanelPolicy.addComponent(saveButton);
		buttonPanelPolicy.addComponent(closeButton);
		
		buttonPanel.setFocusable(false);
		buttonPanel.setFocusCycleRoot(true);
		buttonPanel.setFocusTraversalPolicyProvider(true);
		buttonPanel.setFocusTraversalPolicy(buttonPanelPolicy);
	}
	
	/**
	 * Card names must match the constraints used in initComponents: Normal for targetPanel on
	 * targetCards, and Time or Deleted on scheduleCards. resetDates(true) then puts every spinner
	 * at the current time.
	 */
	private void showTimeCard() {
		((CardLayout) targetCards.getLayout()).show(targetCards, "Normal");
		((CardLayout) scheduleCards.getLayout()).show(scheduleCards, "Time");
		typeLabel.setVisible(true);
		titleLabel.setVisible(true);
		titleField.setVisible(true);
		resetDates(true);
	}
	
	/**
	 * Mirrors showTimeCard with the Deleted card shown, and resets the spinners with
	 * resetDates(false).
	 */
	private void showDeletedCard() {
		((CardLayout) targetCards.getLayout()).show(targetCards, "Normal");
		((CardLayout) scheduleCards.getLayout()).show(scheduleCards, "Deleted");
		typeLabel.setVisible(true);
		titleLabel.setVisible(true);
		titleField.setVisible(true);
		resetDates(false);
	}

    /**
     * Creates every component, takes all texts from resources/Bundle, and stacks three areas in
     * contentPanel: the header with title, content and type, the card area, and the button row.
     * contentPanel sits inside outerScroll, so a dialog smaller than the 445x410 preferred size
     * scrolls instead of clipping.
     */
    private void initComponents()// GEN-BEGIN:initComponents
    {
        typeGroup = new ButtonGroup();
        outerScroll = new JScrollPane();
        contentPanel = new JPanel();
        headerPanel = new JPanel();
        titleLabel = new JLabel();
        titleField = new JTextField();
        contentLabel = new JLabel();
        typeLabel = new JLabel();
        contentScroll = new JScrollPane();
        contentArea = new JTextArea();
        typePanel = new JPanel();
        normalRadio = new JRadioButton();
        timedRadio = new JRadioButton();
        targetCards = new JPanel();
        targetPanel = new JPanel();
        recipientPanel = new JPanel();
        recipientLabel = new JLabel();
        recipientAll = new JCheckBox();
        recipientOnDutyOperators = new JCheckBox();
        recipientInstallers = new JCheckBox();
        recipientSupervisor = new JCheckBox();
        recipientAddressee = new JCheckBox();
        scheduleCards = new JPanel();
        deletedPanel = new JPanel();
        deletedByLabel = new JLabel();
        deletedByAnyone = new JCheckBox();
        deletedBySupervisor = new JCheckBox();
        deletedByAddressee = new JCheckBox();
        timePanel = new JPanel();
        timeLabel = new JLabel();
        timeSpinner = new JSpinner();
        fromDateLabel = new JLabel();
        fromDateSpinner = new JSpinner();
        toDateLabel = new JLabel();
        toDateSpinner = new JSpinner();
        weekdaysLabel = new JLabel();
        weekdayPanel = new JPanel();
        mondayBox = new JCheckBox();
        tuesdayBox = new JCheckBox();
        wednesdayBox = new JCheckBox();
        thursdayBox = new JCheckBox();
        fridayBox = new JCheckBox();
        saturdayBox = new JCheckBox();
        sundayBox = new JCheckBox();
        addresseeField = new JTextField();
        emptyPanel = new JPanel();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        closeButton = new JButton();

        // Closing through the window frame disposes the dialog without setting result, unlike
        // onSave and onClose.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(Messages.translateScoped("dialog_notatki", "notatki"));
        contentPanel.setPreferredSize(new Dimension(445, 410));
        headerPanel.setBorder(BorderFactory.createTitledBorder(""));
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle");
        titleLabel.setText(bundle.getString("Tytul"));

        contentLabel.setText(bundle.getString("Tresc"));

        typeLabel.setText(bundle.getString("Typ"));

        contentArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        contentArea.setLineWrap(true);
        contentArea.setWrapStyleWord(true);
        contentScroll.setViewportView(contentArea);

        typePanel.setOpaque(false);
        typeGroup.add(normalRadio);
        // Normal is the starting type, matching the Deleted card that CardLayout shows first.
        normalRadio.setSelected(true);
        normalRadio.setText(bundle.getString("Normalna"));
        normalRadio.addActionListener(new PanelActionListenerA(this));

        typePanel.add(normalRadio);

        typeGroup.add(timedRadio);
        timedRadio.setText(bundle.getString("Na_czas"));
        timedRadio.addActionListener(new PanelActionListenerB(this));

        typePanel.add(timedRadio);

        // The labels share a 60 px column, and the title field, content area and type panel share
        // the remaining width. Vertically, only the content area stretches.
        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(contentLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .add(titleLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .add(typeLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(headerPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(typePanel, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                    .add(titleField, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, contentScroll)
                ).addContainerGap()
            )
        );
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(titleLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(titleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    
                    .add(11, 11, 11)
                .add(headerPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(headerPanelLayout.createSequentialGroup()
                	.add(contentLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED, 70, Short.MAX_VALUE)
                    .add(typeLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .add(GroupLayout.TRAILING, headerPanelLayout.createSequentialGroup()
                	.add(contentScroll, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(typePanel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                )
            )
        );
        // CardLayout shows only one of the two panels added below at a time.
        targetCards.setMinimumSize(new Dimension(410, 180));
        targetCards.setName("PanelCard");
        targetCards.setLayout(new CardLayout());

        targetPanel.setBorder(BorderFactory.createTitledBorder(""));
        targetPanel.setLayout(new AbsoluteLayout());

        // Six rows hold the label and the five recipient boxes; their order matches bits 1 to 16
        // in initHelp.
        recipientPanel.setLayout(new GridLayout(6, 0));

        recipientLabel.setText(bundle.getString("Dla"));
        recipientPanel.add(recipientLabel);

        recipientAll.setText(bundle.getString("Wszystkich"));
        recipientPanel.add(recipientAll);

        recipientOnDutyOperators.setText(bundle.getString("Dyzurujacych_operatorow"));
        recipientPanel.add(recipientOnDutyOperators);

        recipientInstallers.setText(bundle.getString("Instalatorow"));
        recipientPanel.add(recipientInstallers);

        recipientSupervisor.setText(bundle.getString("Nadzorcy"));
        recipientPanel.add(recipientSupervisor);

        recipientAddressee.setText(bundle.getString("Adresata"));
        recipientAddressee.addItemListener(new PanelItemListener(this));

        recipientPanel.add(recipientAddressee);

        // AbsoluteLayout places each child at fixed pixel coordinates inside targetPanel.
        targetPanel.add(recipientPanel, new AbsoluteConstraints(10, 10, 150, 150));

        scheduleCards.setLayout(new CardLayout());

        deletedPanel.setBorder(BorderFactory.createTitledBorder(""));
        deletedPanel.setName("Deleted");
        // Four rows hold the label and the three deletion-right boxes.
        deletedPanel.setLayout(new GridLayout(4, 0));

        deletedByLabel.setText(bundle.getString("Kasowalna_przez"));
        deletedPanel.add(deletedByLabel);

        deletedByAnyone.setText(bundle.getString("Kazdego"));
        deletedPanel.add(deletedByAnyone);

        deletedBySupervisor.setText(bundle.getString("Nadzorce"));
        deletedPanel.add(deletedBySupervisor);

        deletedByAddressee.setText(bundle.getString("Adresata"));
        // This box and addresseeField start disabled and are enabled by onAddresseeToggled only
        // while the addressee recipient is checked.
        deletedByAddressee.setEnabled(false);
        deletedPanel.add(deletedByAddressee);

        scheduleCards.add(deletedPanel, "Deleted");

        timePanel.setBorder(BorderFactory.createTitledBorder(""));
        timePanel.setLayout(new AbsoluteLayout());

        timeLabel.setText(bundle.getString("Na_czas"));
        // A width of -1 in AbsoluteConstraints lets the label use its preferred width.
        timePanel.add(timeLabel, new AbsoluteConstraints(10, 30, -1, 20));

        timePanel.add(timeSpinner, new AbsoluteConstraints(90, 30, 100, 20));

        fromDateLabel.setText(bundle.getString("Od_daty"));
        timePanel.add(fromDateLabel, new AbsoluteConstraints(10, 60, -1, 20));

        timePanel.add(fromDateSpinner, new AbsoluteConstraints(90, 60, 100, 20));

        toDateLabel.setText(bundle.getString("Do_daty"));
        timePanel.add(toDateLabel, new AbsoluteConstraints(10, 90, -1, 20));

        timePanel.add(toDateSpinner, new AbsoluteConstraints(90, 90, 100, 20));

        weekdaysLabel.setText(bundle.getString("W_dni_tygodnia"));
        timePanel.add(weekdaysLabel, new AbsoluteConstraints(220, 10, -1, 20));

        // Seven rows hold one box per weekday, Monday first, matching bits 0x01 to 0x40.
        weekdayPanel.setLayout(new GridLayout(7, 0));

        // Every weekday starts checked, as clearForm also sets.
        mondayBox.setSelected(true);
        mondayBox.setText(bundle.getString("Poniedzialek"));
        weekdayPanel.add(mondayBox);

        tuesdayBox.setSelected(true);
        tuesdayBox.setText(bundle.getString("Wtorek"));
        weekdayPanel.add(tuesdayBox);

        wednesdayBox.setSelected(true);
        wednesdayBox.setText(bundle.getString("Sroda"));
        weekdayPanel.add(wednesdayBox);

        thursdayBox.setSelected(true);
        thursdayBox.setText(bundle.getString("Czwartek"));
        weekdayPanel.add(thursdayBox);

        fridayBox.setSelected(true);
        fridayBox.setText(bundle.getString("Piatek"));
        weekdayPanel.add(fridayBox);

        saturdayBox.setSelected(true);
        saturdayBox.setText(bundle.getString("Sobota"));
        weekdayPanel.add(saturdayBox);

        sundayBox.setSelected(true);
        sundayBox.setText(bundle.getString("Niedziela"));
        weekdayPanel.add(sundayBox);

        timePanel.add(weekdayPanel, new AbsoluteConstraints(210, 30, 130, 100));

        scheduleCards.add(timePanel, "Time");

        targetPanel.add(scheduleCards, new AbsoluteConstraints(170, 10, 350, 140));

        addresseeField.setEnabled(false);
        targetPanel.add(addresseeField, new AbsoluteConstraints(30, 160, 200, -1));

        // targetPanel holds the recipients, the schedule cards and the addressee field. The Empty
        // card is never shown by this class's code.
        targetCards.add(targetPanel, "Normal");

        targetCards.add(emptyPanel, "Empty");

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        saveButton.setText(bundle.getString("Zapisz"));
        saveButton.setName("ButtonSave");
        saveButton.addActionListener(new PanelActionListenerD(this));

        buttonPanel.add(saveButton);

        closeButton.setText(bundle.getString("Zamknij"));
        closeButton.setName("ButtonClose");
        closeButton.addActionListener(new PanelActionListenerE(this));

        buttonPanel.add(closeButton);

        // Horizontally, the button row is pushed right by a gap of at least 355 px, while the
        // header and cards are indented 34 px.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(contentPanelLayout.createSequentialGroup()
                .add(contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, contentPanelLayout.createSequentialGroup()
                        .addContainerGap(355, Short.MAX_VALUE)
                        .add(buttonPanel, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
                    .add(contentPanelLayout.createSequentialGroup()
                        .add(34, 34, 34)
                        .add(contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(targetCards, GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE)
                           )))
                .addContainerGap()
            )
        );
        // Vertically, the header takes the spare height, the cards keep a fixed 189 px, and the
        // buttons keep their preferred height.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(targetCards, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        outerScroll.setViewportView(contentPanel);

        getContentPane().add(outerScroll, BorderLayout.CENTER);

        pack();
    }// GEN-END:initComponents

    /**
     * While the addressee recipient is checked, addresseeField and the addressee deletion box are
     * enabled; unchecking disables both again.
     */
    final void onAddresseeToggled(ItemEvent evt)// GEN-FIRST:onAddresseeToggled
    {// GEN-HEADEREND:onAddresseeToggled
    	boolean flag = evt.getStateChange() == ItemEvent.SELECTED;
    	deletedByAddressee.setSelected(!flag);
    	addresseeField.setEnabled(flag);
    	deletedByAddressee.setEnabled(flag);
    }// GEN-LAST:onAddresseeToggled

    final void onSave(ActionEvent evt)// GEN-FIRST:onSave
    {// GEN-HEADEREND:onSave
    	// 1 marks save. onClose and NoteEditorEscapeAction set 2.
    	result = 1;
    	dispose();
    }// GEN-LAST:onSave

    /**
     * Choosing the timed type shows the time card, which also resets every spinner to the current
     * time.
     */
    final void onTimedSelected(ActionEvent evt)// GEN-FIRST:onTimedSelected
    {// GEN-HEADEREND:onTimedSelected
    	showTimeCard();
    }// GEN-LAST:onTimedSelected
    
    /**
     * Choosing the normal type shows the deletion card and resets the spinners to the 0L Calendar
     * value.
     */
    final void onNormalSelected(ActionEvent evt)// GEN-FIRST:onNormalSelected
    {// GEN-HEADEREND:onNormalSelected
    	showDeletedCard();
    }// GEN-LAST:onNormalSelected
    
    final void onClose(ActionEvent evt)// GEN-FIRST:onClose
    {// GEN-HEADEREND:onClose
    	// Unlike onSave, this marks the dialog as closed without saving.
    	result = 2;
    	dispose();
    }// GEN-END:onClose


}
