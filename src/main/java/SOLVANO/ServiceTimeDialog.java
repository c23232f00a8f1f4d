/*
 * Lets the user set when a subscriber's service ends, through a modal dialog with a time field, a
 * combo of intervals and an optional comment. The constructor looks up any existing
 * ScheduledAction for the subscriber through TaskDao, then refreshFields prefills the fields and
 * shows the dialog, so the constructor returns only after Apply, Cancel or the window close ends
 * it. getResult then reports APPROVE or CANCEL, and submit parses the time into the action and
 * hands it, the subscriber and the comment to SubscriptionToggler. While the dialog is open, the
 * key and interval handlers re-check the time field to decide whether Apply is enabled.
 */
package SOLVANO;

import app.db.TaskDao;
import STAM.ComboItem;
import STAM.HelpSetter;
import STAM.model.ScheduledAction;
import STAM.model.Subscriber;
import Util.Calendar;
import Util.MaskFormatter;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ServiceTimeDialog extends JDialog {

    /**
     * Values held in result and returned by getResult.
     */
    public static final int CANCEL = 1;
    public static final int APPROVE = 2;
    /**
     * Starts as CANCEL; only onApply changes it, to APPROVE.
     */
    private int result = CANCEL;

    /**
     * Subscriber whose id becomes the scheduled action's command in fillService.
     */
    private Subscriber subscriber;
    /**
     * May be null when no action exists for the subscriber; fillService then creates one.
     */
    private ScheduledAction service;
    private JButton applyButton;
    private JButton cancelButton;
    private JComboBox intervalCombo;
    private JFormattedTextField timeField;
    private JLabel commentLabel;
    private JLabel timeLabel;
    private JTextField commentField;

    public ServiceTimeDialog(Frame rodzic, Subscriber sub) {
        // true makes the dialog modal, so setVisible(true) in refreshFields blocks until the
        // dialog is hidden or disposed.
        super(rodzic, true);

        setTitle(STAM.Messages.getBundle().getString("Serwis"));
        subscriber = sub;
        initComponents();

        setLocationRelativeTo(rodzic);

        // Installed only after initComponents has created timeField.
        MaskFormatter formatRuchu = MaskFormatter.create("####-##-## ##:##:##", ' ');
        formatRuchu.install(timeField);

        // Enter in any field triggers Apply whenever Apply is enabled.
        getRootPane().setDefaultButton(applyButton);

        // Must be set before refreshFields, which branches on it, and before any key handler
        // compares against its schedule.
        service = new TaskDao().findByValue(sub);

        // Ids are milliseconds: 60000 is one minute, so 3 h is 60000*60*3 = 10,800,000 and 24 h is
        // 86,400,000, still inside int range.
        ComboItem[] initInterval = {
                new ComboItem(60000 * 10, "10 min"),
                new ComboItem(60000 * 60, "1 h"),
                new ComboItem(60000 * 60 * 3, "3 h"),
                new ComboItem(60000 * 60 * 8, "8 h"),
                new ComboItem(60000 * 60 * 12, "12 h"),
                new ComboItem(60000 * 60 * 24, "24 h")};

        // The first addItem into an empty combo selects that item automatically, firing
        // onIntervalChanged with 10 min; refreshFields then replaces that time and selection.
        for (int i = 0; i < initInterval.length; i++) {
            intervalCombo.addItem(initInterval[i]);
        }

        HelpSetter.setHelpId(this, "table.service");

        // Last step, because this call shows the dialog and blocks; everything above must be ready
        // first.
        refreshFields();
    }

    private void refreshFields() {
        // With a stored action, index -1 clears the combo (its DESELECTED event is ignored), the
        // stored time is shown and Apply stays off until the time differs.
        if (service != null) {
            intervalCombo.setSelectedIndex(-1);
            timeField.setText(service.getSchedule().toString());
            setApplyEnabled(false);
        } else {
            // Index 2 is the 3 h item; its SELECTED event sets the time 10,800,000 ms ahead and
            // enables Apply.
            intervalCombo.setSelectedIndex(2);
        }
        
        // The comment always starts empty, even when an action already exists.
        commentField.setText("");
        // Blocks here until onApply or onClose hides the dialog.
        setVisible(true);
    }

    /**
     * Reuses the looked-up action if there is one, otherwise creates it, so service is never null
     * after this.
     */
    private void fillService() {
        if (service == null) {
            service = new ScheduledAction();
        }

        service.setSchedule(new Calendar(timeField.getText()));
        service.setName("endServiceSubscriber");
        // The command is the subscriber id as a decimal string; for example id 42 gives "42".
        service.setCommand(Integer.toString(subscriber.getAbonentId()));
    }

    /**
     * Fills the action first so SubscriptionToggler receives the time currently in the field.
     */
    public void submit() {
        fillService();

        SubscriptionToggler st = new SubscriptionToggler(service, subscriber, commentField.getText());
        st.applyState(true);
    }

    private void setApplyEnabled(boolean what) {
        applyButton.setEnabled(what);
    } 

    /**
     * Meaningful once the constructor has returned, since the dialog is shown and closed inside
     * it.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    private void initComponents() {
        timeLabel = new JLabel();
        timeField = new JFormattedTextField();
        applyButton = new JButton();
        cancelButton = new JButton();
        commentLabel = new JLabel();
        commentField = new JTextField();
        intervalCombo = new JComboBox();

        // A title-bar close disposes the dialog without touching result, which stays CANCEL.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ResourceBundle strings = ResourceBundle.getBundle("resources/Bundle");

        timeLabel.setText(strings.getString("Czas_serwisu"));

        timeField.addKeyListener(new TimeKeyListener(this));

        applyButton.setText(strings.getString("Zastosuj"));
        applyButton.addActionListener(new ServiceTimeApplyListener(this));

        cancelButton.setText(strings.getString("Anuluj"));
        cancelButton.addActionListener(new CancelActionListener(this));

        commentLabel.setText(strings.getString("Komentarz"));

        commentField.addKeyListener(new CommentKeyListener(this));

        // Registered here, before the constructor adds items, so the automatic first selection
        // already reaches onIntervalChanged.
        intervalCombo.addItemListener(new IntervalItemListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(applyButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(timeLabel)
                            .addComponent(commentLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(commentField, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(intervalCombo, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(timeField, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(intervalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(commentLabel)
                    .addComponent(commentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(applyButton))
                .addContainerGap())
        );

        pack();
    }

    void onApply(ActionEvent evt) {
        // Set before hiding, since hiding ends the modal wait in refreshFields and the caller may
        // read getResult right after.
        result = APPROVE;
        setVisible(false);
    }

    void onClose(ActionEvent evt) {
        // Hides without changing result, so it stays CANCEL unless setResult was called.
        setVisible(false);
    }

    /**
     * Apply is enabled when there is no stored action or the typed time differs in milliseconds
     * from the stored one; typing back the stored time disables it again, and text Calendar
     * rejects disables it.
     */
    void onTimeKeyReleased(KeyEvent keyevent) {
        try {
            Calendar newCal = new Calendar(timeField.getText());
            setApplyEnabled(service == null || newCal.getTimeInMillis() != service.getSchedule().getTimeInMillis());
        } catch (NumberFormatException e) {
            setApplyEnabled(false);
        }
    }

    void onIntervalChanged(ItemEvent e) {
        // A change of selection fires DESELECTED for the old item and then SELECTED for the new
        // one; only SELECTED acts here.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            ComboItem selectedInterval = (ComboItem) e.getItem();
            Calendar currentCal = new Calendar();
            // Adds the item's id to a default-constructed Calendar's time; for "1 h" that is
            // 3,600,000 ms more.
            Calendar moved = new Calendar(currentCal.getTimeInMillis() + selectedInterval.getId());

            timeField.setText(moved.toString());
            // Enabled without re-parsing the text that was just written.
            setApplyEnabled(true);
        }
    }

    /**
     * Any keystroke enables Apply, even one that leaves the comment unchanged, while the time
     * field holds text that Calendar accepts.
     */
    void onCommentKeyReleased(KeyEvent keyevent) {
        try {
            new Calendar(timeField.getText());
            setApplyEnabled(true);
        } catch (NumberFormatException e) {
            // submit parses the time with no catch, so Apply stays off.
            setApplyEnabled(false);
        }
    }
}
