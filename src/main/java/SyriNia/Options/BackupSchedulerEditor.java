/*
 * Swing panel that edits the backup schedule. The schedule is either one daily time or a separate
 * time for each weekday from Monday to Sunday, each slot switched on by a checkbox. start2()
 * decodes a YAML Config from the "Backup_config" property into the widgets and shows the last run.
 * accept() reads the widgets back into a fresh Config, stores it, replaces the "runBackup" task
 * with one set to the next computed run, and shows that time in a dialog. Checking the daily box
 * disables the per-day controls, and updateDailyEnabled() keeps each time field's enabled state in
 * line with its checkbox.
 */
package SyriNia.Options;

import Util.Calendar;
import Util.DateVerifier;

import app.db.CachedPropertyDao;
import app.db.PropertyDao;
import app.db.TaskDao;

import Java.settings.EditorPlugin;

import STAM.HelpSetter;
import STAM.Placeholder;
import STAM.model.ConfigKeys;
import STAM.model.ScheduledAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.MaskFormatter;

/**
 * Serves as an EditorPlugin; getComponent() hands out the panel itself.
 */
public class BackupSchedulerEditor extends javax.swing.JPanel implements EditorPlugin {

    /**
     * Selected means one time for every day, and the seven day checkboxes are then disabled.
     */
    private JCheckBox dailyCheckBox;
    private JCheckBox mondayCheckBox;
    private JCheckBox tuesdayCheckBox;
    private JCheckBox wednesdayCheckBox;
    private JCheckBox thursdayCheckBox;
    private JCheckBox fridayCheckBox;
    private JCheckBox saturdayCheckBox;
    private JCheckBox sundayCheckBox;
    /**
     * Every time field holds "HH:mm" text under a "##:##" mask. The text goes into Config.time
     * unchanged and is parsed by character position in computeNextRun().
     */
    private JFormattedTextField dailyTimeField;
    private JFormattedTextField mondayTimeField;
    private JFormattedTextField tuesdayTimeField;
    private JFormattedTextField wednesdayTimeField;
    private JFormattedTextField thursdayTimeField;
    private JFormattedTextField fridayTimeField;
    private JFormattedTextField saturdayTimeField;
    private JFormattedTextField sundayTimeField;
    private JLabel lastRunLabel;
    private JLabel lastRunValue;
    private JLabel nextRunLabel;
    /**
     * Left package-private, unlike the other widgets, so other classes in this package can reach
     * it; nothing in this class sets it after initComponents().
     */
    JLabel nextRunValue;
    /**
     * Holds the seven day checkboxes and their time fields. The constructor wires listeners by
     * walking this panel's children, so a day control placed anywhere else would get none of them.
     */
    private JPanel dayPanel;

    /**
     * initComponents() must run first, because the wiring below walks dayPanel's children and they
     * have to exist already.
     */
    public BackupSchedulerEditor() {
        this.initComponents();
        HelpSetter.setHelpId(this, "config.server.settings.backup.scheduler");

        BackupEditorItemListener checkBoxListener = new BackupEditorItemListener(this);
        BackupEditorKeyListener textListener = new BackupEditorKeyListener(this);

        try {
            // The mask accepts only digits at the four # positions, and unfilled positions show as
            // '0'. This keeps the text in the five-character shape that computeNextRun() parses.
            MaskFormatter formatter = new MaskFormatter("##:##");
            formatter.setPlaceholderCharacter('0');
            formatter.install(dailyTimeField);

        } catch (ParseException ex) {
            // On a ParseException the field is left without a mask and the error is only logged.
            Logger.getLogger(BackupSchedulerEditor.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Each day checkbox gets the shared item listener in addition to its own per-day listener
        // from initComponents(). Each day time field gets the shared key listener, its own mask
        // and an "HH:mm" verifier. Other children are skipped.
        for (int i = 0; i < dayPanel.getComponentCount(); i++) {
            Component c = dayPanel.getComponent(i);
            if (c instanceof JCheckBox) {
                ((JCheckBox) c).addItemListener(checkBoxListener);
                continue;
            }
            if (c instanceof JFormattedTextField) {
                JFormattedTextField tf = (JFormattedTextField) c;
                tf.addKeyListener(textListener);
                try {
                    MaskFormatter formatter = new MaskFormatter("##:##");
                    formatter.setPlaceholderCharacter('0');
                    formatter.install(tf);

                } catch (ParseException ex) {
                    Logger.getLogger(BackupSchedulerEditor.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Swing consults an input verifier when focus is about to leave the field.
                tf.setInputVerifier(new DateVerifier("HH:mm"));
            }
        }
        // dailyTimeField sits outside dayPanel, so the loop misses it. It gets the shared key
        // listener here and carries only the mask installed above.
        dailyTimeField.addKeyListener(textListener);
    }

    /**
     * The old value is null, so PropertyChangeSupport never treats the event as a no-op, and
     * listeners hear every call, even repeated calls with true.
     */
    void fireValidChanged(boolean newValid) {
        firePropertyChange("valid", null, newValid);
    }

    /**
     * Creates every widget, takes labels from the "resources/Bundle" resource bundle and builds
     * two GroupLayouts. The starting state is daily mode at 00:00 with all per-day controls
     * disabled, which is the state updateDailyEnabled() would produce for a checked daily box.
     */
    private void initComponents() {
        this.dailyCheckBox = new JCheckBox();
        this.dailyTimeField = new JFormattedTextField();
        this.dayPanel = new JPanel();
        this.mondayCheckBox = new JCheckBox();
        this.mondayTimeField = new JFormattedTextField();
        this.tuesdayCheckBox = new JCheckBox();
        this.tuesdayTimeField = new JFormattedTextField();
        this.wednesdayCheckBox = new JCheckBox();
        this.wednesdayTimeField = new JFormattedTextField();
        this.thursdayCheckBox = new JCheckBox();
        this.thursdayTimeField = new JFormattedTextField();

        this.fridayCheckBox = new JCheckBox();
        this.fridayTimeField = new JFormattedTextField();
        this.saturdayCheckBox = new JCheckBox();
        this.saturdayTimeField = new JFormattedTextField();
        this.sundayCheckBox = new JCheckBox();
        this.sundayTimeField = new JFormattedTextField();
        this.lastRunLabel = new JLabel();
        this.lastRunValue = new JLabel();
        this.nextRunLabel = new JLabel();
        this.nextRunValue = new JLabel();

        // The box is selected before its item listener is attached, so this initial state fires no
        // listener.
        this.dailyCheckBox.setSelected(true);
        ResourceBundle localeBundle = ResourceBundle.getBundle("resources/Bundle");
        this.dailyCheckBox.setText(localeBundle.getString("Codziennie"));
        this.dailyCheckBox.addItemListener(new BackupEditorSecondItemListener(this));

        this.dailyTimeField.setText("00:00");
        this.dailyTimeField.setPreferredSize(new Dimension(35, 20));

        // The title is empty; the border only frames the day group.
        this.dayPanel.setBorder(BorderFactory.createTitledBorder(""));

        this.mondayCheckBox.setText(localeBundle.getString("Poniedzialek"));
        this.mondayCheckBox.setEnabled(false);
        this.mondayCheckBox.addItemListener(new BackupEditorThirdItemListener(this));

        this.mondayTimeField.setText("00:00");
        this.mondayTimeField.setEnabled(false);
        this.mondayTimeField.setPreferredSize(new Dimension(35, 20));

        this.tuesdayCheckBox.setText(localeBundle.getString("Wtorek"));
        this.tuesdayCheckBox.setEnabled(false);
        this.tuesdayCheckBox.addItemListener(new BackupEditorFourthItemListener(this));

        this.tuesdayTimeField.setText("00:00");
        this.tuesdayTimeField.setEnabled(false);
        this.tuesdayTimeField.setPreferredSize(new Dimension(35, 20));

        this.wednesdayCheckBox.setText(localeBundle.getString("Sroda"));
        this.wednesdayCheckBox.setEnabled(false);
        this.wednesdayCheckBox.addItemListener(new BackupEditorFifthItemListener(this));

        this.wednesdayTimeField.setText("00:00");
        this.wednesdayTimeField.setEnabled(false);
        this.wednesdayTimeField.setPreferredSize(new Dimension(35, 20));

        this.thursdayCheckBox.setText(localeBundle.getString("Czwartek"));
        this.thursdayCheckBox.setEnabled(false);
        this.thursdayCheckBox.addItemListener(new BackupEditorSixthItemListener(this));

        this.thursdayTimeField.setText("00:00");
        this.thursdayTimeField.setEnabled(false);
        this.thursdayTimeField.setPreferredSize(new Dimension(35, 20));

        this.fridayCheckBox.setText(localeBundle.getString("Piatek"));
        this.fridayCheckBox.setEnabled(false);
        this.fridayCheckBox.addItemListener(new BackupEditorSeventhItemListener(this));

        this.fridayTimeField.setText("00:00");
        this.fridayTimeField.setEnabled(false);
        this.fridayTimeField.setPreferredSize(new Dimension(35, 20));

        this.saturdayCheckBox.setText(localeBundle.getString("Sobota"));
        this.saturdayCheckBox.setEnabled(false);
        this.saturdayCheckBox.addItemListener(new BackupEditorEighthItemListener(this));

        this.saturdayTimeField.setText("00:00");
        this.saturdayTimeField.setEnabled(false);
        this.saturdayTimeField.setPreferredSize(new Dimension(35, 20));

        this.sundayCheckBox.setText(localeBundle.getString("Niedziela"));
        this.sundayCheckBox.setEnabled(false);
        this.sundayCheckBox.addItemListener(new BackupEditorSundayItemListener(this));

        this.sundayTimeField.setText("00:00");
        this.sundayTimeField.setEnabled(false);
        this.sundayTimeField.setPreferredSize(new Dimension(35, 20));

        GroupLayout dayPanelLayout = new GroupLayout(this.dayPanel);
        this.dayPanel.setLayout(dayPanelLayout);
        // Horizontal layout: the Monday–Thursday checkboxes, their time fields, an 18-pixel gap,
        // then the Friday–Sunday checkboxes and their fields. The field groups are not resizable
        // and each field may grow to 32767, so all fields in a column share one width.
        dayPanelLayout.setHorizontalGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(dayPanelLayout.createSequentialGroup()
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.mondayCheckBox)
                                .addComponent(this.tuesdayCheckBox)
                                .addComponent(this.wednesdayCheckBox)
                                .addComponent(this.thursdayCheckBox))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.thursdayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(this.wednesdayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(this.tuesdayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(this.mondayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                        .addGap(18, 18, 18)
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.fridayCheckBox)
                                .addComponent(this.saturdayCheckBox)
                                .addComponent(this.sundayCheckBox))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.sundayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(this.saturdayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(this.fridayTimeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)));
        // Vertical layout: the Friday–Sunday rows stand beside the Monday–Wednesday rows, and the
        // Thursday row follows below them.
        dayPanelLayout.setVerticalGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(dayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(dayPanelLayout.createSequentialGroup()
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.fridayCheckBox)
                                                .addComponent(this.fridayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.saturdayCheckBox)
                                                .addComponent(this.saturdayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.sundayCheckBox)
                                                .addComponent(this.sundayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(dayPanelLayout.createSequentialGroup()
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.mondayCheckBox)
                                                .addComponent(this.mondayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.tuesdayCheckBox)
                                                .addComponent(this.tuesdayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.wednesdayCheckBox)
                                                .addComponent(this.wednesdayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(dayPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.thursdayCheckBox)
                                .addComponent(this.thursdayTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        this.lastRunLabel.setText(localeBundle.getString("KopiaZapasowa_ostatnio_wykonana"));
        // Both values show "-" until filled; start2() replaces lastRunValue.
        this.lastRunValue.setText("-");
        this.nextRunLabel.setText(localeBundle.getString("KopiaZapasowa_nastepna_zaplanowana"));
        this.nextRunValue.setText("-");
        // From top to bottom: the daily row, the day panel, then the last-run and next-run rows.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(this.dayPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addComponent(this.dailyCheckBox)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(this.dailyTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.lastRunLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.lastRunValue))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.nextRunLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.nextRunValue)))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.dailyCheckBox)
                                .addComponent(this.dailyTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.dayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.lastRunLabel)
                                                .addComponent(this.lastRunValue, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, 32767)
                                        .addComponent(this.nextRunLabel))
                                .addComponent(this.nextRunValue, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
    }

    /**
     * Recomputes every enabled state from the checkboxes alone, so the prior state does not
     * matter. The event argument is unused, which lets start2() pass null. The method ends by
     * firing "valid" as true.
     */
    void updateDailyEnabled(ItemEvent evt) {
        // daily is true when the daily box is cleared, that is, when per-day times apply.
        boolean daily = !this.dailyCheckBox.isSelected();
        this.dailyTimeField.setEnabled(!daily);

        // A day's field is enabled only in per-day mode with that day checked. For example, with
        // the daily box cleared and Monday checked, Monday's field is enabled, while an unchecked
        // Tuesday keeps its field disabled.
        this.mondayTimeField.setEnabled(daily & this.mondayCheckBox.isSelected());
        this.tuesdayTimeField.setEnabled(daily & this.tuesdayCheckBox.isSelected());
        this.wednesdayTimeField.setEnabled(daily & this.wednesdayCheckBox.isSelected());
        this.thursdayTimeField.setEnabled(daily & this.thursdayCheckBox.isSelected());
        this.fridayTimeField.setEnabled(daily & this.fridayCheckBox.isSelected());
        this.saturdayTimeField.setEnabled(daily & this.saturdayCheckBox.isSelected());
        this.sundayTimeField.setEnabled(daily & this.sundayCheckBox.isSelected());

        // In daily mode the day checkboxes are disabled but keep their selection, so switching
        // back restores the earlier per-day choices.
        this.mondayCheckBox.setEnabled(daily);
        this.tuesdayCheckBox.setEnabled(daily);
        this.wednesdayCheckBox.setEnabled(daily);
        this.thursdayCheckBox.setEnabled(daily);
        this.fridayCheckBox.setEnabled(daily);
        this.saturdayCheckBox.setEnabled(daily);
        this.sundayCheckBox.setEnabled(daily);
        this.fireValidChanged(true);
    }

    /*
     * =========================================================================
     * EVENT HANDLING
     * =========================================================================
     */
    final void onMondayToggled(ItemEvent evt) {
        // Follows only the checkbox and ignores daily mode. start2() calls updateDailyEnabled()
        // after setting the boxes, which overrides whatever state these handlers leave.
        this.mondayTimeField.setEnabled(this.mondayCheckBox.isSelected());
    }

    final void onTuesdayToggled(ItemEvent evt) {
        this.tuesdayTimeField.setEnabled(this.tuesdayCheckBox.isSelected());
    }

    final void onWednesdayToggled(ItemEvent evt) {
        this.wednesdayTimeField.setEnabled(this.wednesdayCheckBox.isSelected());
    }

    final void onThursdayToggled(ItemEvent evt) {
        this.thursdayTimeField.setEnabled(this.thursdayCheckBox.isSelected());
    }

    final void onFridayToggled(ItemEvent evt) {
        this.fridayTimeField.setEnabled(this.fridayCheckBox.isSelected());
    }

    final void onSaturdayToggled(ItemEvent evt) {
        this.saturdayTimeField.setEnabled(this.saturdayCheckBox.isSelected());
    }

    final void onSundayToggled(ItemEvent evt) {
        this.sundayTimeField.setEnabled(this.sundayCheckBox.isSelected());
    }

    /*
     * =========================================================================
     * PLUGIN INTERFACE
     * =========================================================================
     */
    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void start2() {
        // If the property is absent, the defaults of every slot off at "00:00" apply.
        Config bsc = new Config();
        final String[] keys = new String[]{"Backup_config", "Backup_last"};
        // The cached DAO is created for both keys read in this method.
        CachedPropertyDao dao = new CachedPropertyDao(keys);
        ConfigKeys q = dao.getProperty("Backup_config", null);
        if (q != null) {
            bsc = new YamlConfigCodec().loadConfig(q.getValue());
        }

        // All boxes are set before updateDailyEnabled() so that it sees the loaded selection. Each
        // box reads only its own slot, so Thursday being set before Wednesday has no effect.
        this.dailyCheckBox.setSelected(bsc.enabled[0]);
        this.mondayCheckBox.setSelected(bsc.enabled[1]);
        this.tuesdayCheckBox.setSelected(bsc.enabled[2]);
        this.thursdayCheckBox.setSelected(bsc.enabled[4]);
        this.wednesdayCheckBox.setSelected(bsc.enabled[3]);
        this.fridayCheckBox.setSelected(bsc.enabled[5]);
        this.saturdayCheckBox.setSelected(bsc.enabled[6]);
        this.sundayCheckBox.setSelected(bsc.enabled[7]);
        // Passing null works because the event is unused; this call also fires "valid" as true.
        this.updateDailyEnabled(null);

        this.dailyTimeField.setText(bsc.time[0]);
        this.mondayTimeField.setText(bsc.time[1]);
        this.tuesdayTimeField.setText(bsc.time[2]);
        this.wednesdayTimeField.setText(bsc.time[3]);
        this.thursdayTimeField.setText(bsc.time[4]);
        this.fridayTimeField.setText(bsc.time[5]);
        this.saturdayTimeField.setText(bsc.time[6]);
        this.sundayTimeField.setText(bsc.time[7]);

        // Unlike the config read, this call passes "-" as the default argument, and the result is
        // displayed as-is.
        ConfigKeys lq = dao.getProperty("Backup_last", "-");
        lastRunValue.setText(lq.getValue());
        new StatusLoaderThread(this).start();
    }

    @Override
    public void accept() {
        // A fresh Config is built from the current UI state. The index layout is the one start2()
        // reads.
        Config bsc = new Config();

        // Same index layout as in start2(). Thursday and Wednesday are again written out of order,
        // each to its own slot.
        bsc.enabled[0] = this.dailyCheckBox.isSelected();
        bsc.enabled[1] = this.mondayCheckBox.isSelected();
        bsc.enabled[2] = this.tuesdayCheckBox.isSelected();
        bsc.enabled[4] = this.thursdayCheckBox.isSelected();
        bsc.enabled[3] = this.wednesdayCheckBox.isSelected();
        bsc.enabled[5] = this.fridayCheckBox.isSelected();
        bsc.enabled[6] = this.saturdayCheckBox.isSelected();
        bsc.enabled[7] = this.sundayCheckBox.isSelected();

        bsc.time[0] = this.dailyTimeField.getText();
        bsc.time[1] = this.mondayTimeField.getText();
        bsc.time[2] = this.tuesdayTimeField.getText();
        bsc.time[3] = this.wednesdayTimeField.getText();
        bsc.time[4] = this.thursdayTimeField.getText();
        bsc.time[5] = this.fridayTimeField.getText();
        bsc.time[6] = this.saturdayTimeField.getText();
        bsc.time[7] = this.sundayTimeField.getText();

        String yml = new YamlConfigCodec().dumpConfig(bsc);
        PropertyDao dao = new PropertyDao();
        // The YAML is written under "Backup_config" before any task work starts.
        dao.putProperty("Backup_config", yml);
        // Returns null when nothing is enabled. The old "runBackup" task is deleted in every case,
        // so a null result leaves no backup task at all.
        Calendar nextRun = this.computeNextRun(bsc);
        TaskDao utm = new TaskDao();
        utm.deleteByName("runBackup");
        if (nextRun != null) {
            ScheduledAction task = new ScheduledAction();
            task.setName("runBackup");
            task.setSchedule(this.computeNextRun(bsc));
            TaskDao utmm = new TaskDao();
            utmm.addTask(task);
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("resources/Bundle").getString("KopiaZapasowa_nastepna_zaplanowana")
                    + ": " + nextRun.toString());
        }
    }

    /**
     * Finds the next enabled slot after now. In daily mode that is today or tomorrow at the daily
     * time. Otherwise it is today if today's time is still ahead, else the first enabled day after
     * today, wrapping round the week. Returns null if nothing qualifies. The "HH:mm" strings
     * compare correctly as text because both sides are zero-padded to the same width.
     */
    private Calendar computeNextRun(Config bsc) {
        Calendar today = new Calendar();
        // Maps the weekday to Config's slots 1 = Monday to 7 = Sunday. With java.util.Calendar
        // numbering (Sunday 1 to Saturday 7), Monday 2 gives (2+5)%7+1 = 1, Saturday 7 gives
        // 12%7+1 = 6 and Sunday 1 gives 6+1 = 7.
        int currentWeekday = (today.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int dayAdd = 0;
        String found = "";
        if (bsc.enabled[0]) {
            found = bsc.time[0];
            // Equal times count as passed. At exactly 02:00 with a daily time of "02:00", the run
            // moves to tomorrow; at 01:59 it stays today.
            if (today.toString("HH:mm").compareTo(bsc.time[0]) >= 0) {
                dayAdd++;
            }

        } else {
            // found is always empty here. Today counts only if it is enabled and its time is
            // strictly later than now.
            if (found.length() == 0) {
                if (bsc.enabled[currentWeekday] && today.toString("HH:mm").compareTo(bsc.time[currentWeekday]) < 0) {
                    found = bsc.time[currentWeekday];
                }
            }

            // search the following days of the week, then wrap around to the start of the week
            if (found.length() == 0) {
                // dayAdd counts the days ahead. On Wednesday (slot 3) with only Monday enabled,
                // this loop reaches dayAdd 4 at Sunday and finds nothing; the wrap loop then stops
                // at Monday with dayAdd 5.
                for (int i = currentWeekday + 1; i < 8; i++) {
                    dayAdd++;
                    if (bsc.enabled[i]) {
                        found = bsc.time[i];
                        break;
                    }
                }
            }
            if (found.length() == 0) {
                // The bound includes today, so a day whose time has already passed is found a week
                // later, with dayAdd 7. Days found in either loop are taken at any time of day,
                // since they lie in the future.
                for (int i = 1; i < currentWeekday + 1; i++) {
                    dayAdd++;
                    if (bsc.enabled[i]) {
                        found = bsc.time[i];
                        break;
                    }
                }
            }
        }
        // Reached when the daily box is off and no weekday is enabled.
        if (found.length() == 0) {
            return null;
        }
        // 1000 * 3600 * 24 * dayAdd is computed in int arithmetic. The largest case is 86,400,000
        // × 7 = 604,800,000, which stays below Integer.MAX_VALUE before the value widens to long.
        Calendar res = new Calendar(today.getTimeInMillis() + 1000 * 3600 * 24 * dayAdd);
        // found must have the "HH:mm" form, with digits at positions 0–1 and 3–4. A shorter or
        // non-numeric string throws here.
        int hours = Integer.parseInt(found.substring(0, 2));
        int minutes = Integer.parseInt(found.substring(3, 5));
        res.set(java.util.Calendar.HOUR_OF_DAY, hours);
        res.set(java.util.Calendar.MINUTE, minutes);
        res.set(java.util.Calendar.SECOND, 0);
        return res;
    }

    @Override
    public void cancel() {
    }

    /**
     * Plain holder of the schedule, converted to and from YAML by YamlConfigCodec in start2() and
     * accept().
     */
    public static class Config extends Placeholder {

        // index 0 holds the daily entry, indices 1 to 7 Monday to Sunday
        boolean[] enabled = new boolean[8];
        /**
         * Uses the same index layout as enabled; each entry is an "HH:mm" string.
         */
        String[] time;

        /**
         * Starts with every slot off at "00:00", matching the widgets' initial text.
         */
        public Config() {
            for (int i = 0; i < enabled.length; i++) {
                enabled[i] = false;
            }

            time = new String[8];

            for (int i = 0; i < time.length; i++) {
                time[i] = "00:00";
            }
        }

        public boolean[] getEnabled() {
            return enabled;
        }

        /**
         * The array is stored as given. start2() and accept() index up to 7, so shorter arrays fail
         * there.
         */
        public void setEnabled(boolean[] enabled) {
            this.enabled = enabled;
        }

        public String[] getTime() {
            return time;
        }

        /**
         * The array is stored as given. computeNextRun() parses entries by position, so each entry
         * must keep the "HH:mm" form.
         */
        public void setTime(String[] time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Writes one line per slot. It indexes time by the length of enabled, so time must be
            // at least as long as enabled.
            StringBuilder res = new StringBuilder();
            res.append("Config: \n");
            res.append(this.getClass().toString()).append("\n");
            for (int i = 0; i < enabled.length; i++) {
                res.append(enabled[i]).append(" - ").append(time[i]).append("\n");
            }
            return res.toString();
        }
    }
}
