/*
 * Shows one event record at a time in a non-modal window: it plays the record's sound, shows its
 * details and subscriber data, and lets the operator add reactions before moving on to the next
 * queued event. showAlarm is the entry point. It stops earlier background threads, stores the
 * record, colours the header, starts or stops sound, looks up the subscriber cell, refreshes the
 * lists and buttons, shows the window, and starts a loading thread and a clock thread tracked in
 * tasks. Closing the window runs onWindowClosing, addFirstReaction and handleWindowClosing. That
 * path either calls showAlarm again with the next event from the document or hides the window
 * through initHelp, which releases the lock. tryLock, unlock and peekLockState share one boolean
 * lock, and the static priorityOrder array is shared by every instance.
 */
package SOLVANO;

import Java.PlayingAudio;

import STAM.Dokument;
import STAM.ActionLabels;
import STAM.AppContext;
import STAM.Filter;
import STAM.Settings;
import STAM.SoundFiles;
import STAM.model.Employee;
import STAM.model.EventRecord;
import STAM.model.HistoryEntry;
import STAM.model.HistoryEntryFactory;
import STAM.model.StationRecord;

import SyriNia.EntryTablePanel;
import SyriNia.FilterableList2;
import SyriNia.HelpDialog;
import SyriNia.ObjectDetailPanel;
import SyriNia.TableCell;
import SyriNia.Panels.PanelSmsSender;

import SOLVANO.sms.ErrorLogger;

import app.config.AppConfig;
import app.db.ReactionDao;

import Exceptions.EntryNotFoundException;
import validation.ValidationException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extends HelpDialog, so the window is a dialog owned by the parent frame passed to the
 * constructor, and setHelpId ties it to a help topic.
 */
public class AlarmFrame extends HelpDialog {
    /**
     * Starts at 18, but the constructor replaces it with AppConfig's history font size before
     * applyFonts runs.
     */
    private int fontSize = 18;
    /** Player obsluguje odgrywanie dzwieku alarmowego */
    private PlayingAudio audioPlayer;
    /**
     * Referencja do modelu dokumentu
     */
    Dokument document;	
    /**
     * If set, initHelp closes it before hiding the window.
     */
    PlanFrame currentTask;    
     /**
     * Pole <code>locked</code> jest synchronizowane
     * w metodzie <code>updateLockState(int command)</code>.
     */
    private boolean locked = false;
    /**
     * Aktualnie obslugiwany alarm
     */
    EventRecord currentAlarm;
    /**
     * Strefa alarmu.
     */
    TableCell alarmData;
    /**
     * Flaga gdy automatyczny
     */
    private boolean automatic;
    /**
     * Kolejnosc priorytetu rodzaju alarmu
     */
    private static int[] priorityOrder = new int[]{0, 0, 0, 0};
    /** Lista watkow do obslugi asynchronicznej */
    private ArrayList tasks = new ArrayList();
    /**
     * Etykiety akcji
     */
    ActionLabels session;
    
    /**
     * Added to alarmTable as an extra tab in the constructor, after initComponents has created
     * alarmTable.
     */
    EntryTablePanel actionsPanel = new EntryTablePanel(); 
    
    /**
     * Also a tab of alarmTable; showAlarm clears it and reloads it for every new record.
     */
    PanelSmsSender smsPanel = new PanelSmsSender();
    
     /**
     * Referencja do komponentu, ktory mial focus przy wywolaniu
     * okna
     * @see initHelp()
     */
    private Component previousFocus = null;
    
    /**
     * Created in bindActions and bound to closeButton; setAlarm forwards to its commit, so it is
     * ready once the constructor has run.
     */
    private CommitAction reactionController;

    /**
     * Default button of the root pane, so Enter triggers it. onSelectionChanged enables it only
     * while a list item is selected, and a double click in the list runs its Action.
     */
    JButton addButton;
    private javax.swing.JButton alarmsButton;
    private javax.swing.JButton postponeButton;
    private javax.swing.JButton deleteAlarmsButton;
    private javax.swing.JButton deleteFaultsButton;
    private javax.swing.JButton faultsButton;
    private javax.swing.JButton filterButton;
    private javax.swing.JButton plansButton;
    private javax.swing.JButton muteButton;
    private javax.swing.JButton closeButton;    
    private javax.swing.JButton verifyButton;
    private javax.swing.JLabel cameraIcon;
    private javax.swing.JLabel locationLabel;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JLabel statusLabel;
    JLabel timerLabel;
    private javax.swing.JLabel titleLabel;    
    /**
     * Holds ActionListItem values; createReaction and onSelectionChanged cast the selected value
     * to that type.
     */
    JList reactionList;
    private javax.swing.JPanel locationPanel;
    private javax.swing.JPanel datePanel;
    private javax.swing.JPanel alarmButtonsPanel;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel alarmListPanel;
    JPanel centerPanel;
    private javax.swing.JPanel commentPanel;
    private javax.swing.JPanel deletePanel;
    private javax.swing.JPanel filterPanel;
    JPanel mainPanel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JScrollPane reactionScroll;
    private javax.swing.JScrollPane commentScroll;    
    private javax.swing.JSeparator firstSeparator;
    private javax.swing.JSeparator secondSeparator;
    private javax.swing.JSeparator thirdSeparator;    
    private javax.swing.JSplitPane mainSplitPane;
    private javax.swing.JSplitPane listSplitPane;
    /**
     * Its text becomes the notes of a created reaction, and it is cleared whenever the list
     * selection becomes empty.
     */
    JTextPane commentPane;
    ObjectDetailPanel alarmTable;

    /**
     * Every message goes to the ErrorLogger singleton at Level.ALL. Because the method is
     * synchronized on this frame, it shares the monitor of refresh and updateLockState and waits
     * while another thread holds either.
     */
    synchronized void log(String msg) {
        ErrorLogger.getInstance().log(Level.ALL, msg);
    }

    /**
     * initComponents must run first because it creates alarmTable, reactionList and the buttons
     * that every later step uses. applyFonts runs only after the configured size is read and the
     * two tabs are added.
     */
    public AlarmFrame(JFrame parent, Dokument document) {
        super(parent);
        session = ActionLabels.getInstance();
        this.document = document;
        initComponents();
        alarmTable.getAlarmList((FilterableList2) null);
        alarmTable.getTroubleList(null);
        alarmTable.getZoneList(null);
        alarmTable.getTestList(null);
        fontSize = AppConfig.getInstance().getFontSizeHist();
        alarmTable.addTab(actionsPanel, ResourceBundle.getBundle("resources/Bundle").getString("Dzialania"));
        alarmTable.addTab(smsPanel, ResourceBundle.getBundle("resources/Bundle").getString("SMS"));
        applyFonts(fontSize);
        setHelpId("handle.main");
        bindActions();
        // Przywroc lokalizacje i rozmiar okna z przeszlej sesji
        Settings settings = Settings.getInstance();
        Point point = settings.getPoint("Handle_frame_position");
        Dimension dimension = settings.getDimension("Handle_frame_size");        
        // When both stored dimensions are -1, the window takes getMaxWindowSize and is moved to
        // (0,0), ignoring the stored position as well.
        if (dimension.width == -1 && dimension.height == -1){
            dimension = getMaxWindowSize();
            point = new Point(0, 0);
        }
        setSize(dimension);        
        setLocation(point);
        // Restores the split position; onDividerMoved keeps this key current whenever the divider
        // moves.
        mainSplitPane.setDividerLocation(settings.getInt("Handle_frame_divider_location"));
        getRootPane().setDefaultButton(addButton);
    }   
    /**
     * Uaktualnia dostepnosc przyciskow w zaleznosci od praw operatora.
     */
    private void updateButtons(Employee employee) {
        // Reads currentAlarm, so it must run after showAlarm has stored the record. closeButton
        // needs canConfigure, and verifyButton also needs partition 200. The delete panel and its
        // separator show only when the employee has both canExport and canTest, while each delete
        // button follows its own right.
        closeButton.setEnabled(employee.canConfigure());
        verifyButton.setEnabled(employee.canConfigure() && currentAlarm.getPartition() == 200);
        alarmsButton.setVisible(employee.isAdmin());
        faultsButton.setVisible(employee.isAdmin());
        filterButton.setVisible(employee.isAdmin());
        thirdSeparator.setVisible(employee.isAdmin());
        deleteAlarmsButton.setVisible(employee.canExport());
        deleteFaultsButton.setVisible(employee.canTest());
        deletePanel.setVisible(employee.canExport() && employee.canTest());
        secondSeparator.setVisible(employee.canExport() && employee.canTest());
        // initComponents creates the button disabled; it becomes usable only once a record is
        // shown here.
        postponeButton.setEnabled(true);
        // Plans are disabled for alarms of ident 0.
        if (currentAlarm.getIdent() == 0) {
            plansButton.setEnabled(false);
        } else {
            plansButton.setEnabled(true);
        }
    }
    /**
     * Wyswietla w trybie niemodalnym wlasnie obsluga alarm.
     *
     * @see #tryLock()
     */
    public void showAlarm(EventRecord currentAlarm, boolean sound, boolean automatic) {        
        // stopTasks runs before any field changes, so the threads started for the previous record
        // get their stop request before currentAlarm and alarmData are replaced.
        log("-------------------------------------------------------------------");
        stopTasks();
        log("init " + currentAlarm.getDisplayTime().toString() + " " + currentAlarm.getComment()); 
        this.currentAlarm = currentAlarm;
        this.automatic = automatic;
        // The record is disabled before the document's indicators are updated for its effective
        // type.
        currentAlarm.setEnabled(false);
        AppContext.getDocument().updateIndicators(currentAlarm.getEffectiveType());
        setHeaderColors(currentAlarm.getEffectiveType());
        // Callers choose sound per call; handleWindowClosing passes false, so a record shown as
        // the next one in the queue starts silent.
        if (sound) {
            playSound();
        } else {
            stopSound();
        }
        // Looks up the subscriber cell by abonent id; refresh skips all widget updates when the
        // lookup gives null.
        alarmData = document.getFilterRegistry().findCell(currentAlarm.getAbonentId());
        refresh();
        log("Ustalanie praw dostepu operatora");
        updateButtons(document.getEmployee());

        // The focus owner is captured before reactionList takes focus, so initHelp can hand focus
        // back to it when the window hides.
        previousFocus = FocusManager.getCurrentManager().getFocusOwner();
        reactionList.grabFocus();
        reactionList.clearSelection();
        // clearSelection leaves no item selected, and the add button stays off until the operator
        // picks one.
        addButton.setEnabled(false);
        smsPanel.clear();
        smsPanel.load(alarmData.getEntry(), currentAlarm);
        log("okno widoczne");
        // The window is made visible and raised before the threads start, so they run against a
        // showing window.
        setVisible(true);
        toFront();
       
        // Both threads go into tasks so that the next showAlarm or handleWindowClosing can ask
        // them to stop through stopTasks.
        FilterableList2 filter = AppContext.getDocument().getFilterRegistry().getZoneFilter();
        LoadActionsThread lAT = new LoadActionsThread(this, filter);
        tasks.add(lAT);
        lAT.start();
        
        ClockThread pT = new ClockThread(this);
        tasks.add(pT);
        pT.start();
    }
    
    /**
     * Ustawia kolory naglowka i etykiet w naglowku zaleznie od typu alarmu.
     */
    private void setHeaderColors(int status) {
        // Any status other than 1, 4 or 40 keeps black text on a black background and the white
        // camera icon. For example, status 4 gives a yellow background, blue text and the
        // non-white icon.
        Color backgroundColor = new Color(0, 0, 0);
        Color foregroundColor = new Color(0, 0, 0);
        String iconName = "/Icony/camera_white.png";
        if (status == 1) {
            backgroundColor = new Color(255, 0, 0);
            foregroundColor = Color.WHITE;
            iconName = "/Icony/camera_white.png";
        } else if (status == 4) {
            backgroundColor = Color.YELLOW;
            foregroundColor = Color.BLUE;
            iconName = "/Icony/camera.png";
        } else if (status == 40) {
            backgroundColor = Color.BLUE;
            foregroundColor = Color.WHITE;
            iconName = "/Icony/camera_white.png";
        }
        cameraIcon.setIcon(new ImageIcon(getClass().getResource(iconName)));
        headerPanel.setBackground(backgroundColor);
        titleLabel.setForeground(foregroundColor);
        timerLabel.setForeground(foregroundColor);
        dateLabel.setForeground(foregroundColor);
        locationLabel.setBackground(backgroundColor);
        locationLabel.setForeground(foregroundColor);
        // Marks the layout invalid after the colour and icon changes.
        invalidate();
    }

    /**
     * Metoda gra dzwiek dla ostatnio ustawionego alarmu.
     * @see currentAlarm
     */
    final void playSound(){
        log("Graj dzwiek - start");
        // The sound file depends on the record's effective type. An existing player is reloaded
        // with the new file instead of being replaced.
        String soundFile = SoundFiles.soundFileFor(currentAlarm.getEffectiveType());
        try {
            if (audioPlayer == null)
                audioPlayer = new PlayingAudio(soundFile, true);
            else
                audioPlayer.load(soundFile, true);
            audioPlayer.play(-1);
         } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Play sound exception\n" + e.getMessage());
            ErrorLogger.getInstance().log(Level.WARNING, "Play sound exception " + e.getMessage());
            if (audioPlayer != null) audioPlayer.stop();
            audioPlayer = null;            
        } finally{
            // Runs on both paths, so muteButton is enabled exactly when a player is left.
            muteButton.setEnabled(audioPlayer != null);
        }
        log("Graj dzwiek - stop");
    }
    /**
     * Metoda zatrzymuje dzwiek
     */
    final void stopSound() {
        log("Dzwiek stop jesli gra");
        // With no player it only disables muteButton, so it can be called whether or not sound is
        // playing.
        if (audioPlayer != null) {
            log("Dzwiek gra");
            audioPlayer.stop();
            log("Dzwiek stop");
            audioPlayer = null;
        }
        muteButton.setEnabled(audioPlayer != null);
        log("Dzwiek stop - koniec");
    }
    /**
     * Zatrzymuje dzwiek, zamyka okno i zwalnia blokade
     *
     * @see stopSound
     * @see unlock
     */
    public void initHelp() {
        // The order matters: sound stops, the linked task closes, the window hides and focus
        // returns before unlock. Another caller can lock the window only after it is already
        // hidden.
        stopSound();
        if (currentTask != null)
            currentTask.close();
        setVisible(false);
        if (previousFocus != null)
            previousFocus.requestFocus();
        unlock();

    }
/**
 * Resize font size for components.
 */
    public void applyFonts(int size) {
        // The details panel uses Tahoma and the reaction list uses Courier New, both at the same
        // point size.
        Font df = new Font("Tahoma", Font.PLAIN, size);
        alarmTable.setFont(df);
        Font lf = new Font("Courier New", Font.PLAIN, size);
        reactionList.setFont(lf);
    }
    /**
     * Odswieza zawartosc okna o aktualnie zdefiniowany wpis w
     * <code>currentAlarm</code>
     */
    public synchronized void refresh() {
        // Synchronized on the frame, so a refresh cannot interleave with lock checks. It returns
        // before touching any widget when showAlarm found no subscriber cell.
        log("odswiezanie okna");
        if (alarmData == null) return;
        // Each delete button is enabled only when the matching model of the cell's popup window
        // holds at least one entry.
        deleteAlarmsButton.setEnabled(alarmData.getPopupWindow().getAlarmModel().getSize() > 0);
        deleteFaultsButton.setEnabled(alarmData.getPopupWindow().getTroubleModel().getSize() > 0);
       
        cameraIcon.setVisible(currentAlarm.getPartition() == 200);
        titleLabel.setText(currentAlarm.getComment());
        // The location line joins up to two parts. For example, zone label Z1 with name Door and
        // panel definition P with description Input gives "Z1: Door • P: Input". The bullet
        // appears only when both parts are present.
        String text = "";
        if (currentAlarm.getZoneLabel() != null) {
            text += currentAlarm.getZoneLabel() + ": " + currentAlarm.getNameText();
        }
        if (currentAlarm.getPanelDefinition() != null) {
            if (text.length() > 0)
                text += " " + '\u2022' + " ";
            text += currentAlarm.getPanelDefinition() + ": " + currentAlarm.getDescription();
        }
        locationLabel.setText(text);
        dateLabel.setText(currentAlarm.getDisplayTime().toString());

        // The subscriber's stations come back as a raw list and are copied into a StationRecord
        // array for alarmTable.
        ArrayList records = AppContext.getDocument().stationsFor(alarmData.getEntry().getAbonentId());
        alarmTable.setData(alarmData.getEntry(), (StationRecord[])records.toArray(new StationRecord[records.size()]));
        refreshLists();
        log("koniec odswiezania okna");
    }
    /**
     * Metoda odswieza dane wyswietlane na liscie
     */
    public void refreshLists() {
        // This local document shadows the field and holds the filter registry, not the Dokument
        // model.
        StatusBoardFrame document = AppContext.getDocument().getFilterRegistry();
                
        FilterableList2 alarms = document.getEventFilter();
        FilterableList2 troubles = document.getZoneFilter();
        FilterableList2 tests = document.getTestFilter();
        // Each refresh step is logged before it runs, so a stall shows in the log which list it
        // was in.
        log("Odswiezanie alarmow");
        alarmTable.refreshAlarms(alarms);
        log("Odswiezanie awarii");
        alarmTable.refreshTroubles(alarms);
        log("Odswiezanie stref");
        alarmTable.refreshZones(troubles);
        log("Odswiezanie testow");
        alarmTable.refreshTests(tests);
        log("Odswiezanie informacji dodatkowych");
        alarmTable.refresh();
    }
    /**
     * Dodaje raport dla alarmow
     */
    final void addAlarmReport() {
        // The report name is the record name cut to 15 characters plus "..." when longer. For
        // example, "Warehouse North Gate 3" becomes "Warehouse North...", then "-" and the
        // bundle's Alarmy string are added. The filter is limited to this subscriber with kind 1.
        Filter filter = new Filter();
        String text = alarmTable.getRecord().getName();
        String alarms = ResourceBundle.getBundle("resources/Bundle").getString("Alarmy");
        if (text.length() > 15) text = text.substring(0, 15) + "...";
        filter.setName(text  + "-" +  alarms);
        filter.setSubKind(1);
        filter.setSubId(currentAlarm.getAbonentId());
        filter.setKindEnabled(true);
        filter.setKind(1);
        filter.setLimitEnabled(true);
        document.openFilter(filter);
    }
    /**
     * Dodaje raport dla awarii
     */
    final void addFaultReport() {
        // Same construction as addAlarmReport, but the name uses the Awarie bundle string and the
        // filter kind is 4.
        Filter filter = new Filter();
        String faults = ResourceBundle.getBundle("resources/Bundle").getString("Awarie");
        String text = alarmTable.getRecord().getName();
        if (text.length() > 15) text = text.substring(0, 15) + "...";
        filter.setName(text  + "-" +  faults);
        filter.setSubKind(1);
        filter.setSubId(currentAlarm.getAbonentId());
        filter.setKindEnabled(true);
        filter.setKind(4);
        filter.setLimitEnabled(true);
        document.openFilter(filter);
    }

    /**
     * Each thread only gets requestStop; nothing waits for it to finish. The list is empty
     * afterwards, and every element must be a StoppableThread or the cast throws.
     */
    private void stopTasks() {
        log("Stop tasks");
        while (tasks.size() > 0) {
            log("Task interrupt " + ((StoppableThread)tasks.get(0)).getId());
            ((StoppableThread)tasks.get(0)).requestStop();
            tasks.remove(0);            
        }
        log("Stop tasks koniec");
    }
    
    public void handleWindowClosing() {
        // Sound and threads stop first, so a following showAlarm starts from a quiet state.
        log("Zamykanie okna");
        stopSound();
        stopTasks();  
        if (document.serveAllowed) {
            EventRecord event = null;
            // These writes overwrite whatever setPriorityOrder stored in the first three slots.
            priorityOrder[0] =  1;
            priorityOrder[1] =  4;
            priorityOrder[2] =  40;
            // The loop runs for i from 0 to 2 and breaks on the first type the document can serve;
            // EntryNotFoundException moves on to the next type. Slot 3 records the index reached.
            // For example, with nothing of type 1 but an event of type 4, the loop stops at i=1,
            // leaving slot 3 at 1.
            for (int i = 0; i < priorityOrder.length - 1; i++) {
                priorityOrder[3] = i;
                try {
                    event = document.findServeEvent(priorityOrder[i], currentAlarm, !isAutomatic());
                    break;
                } catch(EntryNotFoundException ee) {
                    event = null;
                }
            }
            // A found event reuses this window through showAlarm without sound. With none found,
            // initHelp hides the window and releases the lock.
            if (event != null) {
                showAlarm(event, false, isAutomatic());
            } else {
                initHelp();
            }
        } else {
            log("zablokowane automatyczne wyskakiwanie okna");
            initHelp();
        }
    }
    /**
     * Dodaje automatycznie pierwsza reakcje, jesli alarm nie ma
     * jeszcze zadnej.
     */
    public void addFirstReaction(){
        // Adds the accepted entry only when the record has no reactions yet, so closing twice does
        // not add it twice. The entry is saved through saveReaction, so it is also persisted.
        log("Dodanie pierwszej reakcji");
        if (currentAlarm.getReactions() == null
            || currentAlarm.getReactions().isEmpty()) {
                saveReaction(HistoryEntryFactory.createAccepted(currentAlarm));
        }
        log("Dodanie pierwszej reakcji - koniec");
    }  
    
    /**
     * Metoda zarzadza blokada okna.
     * Polecenie 1 blokuje, 0 zwalnia blokade, kazda inna wartosc
     * jedynie podglada stan.
     */
    private synchronized int updateLockState(int command){
        // Synchronized, so checking and setting the lock is one step across threads. Command 1
        // returns 1 when it takes the lock and 0 when it was already held. Command 0 releases the
        // lock and always returns 1. Any other command leaves the lock alone and returns -1 when
        // unlocked, 1000 when locked but not showing, or the shown record's effective type.
        int value;
        if (command == 1) {
            if (locked) {
                value = 0;
            } else {
                value = 1;
                locked = true;
            }
        } else if (command == 0) {
            locked = false;
            value = 1;
        } else if (locked) {
            if (!isShowing()) {
                value = 1000;
            } else {
                value = currentAlarm.getEffectiveType();                            
            }
        } else {
            value = -1;
        }
        return value;
    }
    /**
     * Zaminiast zablokowania powoduje jedynie podgladanie.
     * Funkcja sama w sobie nie zmienia stanu locker.
     * 
     * @return prioryter nastepnguy obslugiwanego alarmu jesli
     * ten alarm jest widoczny.
     */
    public int peekLockState(){
        // Uses the peek branch of updateLockState; once initHelp has unlocked the window, this
        // returns -1.
        return updateLockState(-1);
    }
    
    /**
     * Returns false when the window is already locked. For example, two calls in a row without
     * unlock give true and then false.
     */
    public boolean tryLock(){
        return updateLockState(1) == 1;
    }
    
    /**
     * Always returns true, because the release branch of updateLockState always yields 1.
     */
    public boolean unlock(){
        return updateLockState(0) == 1;
    }
    /**
     * @return <code>true</code> jesli wyswietlenie alarmu wynikalo z wtyskiwania
     * alarmow z kolejki bez udzialu operatora
     */
    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public EventRecord getCurrentAlarm() {
        return currentAlarm;
    }
    /**
     * Metoda ustawia kolejnosc priorytetowa alarmow.
     */
    public static void setPriorityOrder(int priority, boolean forceOthers){
        // Static, so the order applies to every instance; slot 3 is reset to 0. With forceOthers
        // the three slots rotate to start at the given priority, for example 4 gives 4, 40, 1. A
        // priority other than 1, 4 or 40 leaves those slots unchanged. Without forceOthers only
        // the given priority stays, and the other two slots become -1.
        priorityOrder[3] = 0;
        if (forceOthers) {
            // Jesli przerwanie aktualnej obslugi wymuszone to sprawdzaj wszystkie kolejki zaczynajac od aktualnej
            switch (priority) {
                case 1 :
                    priorityOrder[0] =  1;
                    priorityOrder[1] =  4;
                    priorityOrder[2] =  40;
                    break;
                case 4 :
                    priorityOrder[0] =  4;
                    priorityOrder[1] =  40;
                    priorityOrder[2] =  1;
                    break;
                case 40 :
                    priorityOrder[0] =  40;
                    priorityOrder[1] =  1;
                    priorityOrder[2] =  4;
                    break;
            }
        } else {
            // ...jesli nie sprawdzaj tylko aktualna kolejke
            priorityOrder[0] = priority;
            priorityOrder[1] = -1;
            priorityOrder[2] = -1;
        }                    
    }
    /**
     *  Creates a reaction from the selected list item and the comment.
     */
    final HistoryEntry createReaction() throws ValidationException {
        // Expects a selected item; the add button is enabled only while one is. The item is marked
        // checked before validate runs, and a ValidationException passes to the caller.
        ActionListItem item = (ActionListItem) reactionList.getSelectedValue();
        item.setChecked(true);
        String action = item.getText();
        String notes = commentPane.getText();
        HistoryEntry reaction = HistoryEntryFactory.create(currentAlarm, action, notes);
        reaction.validate();
        return reaction;        
    }
    /**
     * Metoda dodaje reakcje do alarmu i zapisuje ja
     * @param reaction
     */
    void saveReaction(HistoryEntry reaction){
        // The entry is added to the in-memory record first and then written through a new
        // ReactionDao.
        currentAlarm.addReaction(reaction);
        final ReactionDao dao = new ReactionDao();
        dao.addReaction(reaction);
    }
    /**
     * Przekazuje alarm do kontrolera reakcji
     * @param alarm
     */
    public void setAlarm(EventRecord alarm) {
        // Delegates to the controller created in bindActions.
        reactionController.commit(alarm);
    }
    /**
     * 
     * Tester czy alarm jest wlasnym alarmem.
     */
    public static boolean isForCurrentUser(EventRecord alarm){
        // When the Events_for_all setting is true, every record counts. Otherwise the record's
        // details must equal the current employee's login; getDetails must not return null, since
        // equals is called on it.
        if (Settings.getInstance().getBoolean("Events_for_all")) 
            return true;
        else {
            return alarm.getDetails().equals(AppContext.getCurrentEmployee().getLogin());
        }       
    }



    /**
     * Builds the header, the split pane with details above and the action list plus comment below,
     * and the button bar. All action buttons start disabled until updateButtons or a selection
     * enables them.
     */
    private void initComponents() {

        headerPanel = new JPanel();
        titleLabel = new JLabel();
        datePanel = new JPanel();
        dateLabel = new JLabel();
        timerLabel = new JLabel();
        locationPanel = new JPanel();
        locationLabel = new JLabel();
        cameraIcon = new JLabel();
        mainPanel = new JPanel();
        mainSplitPane = new JSplitPane();
        alarmTable = new ObjectDetailPanel();
        centerPanel = new JPanel();
        alarmListPanel = new JPanel();
        listSplitPane = new JSplitPane();
        reactionScroll = new JScrollPane();
        reactionList = new JList<>();
        commentPanel = new JPanel();
        commentScroll = new JScrollPane();
        commentPane = new JTextPane();
        statusLabel = new JLabel();
        bottomPanel = new JPanel();
        buttonPanel = new JPanel();
        closeButton = new JButton();
        addButton = new JButton();
        firstSeparator = new JSeparator();
        deletePanel = new JPanel();
        deleteAlarmsButton = new JButton();
        deleteFaultsButton = new JButton();
        secondSeparator = new JSeparator();
        verifyButton = new JButton();
        plansButton = new JButton();
        filterPanel = new JPanel();
        filterButton = new JButton();
        alarmButtonsPanel = new JPanel();
        alarmsButton = new JButton();
        faultsButton = new JButton();
        thirdSeparator = new JSeparator();
        muteButton = new JButton();
        postponeButton = new JButton();

        // With DO_NOTHING_ON_CLOSE the window never hides by itself; onWindowClosing decides
        // whether to show the next record or hide.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                onFrameMoved(evt);
            }
            @Override
            public void componentResized(ComponentEvent evt) {
                onFrameResized(evt);
            }
        });

        headerPanel.setBackground(new Color(255, 51, 51));
        headerPanel.setPreferredSize(new Dimension(1342, 80));
        headerPanel.setLayout(new BorderLayout());

        titleLabel.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 36));
        titleLabel.setForeground(new Color(255, 255, 255));
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Sample header texts; showAlarm and refresh overwrite the title, date and location for
        // each record.
        titleLabel.setText("ALARM P2 ALARM PO\u017bAROWY"); // NOI18N
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        titleLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        headerPanel.add(titleLabel, BorderLayout.CENTER);

        datePanel.setOpaque(false);
        datePanel.setLayout(new GridLayout(2, 0));

        dateLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dateLabel.setForeground(new Color(255, 255, 255));
        dateLabel.setText("2009-07-03"); // NOI18N
        datePanel.add(dateLabel);

        timerLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
        timerLabel.setForeground(new Color(255, 255, 255));
        timerLabel.setText("+15 s"); // NOI18N
        timerLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        datePanel.add(timerLabel);

        headerPanel.add(datePanel, BorderLayout.LINE_END);

        locationPanel.setOpaque(false);
        locationPanel.setLayout(new BorderLayout());

        locationLabel.setFont(new Font("Tahoma", Font.PLAIN, 24));
        locationLabel.setForeground(new Color(255, 255, 255));
        locationLabel.setHorizontalAlignment(SwingConstants.LEFT);
        locationLabel.setText("Pomieszczenie gospodarcze"); // NOI18N
        locationLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        locationPanel.add(locationLabel, BorderLayout.CENTER);

        cameraIcon.setHorizontalAlignment(SwingConstants.CENTER);
        cameraIcon.setIcon(new ImageIcon(getClass().getResource("/Icony/camera_white.png"))); // NOI18N
        cameraIcon.setPreferredSize(new Dimension(80, 0));
        locationPanel.add(cameraIcon, BorderLayout.LINE_END);

        headerPanel.add(locationPanel, BorderLayout.PAGE_END);

        getContentPane().add(headerPanel, BorderLayout.PAGE_START);

        mainPanel.setLayout(new BorderLayout());

        mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        mainSplitPane.setOneTouchExpandable(true);
        mainSplitPane.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                onDividerMoved(evt);
            }
        });

        alarmTable.setFont(new Font("Tahoma", Font.PLAIN, 18));
        mainSplitPane.setTopComponent(alarmTable);

        centerPanel.setPreferredSize(new Dimension(988, 200));
        centerPanel.setLayout(new BorderLayout());

        ResourceBundle bundle = ResourceBundle.getBundle("resources/Bundle"); // NOI18N
        alarmListPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Dzialania"))); // NOI18N
        // The list split is set to 80 percent only when the panel is shown, because a proportional
        // divider location has no effect before the split pane has a size.
        alarmListPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent evt) {
                onFrameShown(evt);
            }
        });
        alarmListPanel.setLayout(new BorderLayout());

        // An initial pixel position, replaced by onFrameShown.
        listSplitPane.setDividerLocation(500);

        reactionScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        reactionList.setFont(new Font("Courier New", Font.PLAIN, 18)); // NOI18N
        reactionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // HORIZONTAL_WRAP with a visible row count of -1 lets the list fit as many items per row
        // as its width allows.
        reactionList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        reactionList.setVisibleRowCount(-1);
        reactionList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });
        reactionList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                onSelectionChanged(evt);
            }
        });
        reactionScroll.setViewportView(reactionList);

        listSplitPane.setLeftComponent(reactionScroll);

        commentPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Komentarz"))); // NOI18N
        commentPanel.setPreferredSize(new Dimension(200, 220));
        commentPanel.setLayout(new BorderLayout());

        commentScroll.setViewportView(commentPane);

        commentPanel.add(commentScroll, BorderLayout.CENTER);

        listSplitPane.setRightComponent(commentPanel);

        alarmListPanel.add(listSplitPane, BorderLayout.CENTER);

        centerPanel.add(alarmListPanel, BorderLayout.CENTER);

        mainSplitPane.setBottomComponent(centerPanel);

        mainPanel.add(mainSplitPane, BorderLayout.CENTER);
        mainPanel.add(statusLabel, BorderLayout.PAGE_START);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        bottomPanel.setPreferredSize(new Dimension(778, 70));
        bottomPanel.setLayout(new BorderLayout());

        buttonPanel.setPreferredSize(new Dimension(1094, 70));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 3));

        closeButton.setText("Zako\u0144cz"); // NOI18N
        closeButton.setEnabled(false);
        closeButton.setMinimumSize(new Dimension(100, 60));
        closeButton.setPreferredSize(new Dimension(100, 60));
        buttonPanel.add(closeButton);

        addButton.setText("Dodaj"); // NOI18N
        addButton.setEnabled(false);
        addButton.setMinimumSize(new Dimension(100, 60));
        addButton.setPreferredSize(new Dimension(100, 60));
        buttonPanel.add(addButton);

        firstSeparator.setOrientation(SwingConstants.VERTICAL);
        firstSeparator.setPreferredSize(new Dimension(5, 60));
        buttonPanel.add(firstSeparator);

        deletePanel.setPreferredSize(new Dimension(160, 58));
        deletePanel.setLayout(new GridLayout(2, 0));

        deleteAlarmsButton.setText("Skasuj alarmy"); // NOI18N
        deleteAlarmsButton.setEnabled(false);
        deleteAlarmsButton.setPreferredSize(new Dimension(136, 29));
        deletePanel.add(deleteAlarmsButton);

        deleteFaultsButton.setText("Skasuj awarie"); // NOI18N
        deleteFaultsButton.setEnabled(false);
        deleteFaultsButton.setPreferredSize(new Dimension(100, 23));
        deletePanel.add(deleteFaultsButton);

        buttonPanel.add(deletePanel);

        secondSeparator.setOrientation(SwingConstants.VERTICAL);
        secondSeparator.setPreferredSize(new Dimension(5, 60));
        buttonPanel.add(secondSeparator);

        verifyButton.setText("Weryfikacja"); // NOI18N
        verifyButton.setEnabled(false);
        verifyButton.setMargin(new Insets(2, 7, 2, 7));
        verifyButton.setMinimumSize(new Dimension(100, 60));
        verifyButton.setPreferredSize(new Dimension(100, 60));
        buttonPanel.add(verifyButton);

        plansButton.setText("Plany"); // NOI18N
        plansButton.setEnabled(false);
        plansButton.setMinimumSize(new Dimension(100, 60));
        plansButton.setPreferredSize(new Dimension(100, 60));
        plansButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onActionEvent(evt);
            }
        });
        buttonPanel.add(plansButton);

        filterPanel.setPreferredSize(new Dimension(160, 58));
        filterPanel.setLayout(new GridLayout(2, 0));

        filterButton.setText("Filtr"); // NOI18N
        filterButton.setEnabled(false);
        filterButton.setPreferredSize(new Dimension(100, 29));
        filterPanel.add(filterButton);

        alarmButtonsPanel.setLayout(new GridLayout(1, 2));

        alarmsButton.setText("Alarmy"); // NOI18N
        alarmsButton.setEnabled(false);
        alarmsButton.setMaximumSize(new Dimension(70, 25));
        alarmsButton.setMinimumSize(new Dimension(70, 25));
        alarmsButton.setPreferredSize(new Dimension(100, 23));
        alarmButtonsPanel.add(alarmsButton);

        faultsButton.setText("Awarie"); // NOI18N
        faultsButton.setEnabled(false);
        faultsButton.setMaximumSize(new Dimension(70, 25));
        faultsButton.setMinimumSize(new Dimension(70, 25));
        faultsButton.setPreferredSize(new Dimension(100, 23));
        alarmButtonsPanel.add(faultsButton);

        filterPanel.add(alarmButtonsPanel);

        buttonPanel.add(filterPanel);

        thirdSeparator.setOrientation(SwingConstants.VERTICAL);
        thirdSeparator.setPreferredSize(new Dimension(5, 60));
        buttonPanel.add(thirdSeparator);

        muteButton.setText("Wycisz"); // NOI18N
        muteButton.setEnabled(false);
        muteButton.setMinimumSize(new Dimension(100, 60));
        muteButton.setPreferredSize(new Dimension(100, 60));
        buttonPanel.add(muteButton);

        postponeButton.setText("Od\u0142\u00f3\u017c"); // NOI18N
        postponeButton.setEnabled(false);
        postponeButton.setMinimumSize(new Dimension(100, 60));
        postponeButton.setPreferredSize(new Dimension(100, 60));
        buttonPanel.add(postponeButton);

        bottomPanel.add(buttonPanel, BorderLayout.CENTER);

        getContentPane().add(bottomPanel, BorderLayout.PAGE_END);

        // pack sets an initial size; the constructor then replaces it with the saved or maximal
        // size.
        pack();
    }
    private void onActionEvent(ActionEvent evt) {
    }
    private void onWindowClosing(WindowEvent evt) {
        // The first reaction is saved before handleWindowClosing can replace currentAlarm. Setting
        // serveAllowed to true makes handleWindowClosing search for a next record whenever the
        // window is closed this way.
        addFirstReaction(); 
        document.serveAllowed = true;
        handleWindowClosing();
    }
    /**
     * Metoda jest wywolywana przy kazdej zmianie wyboru w liscie
     * reakcji. Czysci komentarz, gdy nic nie jest wybrane, i ustawia
     * dostepnosc przycisku dodawania.
     */
    private void onSelectionChanged(ListSelectionEvent evt) {
        ActionListItem item = (ActionListItem)reactionList.getSelectedValue();
        if (item == null) 
            commentPane.setText("");
        addButton.setEnabled(item != null);
    }

    private void onMouseClicked(MouseEvent evt) {
        // The first click selects an item and enables the button; the second one runs the Action
        // that bindActions installed on addButton, with reactionList as the event source.
        if (evt.getClickCount() == 2) {
            addButton.getAction().actionPerformed(new ActionEvent(reactionList, 0, "add"));
        }
    }

    private void onFrameResized(ComponentEvent evt) {
        // Geometry is saved only while visible, so the setSize and pack calls made before the
        // window is shown do not overwrite the stored values.
        if (isVisible()) {
            Settings.getInstance().setDimension("Handle_frame_size", getSize());
        }
    }

    private void onFrameMoved(ComponentEvent evt) {
        if (isVisible()) {
            Settings.getInstance().setPoint("Handle_frame_position", getLocation());
        }
    }

    private void onDividerMoved(PropertyChangeEvent evt) {
        // JSplitPane reports divider moves under the dividerLocation property; all other property
        // changes are ignored.
        if (evt.getPropertyName().equals("dividerLocation")) {
            Integer value = (Integer)evt.getNewValue();
            Settings.getInstance().setInt("Handle_frame_divider_location", value.intValue());
        }
    }

    private void onFrameShown(ComponentEvent evt) {
        listSplitPane.setDividerLocation(0.8);
    }
   
    /**
     * Each action gets this frame and is bound to its button. Only the close button's action is
     * kept, in reactionController, for setAlarm.
     */
    private void bindActions(){
        new AlarmPostponeAction(this).bindToButton(postponeButton);
        reactionController = new CommitAction(this);
        reactionController.bindToButton(closeButton);
        new AlarmAddReactionAction(this).bindToButton(addButton);
        new VerifyAction(this).bindToButton(verifyButton);
        new PlansAction(this).bindToButton(plansButton);
        new MuteAction(this).bindToButton(muteButton);
        new ClearAlarmsAction(this).bindToButton(deleteAlarmsButton);
        new ClearFaultsAction(this).bindToButton(deleteFaultsButton);
        new FilterAction(this).bindToButton(filterButton);
        new AlarmsAction(this).bindToButton(alarmsButton);
        new FaultsAction(this).bindToButton(faultsButton);

        // The silence and play-sound actions have no button. They are reachable only through their
        // accelerator keys, registered under the class name while any component of this window has
        // focus.
        SilenceAction sil = new SilenceAction(this);
        String silName = SilenceAction.class.getName();
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(sil.getAccelerator(), silName);
        getRootPane().getActionMap().put(silName, sil);

        PlaySoundAction sia = new PlaySoundAction(this);
        String siaName = PlaySoundAction.class.getName();
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(sia.getAccelerator(), siaName);
        getRootPane().getActionMap().put(siaName, sia);
    }
}
