/*
 * Builds a Swing server-maintenance form and turns each user action into a request sent through
 * the shared Dokument, with this panel as the ResultHandler that receives the replies. The actions
 * are a free-text query runner, a server-time editor, archiving events up to a chosen date,
 * clearing alarms, failures or standby events (optionally up to a date), and a confirmed shutdown.
 * Replies come back through the handle* methods and are matched by the listener codes PRINT_CODE,
 * PROGRESS_CODE and DEFAULT_LEVEL. The timeTyped flag is shared by three parties: the key listener
 * sets it, sendSetTime clears it, and the timer-thread ClockUpdateTask reads it, so the clock does
 * not overwrite a time the user has typed but not yet sent. Archiving runs on its own
 * ArchiveThread, which queues an ordered chain of progress, clear, copy and delete requests and
 * ends by asking this panel to clear the client busy flag that moveEvents set.
 */
package SyriNia.Panels;

import STAM.AppContext;
import STAM.Dokument;
import STAM.DbRequest;
import STAM.HelpSetter;
import STAM.HistoryRecord;
import STAM.Messages;
import STAM.ResultHandler;
import STAM.model.EventRecord;
import SOLVANO.RequestBuilder;
import SyriNia.CountingProgressPanel;
import SyriNia.MaximizableFrame;

import Util.Calendar;
import Util.DateVerifier;
import Util.MaskFormatter;

import app.db.ArchiveEventDao;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.TimerTask;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

public class ServerMaintenancePanel extends javax.swing.JPanel implements ResultHandler {

    /**
     * Every request built here, including those from ArchiveThread, goes through this Dokument; it
     * is set once in the constructor and never replaced.
     */
    Dokument document;

    //Timer for clock operation
    private java.util.Timer clockTimer;
    //A typed time that is not sent yet; the clock leaves the field alone until it is
    private volatile boolean timeTyped;

    /**
     * Listener code that handleObjects answers by clearing the client thread's busy flag.
     * ArchiveThread registers this panel with code 1, which equals this value, so that reply ends
     * the busy state that moveEvents started.
     */
    private static final int DEFAULT_LEVEL = 1;

    //Result return codes
    public static final int PROGRESS_CODE = 0x64;  //Code used for the apply-time button state
    /**
     * Its value is 9999 decimal. executeQuery attaches it as the listener code, and handleStrings
     * matches it to print the returned rows to standard output.
     */
    public static final int PRINT_CODE = 0x270f;  //Result returned for query

    /**
     * The order matters: initComponents must run first, because the format, mask and verifier
     * calls below use fields it creates. The Timer is created here but nothing is scheduled on it
     * until startClock is called.
     */
    public ServerMaintenancePanel(Dokument doc) {
        this.document = doc;
        clockTimer = new java.util.Timer();
        initComponents();

        // Ties this panel to the help topic "config.server.options", so the help system can open
        // that page for it.
        HelpSetter.setHelpId(this, "config.server.options");
        //Enforce format on controls
        archiveDatePicker.setFormats(new String[]{"yyyy-MM-dd"});
        filterDatePicker.setFormats(new String[]{"yyyy-MM-dd"});
        // The mask is installed before the verifier. Its fourteen digit slots line up with the
        // verifier pattern yyyy-MM-dd HH:mm:ss, so text that fills the mask has the shape the
        // verifier and sendSetTime expect.
        installMask();
        installVerifier();

        //Get last archived event date
        EventRecord er = new ArchiveEventDao().loadLatest();
        if (er != null) {
            // The bundle message is a MessageFormat pattern, and the latest event's display time
            // fills its first argument.
            lastArchiveLabel.setText(MessageFormat.format(ResourceBundle.getBundle("resources/Bundle").getString("Ostatnia_archiwizacja_z_dnia"), er.getDisplayTime().toString()));
        }
    }

    /**
     * Creates every widget, wires each listener to one private handler, and lays the four sections
     * out with GroupLayout; the button, picker, checkbox and key listeners each forward their
     * event to one of the methods below.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        queryPanel = new javax.swing.JPanel();
        queryTextField = new javax.swing.JTextField();
        operationComboBox = new javax.swing.JComboBox();
        executeButton = new javax.swing.JButton();
        timePanel = new javax.swing.JPanel();
        changeTimeLabel = new javax.swing.JLabel();
        timeField = new javax.swing.JFormattedTextField();
        applyTimeButton = new javax.swing.JButton();
        systemTimeSeparator = new javax.swing.JSeparator();
        systemTimeLabel = new javax.swing.JLabel();
        shutdownPanel = new javax.swing.JPanel();
        shutdownButton = new javax.swing.JButton();
        shutdownLabel = new javax.swing.JLabel();
        shutdownSeparator = new javax.swing.JSeparator();
        moveEventsPanel = new javax.swing.JPanel();
        untilDateLabel = new javax.swing.JLabel();
        moveEventsButton = new javax.swing.JButton();
        moveEventsLabel = new javax.swing.JLabel();
        moveEventsSeparator = new javax.swing.JSeparator();
        lastArchiveLabel = new javax.swing.JLabel();
        archiveDatePicker = new org.jdesktop.swingx.JXDatePicker();
        clearPanel = new javax.swing.JPanel();
        clearAlarmsButton = new javax.swing.JButton();
        clearFailuresButton = new javax.swing.JButton();
        clearStandbyButton = new javax.swing.JButton();
        dateFilterCheckBox = new javax.swing.JCheckBox();
        clearAllLabel = new javax.swing.JLabel();
        clearSeparator = new javax.swing.JSeparator();
        filterDatePicker = new org.jdesktop.swingx.JXDatePicker();

        queryPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The query widgets sit at fixed pixel positions: the text field at x=20 and 300 wide, the
        // combo box at x=340 and 80 wide, and the button at x=430.
        queryPanel.add(queryTextField, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 0, 300, -1));

        // The item texts must match exactly the strings executeQuery compares against, because
        // that is how it picks the request mode.
        operationComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"SELECT", "INSERT", "UPDATE", "DELETE"}));
        queryPanel.add(operationComboBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 0, 80, -1));

        executeButton.setText("DO IT!");
        executeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                executeQuery(evt);
            }
        });

        queryPanel.add(executeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 0, -1, -1));

        changeTimeLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Zmiana_czasu_na_serwerze"));

        // This starting text is only a placeholder; once startClock runs, the clock task replaces
        // it every second while the field is unfocused and no typed time is pending.
        timeField.setText("00:00:00X");
        // Any typed key counts as an edit, even one that changes nothing. It sets timeTyped and
        // enables the apply button.
        timeField.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                onTimeKeyTyped(evt);
            }
        });

        applyTimeButton.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Zastosuj"));
        applyTimeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyTime(evt);
            }
        });

        systemTimeSeparator.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        systemTimeLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Czas_systemowy"));

        org.jdesktop.layout.GroupLayout timePanelLayout = new org.jdesktop.layout.GroupLayout(timePanel);
        timePanel.setLayout(timePanelLayout);
        timePanelLayout.setHorizontalGroup(
                timePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(timePanelLayout.createSequentialGroup().add(changeTimeLabel).add(5, 5, 5).add(timeField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 139, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(applyTimeButton)).add(timePanelLayout.createSequentialGroup().add(systemTimeLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(systemTimeSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE).addContainerGap()));
        timePanelLayout.setVerticalGroup(
                timePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(timePanelLayout.createSequentialGroup().add(timePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(systemTimeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE).add(timePanelLayout.createSequentialGroup().add(13, 13, 13).add(systemTimeSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 12, Short.MAX_VALUE))).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(timePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(changeTimeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(timeField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(applyTimeButton))));

        shutdownButton.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Zamkniecie"));
        shutdownButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                shutdownServer(evt);
            }
        });

        shutdownLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Zamkniecie_serwera"));

        org.jdesktop.layout.GroupLayout shutdownPanelLayout = new org.jdesktop.layout.GroupLayout(shutdownPanel);
        shutdownPanel.setLayout(shutdownPanelLayout);
        shutdownPanelLayout.setHorizontalGroup(
                shutdownPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(shutdownPanelLayout.createSequentialGroup().add(shutdownPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(shutdownPanelLayout.createSequentialGroup().add(shutdownLabel).add(5, 5, 5).add(shutdownSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)).add(shutdownPanelLayout.createSequentialGroup().addContainerGap().add(shutdownButton))).addContainerGap()));
        shutdownPanelLayout.setVerticalGroup(
                shutdownPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(shutdownPanelLayout.createSequentialGroup().add(shutdownPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(shutdownPanelLayout.createSequentialGroup().add(shutdownLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(shutdownButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(shutdownPanelLayout.createSequentialGroup().add(13, 13, 13).add(shutdownSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        untilDateLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Do_daty"));

        moveEventsButton.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Przenies"));
        // The button starts disabled because no archive date is chosen yet; onDateChanged enables
        // it only while the picker holds a non-null date.
        moveEventsButton.setEnabled(false);
        moveEventsButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveEvents(evt);
            }
        });

        moveEventsLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Przenoszenie_zdarzen_do_archiwum"));

        moveEventsSeparator.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // The "-" argument is what the label shows until the constructor finds a latest archived
        // event.
        lastArchiveLabel.setText(MessageFormat.format(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Ostatnia_archiwizacja_z_dnia"), "-"));

        // The picker fires property changes for many properties; onDateChanged ignores every one
        // except "date".
        archiveDatePicker.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                onDateChanged(evt);
            }
        });

        org.jdesktop.layout.GroupLayout moveEventsPanelLayout = new org.jdesktop.layout.GroupLayout(moveEventsPanel);
        moveEventsPanel.setLayout(moveEventsPanelLayout);
        moveEventsPanelLayout.setHorizontalGroup(
                moveEventsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(moveEventsPanelLayout.createSequentialGroup().add(moveEventsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(moveEventsPanelLayout.createSequentialGroup().add(moveEventsLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(moveEventsSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)).add(moveEventsPanelLayout.createSequentialGroup().addContainerGap().add(untilDateLabel).add(12, 12, 12).add(archiveDatePicker, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(moveEventsButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(lastArchiveLabel))).addContainerGap()));
        moveEventsPanelLayout.setVerticalGroup(
                moveEventsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(moveEventsPanelLayout.createSequentialGroup().add(moveEventsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(moveEventsPanelLayout.createSequentialGroup().add(13, 13, 13).add(moveEventsSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 12, Short.MAX_VALUE)).add(org.jdesktop.layout.GroupLayout.TRAILING, moveEventsLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)).add(3, 3, 3).add(moveEventsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(untilDateLabel).add(archiveDatePicker, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(moveEventsButton).add(lastArchiveLabel))));
        clearAlarmsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icony/mainAlarm.png")));
        clearAlarmsButton.setToolTipText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie_alarmy"));
        clearAlarmsButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearAlarms(evt);
            }
        });

        clearFailuresButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icony/mainFailure.png")));
        clearFailuresButton.setToolTipText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie_awarie"));
        clearFailuresButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearFailures(evt);
            }
        });

        clearStandbyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icony/mainTimeZone.png")));
        clearStandbyButton.setToolTipText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie_zdarzenia_dotyczace_czuwania"));
        clearStandbyButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearStandby(evt);
            }
        });

        dateFilterCheckBox.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Do_daty"));
        dateFilterCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        dateFilterCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Selecting or clearing the checkbox enables or disables the filter picker, and
        // sendClearRequest reads a date only while the checkbox is selected.
        dateFilterCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onFilterToggled(evt);
            }
        });

        clearAllLabel.setText(java.util.ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie"));

        clearSeparator.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // The filter picker starts disabled to match the checkbox, which starts unselected.
        filterDatePicker.setEnabled(false);

        org.jdesktop.layout.GroupLayout clearPanelLayout = new org.jdesktop.layout.GroupLayout(clearPanel);
        clearPanel.setLayout(clearPanelLayout);
        clearPanelLayout.setHorizontalGroup(
                clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(clearPanelLayout.createSequentialGroup().add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(clearPanelLayout.createSequentialGroup().addContainerGap().add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(clearPanelLayout.createSequentialGroup().add(clearAlarmsButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(clearFailuresButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(clearStandbyButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(clearPanelLayout.createSequentialGroup().add(dateFilterCheckBox).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(filterDatePicker, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).add(158, 158, 158)).add(clearPanelLayout.createSequentialGroup().add(clearAllLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(clearSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE))).addContainerGap()));
        clearPanelLayout.setVerticalGroup(
                clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, clearPanelLayout.createSequentialGroup().add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(clearPanelLayout.createSequentialGroup().add(13, 13, 13).add(clearSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 12, Short.MAX_VALUE)).add(org.jdesktop.layout.GroupLayout.TRAILING, clearAllLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(clearPanelLayout.createSequentialGroup().add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(clearFailuresButton).add(clearAlarmsButton)).add(7, 7, 7).add(clearPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(dateFilterCheckBox).add(filterDatePicker, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(clearStandbyButton))));
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(timePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(clearPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, moveEventsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(shutdownPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The sections stack top to bottom as clear, time, archive and shutdown, with 18-pixel
        // gaps between them and a stretchable gap of at least 157 pixels at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(7, 7, 7).add(clearPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(timePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(moveEventsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(shutdownPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(157, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    /**
     * Asks for confirmation first. Only a return of 0 sends the request; any other answer does
     * nothing. The request carries type 22 and the single argument "CLOSEDOWN", and no listener
     * code is set on it.
     */
    private void shutdownServer(ActionEvent evt) {
        int val = SyriNia.Messages.showMessage(this, Messages.getBundle().getString("Wylaczenie_serwera"), Messages.getBundle().getString("Czy_jestes_pewny_ze_chcesz_zamknac_serwer"), 13);
        if (val == 0) {
            DbRequest rq = new DbRequest();
            rq.setRequestType(22);
            rq.setArgs(new Object[]{"CLOSEDOWN"});
            document.sendRequest(rq, this);
        }
    }

    /**
     * Maps the combo text to a request mode: SELECT→1, INSERT→2, UPDATE→3, DELETE→4. qMode starts
     * at 1, so text matching none of them is sent as mode 1. The query text goes out exactly as
     * typed.
     */
    final void executeQuery(ActionEvent evt) {
        int qMode = 1;
        if (operationComboBox.getSelectedItem().equals("INSERT")) {
            qMode = 2;
        } else if (operationComboBox.getSelectedItem().equals("SELECT")) {
            qMode = 1;
        } else if (operationComboBox.getSelectedItem().equals("DELETE")) {
            qMode = 4;
        } else if (operationComboBox.getSelectedItem().equals("UPDATE")) {
            qMode = 3;
        }
        DbRequest rq = new DbRequest();
        rq.setRequestType(qMode);
        // With PRINT_CODE attached, string replies reach handleStrings, which prints them.
        rq.setListener(this, PRINT_CODE);
        String query = queryTextField.getText();
        rq.setArgs(new Object[]{query});
        document.sendRequest(rq, this);
    }

    /**
     * Prints one row per call, each value followed by a tab and then a newline. For example,
     * {"a","b"} prints "a\tb\t" and a newline. An empty array prints only the newline.
     */
    private void printStrings(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            System.out.print(strings[i] + "\t");
        }
        System.out.println("");
    }

    /**
     * Setting timeTyped stops ClockUpdateTask from overwriting the field even after it loses
     * focus. The flag stays set until sendSetTime clears it.
     */
    private void onTimeKeyTyped(KeyEvent evt) {
        timeTyped = true;
        setApplyEnabled(true);
    }

    final void applyTime(ActionEvent evt) {
        sendSetTime();
    }

    /**
     * Asks for confirmation. Only a return of 1 cancels; any other value goes on to archiving. The
     * busy flag is set before the worker thread starts, and it is cleared later when handleObjects
     * receives DEFAULT_LEVEL.
     */
    final void moveEvents(ActionEvent evt) {
        int res = SyriNia.Messages.showMessage(this,
                ResourceBundle.getBundle("resources/Bundle").getString("Potwierdzenie"),
                ResourceBundle.getBundle("resources/Bundle").getString("Przeniesienie_zdarzen_do_archiwum_spowoduje_skasowanie_wszystkich_przenoszonych_alarmow_i_awarii_Czy_chcesz_kontynuowac"),
                13);
        if (res == 1) {
            return;
        }
        //Invoke archive thread
        AppContext.getClientThread().setBusy(true);
        // This cast assumes the panel sits inside a MaximizableFrame; any other window ancestor
        // makes it throw ClassCastException before the thread starts.
        MaximizableFrame docFrame = (MaximizableFrame) SwingUtilities.getWindowAncestor(ServerMaintenancePanel.this);

        CountingProgressPanel cpp = new CountingProgressPanel(docFrame, -1);
        // The progress panel is shown before the thread starts, because the thread immediately
        // begins sending progress requests addressed to it.
        cpp.setVisible(true);
        new ArchiveThread(cpp).start();
    }

    /**
     * Keeps the filter picker's enabled state equal to the checkbox state on every toggle.
     */
    private void onFilterToggled(ItemEvent evt) {
        filterDatePicker.setEnabled(dateFilterCheckBox.isSelected());
    }

    /**
     * Request code 512 is the same code ArchiveThread sends for its standby step. Here the date is
     * included only when the checkbox is ticked.
     */
    final void clearStandby(ActionEvent evt) {
        sendClearRequest(512);
    }

    /**
     * Request code 128 is the same code ArchiveThread uses for its failure step.
     */
    final void clearFailures(ActionEvent evt) {
        sendClearRequest(128);
    }

    /**
     * When the checkbox is unticked the date stays null, so the request carries no date bound.
     * When ticked, the raw editor text in yyyy-MM-dd form is sent.
     */
    private void sendClearRequest(int requestCode) {
        String filterDate = null;
        if (dateFilterCheckBox.isSelected()) {
            filterDate = filterDatePicker.getEditor().getText();
        }
        sendRequest(requestCode, filterDate);
    }

    private void sendRequest(int requestType, String filterDate) {
        // RequestBuilder turns the code and optional date into one named request, with this panel
        // as the reply handler. The clear buttons and ArchiveThread all go through this method.
        document.sendRequest(new RequestBuilder().createNamedRequest(requestType, filterDate), this);
    }

    /**
     * Request code 256 is the same code ArchiveThread sends first when archiving.
     */
    final void clearAlarms(ActionEvent evt) {
        sendClearRequest(256);
    }

    private void onDateChanged(PropertyChangeEvent evt) {
        // Only the "date" property counts. Clearing the picker back to null disables the archive
        // button again.
        if (evt.getPropertyName().equals("date")) {
            moveEventsButton.setEnabled(archiveDatePicker.getDate() != null);
        }
    }
    /**
     * timeTyped is cleared before the request goes out, so the clock resumes as soon as the field
     * loses focus. The field text is parsed by Calendar and re-serialised with toString, and the
     * request carries type 22 with "SETTIME" and that string.
     */
    private void sendSetTime() {
        String date = timeField.getText();
        timeTyped = false;
        Calendar c = new Calendar(date);
        DbRequest rq = new DbRequest();
        rq.setRequestType(22);
        // The refresh listener reports under PROGRESS_CODE, which handleFlag uses to enable or
        // disable the apply button while the change is in progress.
        rq.setRefreshListener(this, PROGRESS_CODE);
        rq.setArgs("SETTIME", c.toString());
        document.sendRequest(rq, this);
    }

    /**
     * Two callers use this: typing passes true, and handleFlag passes whatever flag the
     * PROGRESS_CODE refresh reports.
     */
    private void setApplyEnabled(boolean value) {
        applyTimeButton.setEnabled(value);
    }

    private void installVerifier() {
        // The verifier pattern is the same one the clock task writes, so text the clock produces
        // always has the shape this verifier checks.
        DateVerifier dv = new DateVerifier("yyyy-MM-dd HH:mm:ss", 3);
        timeField.setInputVerifier(dv);
    }

    private void installMask() {
        MaskFormatter mf = MaskFormatter.create("####-##-## ##:##:##", '0');
        mf.install(timeField);
    }

    /**
     * The first run is immediate and then repeats every 1000 ms on the Timer's own thread. Each
     * call schedules another task on the same Timer. After stopClock, java.util.Timer rejects any
     * new schedule with IllegalStateException.
     */
    public void startClock() {
        ClockUpdateTask clockTimerTask = new ClockUpdateTask(timeField);
        clockTimer.schedule(clockTimerTask, 0, 1000);
    }

    public void stopClock() {
        // Cancelling the Timer discards every scheduled clock task at once and ends its thread.
        clockTimer.cancel();
    }

    /**
     * Runs on the Timer thread, not the Swing event thread. It reads the panel's timeTyped flag,
     * which is volatile so that writes from the event thread are seen here.
     */
    private class ClockUpdateTask extends TimerTask { //Timer task for updating the time field

        JFormattedTextField timeField;

        public ClockUpdateTask(JFormattedTextField timeField) {
            super();
            this.timeField = timeField;
        }

        @Override
        public void run() {
            // The field is left alone while it has focus or holds an unsent typed time, so an edit
            // in progress is never overwritten by the ticking clock.
            if (!timeField.hasFocus() && !timeTyped) //Proceed only if component has neither the focus nor an unsent time
            {
                // Writes the current local time in the same pattern the verifier checks and
                // sendSetTime parses.
                timeField.setText(new Calendar().toString("yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    //ResultHandler Implementation
    @Override
    public boolean handleBytes(int i, byte[] bytes, Object o) {
        // No codes are handled here, so every byte result is reported as unhandled (false).
        switch (i) {
            default:
                return false;
        }
    }

    @Override
    public boolean handleStrings(int i, String[] strings) {
        // Only PRINT_CODE is consumed and returns true; every other code returns false so it can
        // be handled elsewhere.
        switch (i) {
            case PRINT_CODE:
                printStrings(strings);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleFlag(int i, boolean b) {
        // Only PROGRESS_CODE is handled; its boolean becomes the enabled state of the apply
        // button.
        switch (i) {
            case PROGRESS_CODE:
                setApplyEnabled(b);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleVector(int i, java.util.Vector vector) {
        // Vector results are never consumed by this panel.
        return false;
    }

    @Override
    public boolean handleObjects(int i, Object[] objects) {
        // DEFAULT_LEVEL is the code ArchiveThread's final signal request uses, and clearing the
        // busy flag here ends the busy state that moveEvents set.
        switch (i) {
            case DEFAULT_LEVEL:
                AppContext.getClientThread().setBusy(false);
                break;
            default:
                return false;
        }
        return true;

    }
//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.JButton applyTimeButton;
    /**
     * Package-private, unlike its neighbours. ArchiveThread reads its editor text as the archive
     * cut-off date.
     */
    org.jdesktop.swingx.JXDatePicker archiveDatePicker;
    private javax.swing.JLabel changeTimeLabel;
    private javax.swing.JButton clearAlarmsButton;
    private javax.swing.JLabel clearAllLabel;
    private javax.swing.JButton clearFailuresButton;
    private javax.swing.JPanel clearPanel;
    private javax.swing.JSeparator clearSeparator;
    private javax.swing.JButton clearStandbyButton;
    private javax.swing.JCheckBox dateFilterCheckBox;
    private javax.swing.JButton executeButton;
    private org.jdesktop.swingx.JXDatePicker filterDatePicker;
    private javax.swing.JLabel lastArchiveLabel;
    private javax.swing.JButton moveEventsButton;
    private javax.swing.JLabel moveEventsLabel;
    private javax.swing.JPanel moveEventsPanel;
    private javax.swing.JSeparator moveEventsSeparator;
    private javax.swing.JComboBox operationComboBox;
    private javax.swing.JPanel queryPanel;
    private javax.swing.JTextField queryTextField;
    private javax.swing.JButton shutdownButton;
    private javax.swing.JLabel shutdownLabel;
    private javax.swing.JPanel shutdownPanel;
    private javax.swing.JSeparator shutdownSeparator;
    private javax.swing.JLabel systemTimeLabel;
    private javax.swing.JSeparator systemTimeSeparator;
    /**
     * This field is shared between the Swing event thread and the ClockUpdateTask timer thread.
     */
    private javax.swing.JFormattedTextField timeField;
    private javax.swing.JPanel timePanel;
    private javax.swing.JLabel untilDateLabel;
// End of variables declaration//GEN-END:variables

    private class ArchiveThread extends Thread {

        /**
         * The progress panel that receives every step message through listener code 1 and, in the
         * finally block, one refresh under code 100.
         */
        final CountingProgressPanel cpp;

        ArchiveThread(CountingProgressPanel cpp) {
            this.cpp = cpp;
        }

        /**
         * Every request is queued through the Dokument with a null handler. The only replies this
         * panel sees are the ones registered on itself (the final signal) and those from
         * sendRequest.
         */
        @Override
        public void run() {

            try {
                // The editor text is read instead of getDate(), so the yyyy-MM-dd string is what
                // bounds both the SQL and the clear requests.
                String maxestr = archiveDatePicker.getEditor().getText();
                //Escape the date text before embedding it in the SQL statements
                String sqlDate = maxestr.replace("\\", "\\\\").replace("'", "''");

                // The bound is an id, not a time. The subquery finds the highest id whose
                // systemTime is at or below the date, and every row with id at or below it moves.
                // For example, if that id is 500, ids 2 to 500 are copied and id 1 is always kept
                // back. If no row matches, the subquery is NULL and nothing is copied.
                String sorl = String.format(
                        "REPLACE INTO archiveEvent SELECT * FROM zdarzenie "
                        + "WHERE id <= (SELECT id FROM Zdarzenie WHERE systemTime<='%s' ORDER BY id DESC LIMIT 1) AND id!= 1;\n", sqlDate);
                // The WHERE clause is identical to the copy statement's, so the same ids are
                // deleted. The delete is sent after the copy so that rows leave the event table
                // only after they have been written to the archive.
                String dell = String.format(
                        "DELETE FROM zdarzenie "
                        + "WHERE id <= (SELECT id FROM Zdarzenie WHERE systemTime<='%s' ORDER BY id DESC LIMIT 1) AND id!= 1;\n", sqlDate);
                String state = null;

                /*
                 * clear active alarms smaller than date selected...
                 */
                DbRequest rq = new DbRequest();
                // Each progress step is a type-100 request carrying an HTML-bold message, with cpp
                // as listener code 1; it only updates the progress panel and touches no data.
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Kasowanie_aktywnych_alarmow");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);
                // Uses the same code as clearAlarms, but the cut-off date is always passed here,
                // whereas sendClearRequest passes null when its checkbox is unticked.
                sendRequest(256, maxestr);
                
                 /*
                 * clear active failures smaller than date selected...
                 */
               
                rq = new DbRequest();
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Kasowanie_aktywnych_awarii");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);
                // Failures are cleared with the same code clearFailures uses, bounded by the
                // archive date.
                sendRequest(128, maxestr);
                
                /*
                 * clear standby days smaller than date selected...
                 */
                sendRequest(512, maxestr);
                
                /*
                 * Copy events smaller than date selected to the archive table
                 */
                rq = new DbRequest();
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Przenoszenie_zdarzen_do_archiwum");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);

                //Move data
                rq = new DbRequest();
                // The copy statement travels as a type-2 request with the SQL as its only
                // argument; no listener is attached, so its result goes to no handler here.
                rq.setRequestType(2);
                rq.setArgs(new Object[]{sorl});
                document.sendRequest(rq, null);


                /*
                 * Delete events from events table
                 */
                rq = new DbRequest();
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Czyszczenie_historii_zdarzen");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);
                //Delete data
                rq = new DbRequest();
                // The delete statement also uses type 2 and has no listener, so it is sent just
                // like the copy.
                rq.setRequestType(2);

                rq.setArgs(new Object[]{dell});
                document.sendRequest(rq, null);

                 /*
                 * Progress messages for the remaining steps
                 */
               
                rq = new DbRequest();
                // These last two steps only send progress text to cpp; no data request follows
                // either of them.
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Czyszczenie_tabel_pomocniczych");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);
                
                
                rq = new DbRequest();
                rq.setRequestType(100);
                rq.setListener(cpp, 1);
                state = ResourceBundle.getBundle("resources/Bundle").getString("Optymalizacja_bazy_moze_potrwac_kilka_minut_Mozliwa_jest_przy_tym_utrata_lacznosci_z_serwerem");
                state = String.format("<html><b>%s</b></html>", state);
                rq.setArgs(new Object[]{state});
                document.sendRequest(rq, null);

             
                //Signal exit
                rq = new DbRequest();
                // Registering this panel with code 1 makes handleObjects clear the busy flag. It
                // is sent after all data requests, so that reply comes behind them in the queue.
                rq.setRequestType(100);
                rq.setListener(ServerMaintenancePanel.this, 1);
                document.sendRequest(rq, null);


                //Log operation
                HistoryRecord hr = new HistoryRecord();
                hr.logMessage(Messages.getBundle().getString("Archiwizacja_zdarzen"), document.getEmployee());
                new ArchiveEventDao().refreshEvent(hr);

            } finally {
                // Runs whether or not the try body threw. It sends a last type-100 request with
                // cpp as refresh listener code 100, so the progress panel gets its closing
                // notification even on failure.
                DbRequest rq = new DbRequest();
                rq.setRequestType(100);
                rq.setRefreshListener(cpp, 100);
                document.sendRequest(rq, null);
            }
        }
    }
}
