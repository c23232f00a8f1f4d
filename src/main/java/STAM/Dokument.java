/*
 * Acts as the client's central controller. At start-up it builds the Swing windows, logs an
 * employee in and connects to a server through a client thread. Server results come back through
 * the ResultHandler callbacks, which dispatch by numeric code to handlers for events, stations,
 * subscribers, notes, licences, state and control messages. Incoming events are cached, passed to
 * the status board, counted into the alarm, failure and zone indicators, and may open the alarm
 * serve dialog. A shared station list answers which station an event belongs to and at what
 * priority it is served. Outgoing requests are queued on the client thread, and destroy tears the
 * windows down before the next login.
 */
package STAM;

import Java.PlayingAudio;

import STAM.model.Employee;
import STAM.model.EventRecord;
import STAM.model.Note;
import STAM.model.StationRecord;
import STAM.model.Subscriber;

import SyriNia.DokumentMonitor;
import SyriNia.FilterableList2;
import SyriNia.HelpDialog;
import SyriNia.Messages;
import SyriNia.ModuleType;
import SyriNia.TableCell;

import SOLVANO.AlarmFrame;
import SOLVANO.EmployeeFrame;
import SOLVANO.EventLogFrame;
import SOLVANO.StatusBoardFrame;
import SOLVANO.FrameSynoptic;
import SOLVANO.LoginFrame;
import SOLVANO.MainFrame;
import SOLVANO.NotesFrame;
import SOLVANO.PlanFrame;
import SOLVANO.ReportDialog;
import SOLVANO.RequestBuilder;
import SOLVANO.SplashFrame;
import SOLVANO.SubscriberEditorFrame;
import SOLVANO.SubscriberFrame;

import CydaNo.Importer;

import Util.Binary;

import app.config.AppConfig;
import app.db.ArchiveEventDao;

import Exceptions.EntryNotFoundException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import lombok.SneakyThrows;

/**
 * Receives server results as a ResultHandler and holds the per-session state: the logged-in
 * employee, the station list, the open frames and the indicator timeouts.
 */
public class Dokument implements ResultHandler {

    public static final String VERSION = "1.5.14";
    /**
     * Read by handleEvent: only while this flag is set are kind-1 events pushed to the registered
     * plan frames.
     */
    private static boolean quietMode = false;
    private static boolean verboseMode = false;

    public static boolean isQuietMode() {
        return quietMode;
    }

    public static void setQuietMode(boolean qm) {
        quietMode = qm;
    }

    public static void setVerboseMode(boolean vm) {
        verboseMode = vm;
    }

    public static boolean isVerboseMode() {
        return verboseMode;
    }

    /**
     * Features of this version: maps and remote keypad rights (appVersion), removing a deleted
     * user's keypad rights (isAuditing) and the GuardX tab.
     */
    public static boolean appVersion() {
        return true;
    }

    public static boolean isAuditing() {
        return true;
    }

    public static boolean isGuardXEnabled() {
        return true;
    }
    public static final String PREVIOUS_VERSION = "1.5.09";
    /**
     * Static holder for the help dialog driven by syncHelpVisibility, independent of any Dokument
     * instance.
     */
    private static HelpDialog mainWindow = null;
    private SubscriberFrame subscriberFrame;
    private EmployeeFrame employeeFrame;
    private StatusBoardFrame filterRegistry;
    private NotesFrame notesFrame;
    private ReportDialog reportDialog;
    private FrameSynoptic synopticFrame;
    /**
     * Replaced by setCredentials, loginEmployee and setEmployee; destroy swaps in a blank
     * Employee, and exitApplication can set it to null.
     */
    Employee currentEmployee;
    private Server server;
    private FilterableList2 stations;
    /**
     * Open subscriber editors, searched by findEditor and emptied one by one in destroy.
     */
    private Vector subscriberEditors = new Vector();
    private int reserved;
    private int selectedIndex;
    /**
     * Timeouts read from the "interfejs" settings by loadAlarmTimeouts and passed to the three
     * indicator monitors; each falls back to 1000 when its value does not parse.
     */
    private int alarmTimeout;
    private int failureTimeout;
    private int zoneTimeout;
    /**
     * Gates the automatic opening of the serve dialog in handleEvent; showServeDialog sets it back
     * to true whenever it takes the alarm lock.
     */
    public boolean serveAllowed = true;
    private LicenseRecord license;
    public static HelpSet helpSet;
    public static DefaultHelpBroker helpBroker;
    /**
     * Bumped by every updateIndicators call and recomputed by handleStateCode.
     */
    private int eventSequence;
    /**
     * Id of the thread that ran the constructor; -1 until then.
     */
    private long threadId = -1;
    public java.util.Timer timer;
    /**
     * Plan frames that receive kind-1 events in quiet mode; every access goes through a lock on
     * this list, because frames register and unregister from other code while events arrive.
     */
    private final java.util.List<PlanFrame> planFrames = new java.util.ArrayList<>();

    /**
     * Dumps bytes as lowercase hex without zero padding, so 0x0A prints "a" and -1 prints "ff"
     * because of the 0xff mask.
     */
    public static void printBytes(byte[] bytes) {
        System.out.println("----------------------");
        for (int i = 0; i < bytes.length; i++) {
            System.out.print(Integer.toHexString((bytes[i]) & 0xff));
            System.out.print(" ");
        }
        System.out.println("");
        System.out.println("----------------------");
    }

    /**
     * Closes every session window and clears session data so a new login starts fresh. All steps
     * run in order inside one try, so an exception in any step skips every later one and is only
     * printed.
     */
    public void destroy() {
        System.out.println(">>>>>>>>>DESTROY m_DOC");
        try {
            timer.cancel();
            ModuleType.resetAll();
            Vector subs = this.getSubscriberEditors();
            // Closes the first editor until the vector is empty, so the loop ends only if each
            // close removes that editor from the vector.
            while (subs.size() > 0) {
                ((SubscriberEditorFrame) subs.get(0)).close();
            }
            if (this.getSubscriberFrame() != null) {
                this.getSubscriberFrame().close();
                // The subscriber frame is replaced with a new empty instance rather than nulled,
                // because later code such as setLicense and removeStationById calls it without a
                // null check.
                this.setSubscriberFrame(new SubscriberFrame(this));
            }
            if (this.getEmployeeFrame() != null) {
                this.getEmployeeFrame().close();
                this.setEmployeeFrame((EmployeeFrame) null);
            }
            if (AppContext.findSettingsWindow() != null) {
                AppContext.findSettingsWindow().close();
                AppContext.setSettingsWindow((EventLogFrame) null);
            }

            AppContext.resetDataAccess();

            if (this.getNotesFrame() != null) {
                this.getNotesFrame().disposeAll();
                this.setNotesFrame((NotesFrame) null);
            }

            if (this.getReportDialog() != null) {
                this.getReportDialog().close();
                this.setReportDialog((ReportDialog) null);
            }

            if (this.getSynopticFrame() != null) {
                this.getSynopticFrame().close();
            }

            WindowManager.getInstance().disposeAll();

            if (AppContext.hasDocumentWindow()) {
                AppContext.getOrCreateDocumentWindow().close();
            }

            this.getFilterRegistry().close();
            this.stations.clear();
            this.getMainFrame().close();
            // Leaves a blank employee, not null, so code run after logout can still read login and
            // role.
            this.setEmployee(new Employee());
            AppContext.getReportWindow().initHelp();
        } catch (Exception e) {
            System.out.println("wyjatek przechwycony!!!");
            e.printStackTrace();
        }


        // Only a hint to the JVM to reclaim the released windows.
        System.gc();
    }

    /**
     * Konstruktor klasy Dokument
     */
    public Dokument() {
        // Start-up order matters: the document is registered in AppContext first, and the main
        // frame is set as the data model before the status board, subscriber frame and login
        // dialog are built, since the login dialog is given getMainFrame().
        System.out.println("generuje splash");
        SplashFrame splashFrame = new SplashFrame();
        try {
            Locale currentLocale = Locale.getDefault();
            // Messages use only the default locale's language, with an empty country; any failure
            // shows an error on the splash and exits.
            STAM.Messages.setLocale(new Locale(currentLocale.getLanguage(), ""));
        } catch (Exception e) {
            Messages.showMessage(splashFrame, "Error", e.getMessage(), 12);
            e.printStackTrace();
            exitApplication();
        }

        // Log event colours saved in the settings are copied into a sorted map before being handed
        // to the colour scheme.
        Map colorsFromSettings = Settings.getInstance().getMap("Log_events_colors", Color.class);
        ColorScheme.getInstance().setColors(new TreeMap(colorsFromSettings));

        AppContext.setDocument(this);

        threadId = Thread.currentThread().getId();
        String helpset = "StamHelp";
        try {
            // A missing help set is only logged; helpSet and helpBroker then stay null and the
            // client runs without help.
            URL url = HelpSet.findHelpSet(null, helpset);
            helpSet = new HelpSet((ClassLoader) null, url);
            System.out.println(helpSet.toString());
            helpBroker = new DefaultHelpBroker(helpSet);
        } catch (Exception ee) {
            System.out.println("HelpSet " + ee.getMessage());
            System.out.println("HelpSet " + helpset + " not found");
        }

        stations = new FilterableList2();
        splashFrame.advanceProgress("");

        AppContext.setDataModel(new MainFrame());
        splashFrame.advanceProgress("");

        this.setFilterRegistry(new StatusBoardFrame(this));
        splashFrame.advanceProgress("");

        splashFrame.advanceProgress("");
        this.setSubscriberFrame(new SubscriberFrame(this));
        splashFrame.advanceProgress("");

        splashFrame.advanceProgress("");
        Messages.setDocument(this);
        AppContext.setEmployeeDialog(new LoginFrame(this.getMainFrame(), true));

        splashFrame.dispose();


        // Must follow the LoginFrame assignment, because loadAlarmTimeouts loads the server
        // profiles into that dialog.
        this.loadAlarmTimeouts();

        this.setEmployee(new Employee());
    }

    /**
     * Exactly three arguments starting with "-imp" run the importer instead of the GUI. Otherwise
     * the system look and feel is applied, and a failure to apply it is ignored. The default
     * locale is set from the settings, ./logs is created if absent, and the document is built.
     */
    public static void main(String[] args) {
        boolean byLogin = false;
        if (args.length == 3 && args[0].equals("-imp")) {
            Importer.main(args);
        } else {
            String nazwa = UIManager.getSystemLookAndFeelClassName();
            UIManager.getCrossPlatformLookAndFeelClassName();
            try {
                UIManager.setLookAndFeel(nazwa);
            } catch (InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException ex) {
            }
            java.util.Locale locale = Settings.getInstance().getLanguage();
            java.util.Locale.setDefault(locale);
            File dir = new File("./logs");
            if (!dir.exists()) {
                dir.mkdir();
            }

            Thread.setDefaultUncaughtExceptionHandler(new UncaughtLogger());
            Dokument m_doc = new Dokument();

            // When AppContext reports ready, the client logs in as operator/operator to localhost
            // port 3000 without a dialog; otherwise the login dialog is shown.
            if (AppContext.ready) {
                byLogin = true;
            }

            if (byLogin) {
                m_doc.setCredentials("operator", "operator");

                Server server = new Server();
                server.setIp("localhost");
                server.setPort(3000);
                m_doc.connect(server);

            } else {
                m_doc.showLogin();
            }
        }
    }

    public static void setHelpId(Component divider, String helpS) {
        CSH.setHelpIDString(divider, helpS);
    }

    /**
     * Loads the server profiles into the login dialog, then reads three timeouts. A missing value
     * makes parseInt throw NumberFormatException just like a malformed one, so both cases default
     * to 1000 and write that default back with addInterface.
     */
    public void loadAlarmTimeouts() {
        AppConfig config = AppConfig.getInstance();
        Vector xmlServers = config.getServers();
        AppContext.getEmployeeDialog().loadProfiles(xmlServers);
        try {
            this.alarmTimeout = Integer.parseInt(config.findValue("interfejs", "name='alarm'"));
        } catch (NumberFormatException e) {
            this.alarmTimeout = 1000;
            config.addInterface("name='alarm' value='1000'");
        }
        try {
            this.failureTimeout = Integer.parseInt(config.findValue("interfejs", "name='failure'"));
        } catch (NumberFormatException e) {
            this.failureTimeout = 1000;
            config.addInterface("name='failure' value='1000'");
        }
        try {
            this.zoneTimeout = Integer.parseInt(config.findValue("interfejs", "name='zone'"));
        } catch (NumberFormatException e) {
            this.zoneTimeout = 1000;
            config.addInterface("name='zone' value='1000'");
        }
        // One monitor per timeout, numbered by the event type it serves (as the indicators).
        new DokumentMonitor(this, alarmTimeout, 1);
        new DokumentMonitor(this, failureTimeout, 4);
        new DokumentMonitor(this, zoneTimeout, 40);
    }

    /**
     * Pre-fills the last login name from the settings and shows the dialog. A client thread that
     * is still running is interrupted and dropped, so the next connect starts a new one.
     */
    public void showLogin() {
        LoginFrame loginDialog = AppContext.getEmployeeDialog();

        AppConfig config = AppConfig.getInstance();
        String login = config.findValue("interfejs", "name='login'");
        loginDialog.setUserName(login);

        loginDialog.setFieldsEnabled(true);
        loginDialog.setVisible(true);
        if ((AppContext.getClientThread() != null) && (!AppContext.getClientThread().isInterrupted())) {
            AppContext.getClientThread().interrupt();
            AppContext.setClientThread((KlientThread) null);
        }
    }

    /**
     * Settings are saved and the windows torn down before the requests are queued. The second
     * request registers this object with code 103, which handleFlag maps to showLogin.
     */
    public void logOut() {
        Settings.getInstance().save();
        System.out.println("logOut");

        this.destroy();

        DbRequest request = new DbRequest();
        request.setRequestType(41);
        sendRequest(request, AppContext.getDataModel());
        DbRequest request2 = new DbRequest();
        request2.setRequestType(100);
        request2.setRefreshListener(this, 103);

        this.sendRequest(request2, AppContext.getDataModel());
    }

    /**
     * Queues request type 41 with refresh code 104, which handleFlag maps to exitApplication; the
     * newEmployee argument is not read.
     */
    public void switchUser(Employee newEmployee) {
        System.out.println("switchUser");

        DbRequest request = new DbRequest();
        request.setRequestType(41);
        request.setRefreshListener(this, 104);
        sendRequest(request, AppContext.getDataModel());

    }

    /**
     * The finally block makes the exit happen even when saving settings or clearing temp files
     * throws.
     */
    public void saveAndExit() {
        try {
            Settings.getInstance().save();
            this.clearTempFiles();
        } catch (Exception e) {
        } finally {
            this.exitApplication();
        }
    }

    /**
     * listFiles returns null when "temp" is missing or is not a directory, so nothing happens
     * then. Only direct entries are deleted, and File.delete leaves non-empty subdirectories in
     * place.
     */
    private void clearTempFiles() {
        File dir = new File("temp");
        File[] f = dir.listFiles();
        if (f == null) {
            return;
        }
        for (int i = 0; i < f.length; i++) {
            f[i].delete();
        }
    }

    /**
     * With no client thread the NullPointerException is swallowed; System.exit(0) runs in every
     * case.
     */
    public void exitApplication() {

        try {
            if (!AppContext.getClientThread().isInterrupted()) {
                AppContext.getClientThread().interrupt();
                AppContext.setClientThread(null);
                this.setEmployee(null);
            }
        } catch (NullPointerException npe) {
        }

        System.exit(0);

    }

    /**
     * Builds the employee from the login reply fields and shows it in the main frame's user label.
     */
    public void loginEmployee(String[] zm) {

        this.currentEmployee = new Employee(zm);
        this.getMainFrame().updateUserLabel(currentEmployee);
    }

    /**
     * Returns true only when both strings are non-empty. Otherwise the current employee is left
     * blank, without login or password, and false is returned.
     */
    public boolean setCredentials(String login, String password) {
        boolean loginSuccessful = false;
        currentEmployee = new Employee();
        if (login.length() > 0 && password.length() > 0) {
            this.currentEmployee.setLogin(login);
            this.currentEmployee.setPassword(password);
            loginSuccessful = true;
        }
        return loginSuccessful;
    }

    /**
     * Closes the login dialog, shows the main window and applies the employee's rights; with no
     * employee the menu is set up for null.
     */
    public void restartSession() {
        AppContext.getEmployeeDialog().dispose();
        this.getMainFrame().showWindow();
        if (this.currentEmployee != null) {
            this.applyLoginState(currentEmployee);
        } else {
            this.getMainFrame().updateMenuState((Employee) null);
        }
    }

    /**
     * Result codes: 1 to 10 are dispatched by handleStrings, and 100 to 104 by handleFlag.
     */
    public static final int CODE_LOGIN = 1;
    public static final int CODE_STATION = 2;
    public static final int CODE_EVENT = 3;
    public static final int CODE_LICENSE = 4;
    public static final int CODE_SUBSCRIBER = 5;
    public static final int CODE_REMOVE_STATION = 6;
    public static final int CODE_UPDATE_STATION = 7;
    public static final int CODE_NOTE = 8;
    public static final int CODE_STATE = 9;
    public static final int CODE_CONTROL = 10;
    public static final int CODE_RESTART_SESSION = 100;
    public static final int CODE_DESTROY = 102;
    public static final int CODE_SHOW_LOGIN = 103;
    public static final int CODE_EXIT = 104;

    /**
     * Fields 1 to 4 of the message are parsed as ints, and a non-number throws
     * NumberFormatException. Example: month 3, day 4, subtracted 2 and state 150 give (12 - 2) *
     * 150 = 1500, then 1501 with mode 0 and applyLoginState. State 50 gives 500, then 499 with
     * mode 1 and applyUserState.
     */
    private void handleStateCode(String[] mess) {
        int month = Integer.parseInt(mess[1]);
        int day = Integer.parseInt(mess[2]);
        int subtractedValue = Integer.parseInt(mess[3]);
        int stateCode = Integer.parseInt(mess[4]);
        eventSequence = (month * day - subtractedValue) * stateCode;
        if (stateCode >= 100) {
            eventSequence++;
            this.currentEmployee.setMode(0);
            applyLoginState(this.currentEmployee);
        } else if (stateCode > 200) {
            eventSequence += 3;
            this.currentEmployee.setMode(0);
            applyMenuState(this.currentEmployee);
        } else if (stateCode > 300) {
            eventSequence += 5;
            this.currentEmployee.setMode(0);
            applyDisplayState(this.currentEmployee);
        } else if (stateCode > 400) {
            eventSequence += 10;
            this.currentEmployee.setMode(0);
            applyCardState(this.currentEmployee);
        } else {
            eventSequence -= 1;
            this.currentEmployee.setMode(1);
            applyUserState(this.currentEmployee);
        }
    }

    /**
     * "CLOSE" queues request type 22 with the argument "CLOSE". For "BACKUP", args[2] is parsed
     * with Boolean.parseBoolean, so only "true" in any case disables the client thread's timeouts;
     * a refresh thread then starts with the same flag. Other commands are ignored.
     */
    private void handleControl(String[] args) {
        if (args[1].equals("CLOSE")) {
            DbRequest request = new DbRequest();
            request.setRequestType(22);
            request.setArgs(new Object[]{"CLOSE"});
            this.sendRequest(request, AppContext.getDataModel());
        } else if (args[1].equals("BACKUP")) {
            boolean disable = Boolean.parseBoolean(args[2]);
            AppContext.getClientThread().setTimeoutDisabled(disable);
            new ViewRefreshThread(this, disable).start();
        }
    }

    /**
     * Mode 1 shows the restore key in the main frame. Roles 0 to 3 also update the menus, the
     * status board and the subscriber frame's permissions; any other role changes only the restore
     * key.
     */
    public void applyLoginState(Employee employee) {
        int role = employee.getRole();
        this.getMainFrame().setRestoreKeyVisible(employee.getMode() == 1);
        switch (role) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.getMainFrame().updateMenuState(employee);
                this.getFilterRegistry().applyEmployee(employee);
                this.getSubscriberFrame().applyPermissions(employee);
                break;
        }
    }

    /**
     * Same steps as applyLoginState: the restore key follows mode 1, and only roles 0 to 3 get
     * their menus, board and permissions refreshed.
     */
    public void applyMenuState(Employee employee) {
        int role = employee.getRole();
        this.getMainFrame().setRestoreKeyVisible(employee.getMode() == 1);
        switch (role) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.getMainFrame().updateMenuState(employee);
                this.getFilterRegistry().applyEmployee(employee);
                this.getSubscriberFrame().applyPermissions(employee);
                break;
        }
    }

    /**
     * Same steps as applyLoginState: the restore key follows mode 1, and only roles 0 to 3 get
     * their menus, board and permissions refreshed.
     */
    public void applyDisplayState(Employee employee) {
        int role = employee.getRole();
        this.getMainFrame().setRestoreKeyVisible(employee.getMode() == 1);
        switch (role) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.getMainFrame().updateMenuState(employee);
                this.getFilterRegistry().applyEmployee(employee);
                this.getSubscriberFrame().applyPermissions(employee);
                break;
        }
    }

    /**
     * Same steps as applyLoginState: the restore key follows mode 1, and only roles 0 to 3 get
     * their menus, board and permissions refreshed.
     */
    public void applyCardState(Employee employee) {
        int role = employee.getRole();
        this.getMainFrame().setRestoreKeyVisible(employee.getMode() == 1);
        switch (role) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.getMainFrame().updateMenuState(employee);
                this.getFilterRegistry().applyEmployee(employee);
                this.getSubscriberFrame().applyPermissions(employee);
                break;
        }
    }

    /**
     * Same steps as applyLoginState, reading the role straight from the employee.
     */
    public void applyUserState(Employee employee) {
        this.getMainFrame().setRestoreKeyVisible(employee.getMode() == 1);
        switch (employee.getRole()) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.getMainFrame().updateMenuState(employee);
                this.getFilterRegistry().applyEmployee(employee);
                this.getSubscriberFrame().applyPermissions(employee);
                break;
        }
    }

    /**
     * A client thread whose getTcp is null failed to connect: it is dropped and the login fields
     * are re-enabled for another try. Otherwise the thread gets this document as its handler,
     * starts, and a load thread without profile reload follows.
     */
    public void connect(Server serv) {

        setServer(serv);
        AppContext.setClientThread(new KlientThread(serv.getIp(), serv.getPort()));
        if (AppContext.getClientThread().getTcp() == null) {
            AppContext.setClientThread((KlientThread) null);
            AppContext.getEmployeeDialog().setFieldsEnabled(true);
        } else {
            AppContext.getClientThread().setDokument(this);
            AppContext.getClientThread().start();
            this.startLoadThread(false);
            this.getMainFrame().setServerLabel(serv);

        }

    }

    private void startLoadThread(boolean profileReload) {
        new LoadThread(this, profileReload).start();
    }

    /**
     * Requires a client thread in AppContext. While that thread runs, the request is tagged with
     * the container and queued; once the thread is interrupted, the request is only marked done
     * and never sent.
     */
    public void sendRequest(DbRequest request, Container container) {
        if (!AppContext.getClientThread().isInterrupted()) {
            request.setContainer(container);
            AppContext.getClientThread().enqueueTask(request);
        } else {
            request.setDone(true);
        }
    }

    /**
     * Drops the queued requests of a running client thread; an interrupted one is left as is.
     */
    public void clearAllTasks() {
        if (!AppContext.getClientThread().isInterrupted()) {
            System.out.println("removeAllTask");
            AppContext.getClientThread().clearTasks();
        }
    }

    /**
     * Any exception while building the licence record stores null, so getServerVersion falls back
     * to VERSION.
     */
    public void loadLicense(String[] zm) {

        try {
            this.setLicense(new LicenseRecord(zm));
        } catch (Exception e) {
            this.setLicense((LicenseRecord) null);
        }
    }

    /**
     * A matching note plays the message sound once; sound errors are ignored. The notes frame is
     * created on first use and then shows the note.
     */
    public void handleNote(String[] record) {
        Note note = new Note(record);
        Binary binary = new Binary(note.getVisibility());
        // visibility bits: 1 everyone, 16 the author's login, 4/2/8 employee roles 1/0/2
        if (binary.is(1)
                || (binary.is(16) && note.getAuthor().equals(this.getEmployee().getLogin()))
                || (binary.is(4) && this.getEmployee().getRole() == 1)
                || (binary.is(2) && this.getEmployee().getRole() == 0)
                || (binary.is(8) && this.getEmployee().getRole() == 2)) {

            try {
                new PlayingAudio(SoundFiles.messageSound(), true).play(1);
            } catch (Exception e) {
            }
            if (this.getNotesFrame() == null) {
                this.setNotesFrame(new NotesFrame());
            }
            this.getNotesFrame().getNoteDialog().showNote(note);
        }
    }

    /**
     * The event is first swapped for its cached instance, so later steps work on the object held
     * by the cache. It reaches the status board only when checkServe finds its station; checkServe
     * gets a null container here, so no message box appears, but its request is still sent.
     */
    public void handleEvent(String[] mess) {
        AlarmFrame alarmFrame = AppContext.getReportWindow();
        EventRecord event = new EventRecord(mess);
        event = new ArchiveEventDao().getEventCache().cacheEvent(event);
        if (this.checkServe(event, (Container) null)) {
            this.getFilterRegistry().eventReceived(event);
        }
        
        if (Dokument.isQuietMode() && event.getKind() == 1) {
            synchronized (planFrames) {
                // The frames are copied to an array and loaded one by one while the lock is held,
                // so addPlanFrame and removePlanFrame wait until the loop ends.
                PlanFrame[] frames = planFrames.toArray(new PlanFrame[0]);
                for (int i = 0; i < frames.length; i++) {
                    frames[i].loadRecord(event);
                }
            }
        }
        if (AppContext.findSettingsWindow() != null) {
            AppContext.findSettingsWindow().updateEventPanels(event);
        }
        // Only the indicator matching the event's effective type is recounted.
        this.updateIndicators(event.getEffectiveType());
        if (alarmFrame != null && alarmFrame.isShowing()) {
            // The alarm lists are refreshed only when the event belongs to the same subscriber as
            // the alarm on screen.
            if (alarmFrame.getCurrentAlarm().getAbonentId() == event.getAbonentId()) {
                alarmFrame.refreshLists();
            }
            if (event.getStatus() == 1) {
                // An active event for this user with a lower kind number than the alarm on screen
                // replaces it.
                if (AlarmFrame.isForCurrentUser(event)
                        && (event.getKind() < alarmFrame.getCurrentAlarm().getKind())) {
                    alarmFrame.getCurrentAlarm().setEnabled(true);
                    alarmFrame.showAlarm(event, true, alarmFrame.isAutomatic());
                }
            } else {
                // A non-active update of the event in the shown alarm closes the alarm
                // window.
                if (alarmFrame.getCurrentAlarm().getId() == event.getId()) {
                    alarmFrame.handleWindowClosing();
                }
            }
        }else if (event.getStatus() == 1
                && event.isEnabled()
                && this.getEmployee().canConfigure()
                &&AlarmFrame.isForCurrentUser(event)
                && serveAllowed) {
                    
            this.showServeDialog(event, true, false);
        }
    }

    /**
     * The alarm is shown only if this call obtains the alarm frame's lock; the frame is returned
     * either way, so callers cannot tell from the result whether it opened.
     */
    public AlarmFrame showServeDialog(EventRecord event, boolean unlock, boolean auto) {
        AlarmFrame alarmFrame = AppContext.getReportWindow();
        if (alarmFrame.tryLock()) {

            serveAllowed = true;
            System.out.println("openServeDialog true");
            alarmFrame.showAlarm(event, unlock, auto);
        }
        return alarmFrame;
    }

    /**
     * Type -1 recounts all three indicators; 1, 4 and 40 recount only the alarm, failure or zone
     * indicator. For each, the event filter is set to that type and the current login, and all
     * matches are collected. The indicator gets the total and the count of enabled events. Another
     * type only bumps eventSequence.
     */
    public void updateIndicators(int type) {
        eventSequence++;
        if (this.getFilterRegistry() == null) {
            return;
        }
        FilterableList2 eventList = this.getFilterRegistry().getEventFilter();
        Vector events;
        int alarms;
        int alarms_active;

        if (type == -1 || type == 1) {
            eventList.setParams(-1, 1, this.getEmployee().getLogin(), -1, 1);
            events = eventList.collectAll();
            alarms = events.size();
            alarms_active = 0;
            for (int i = 0; i < events.size(); i++) {
                EventRecord event = (EventRecord) events.get(i);
                if (event.isEnabled()) {
                    alarms_active++;
                }
            }
            this.getMainFrame().updateAlarmIndicator(alarms, alarms_active);
        }
        if (type == -1 || type == 4) {
            eventList.setParams(-1, 4, this.getEmployee().getLogin(), -1, 1);
            events = eventList.collectAll();
            alarms = events.size();
            alarms_active = 0;

            for (int i = 0; i < events.size(); i++) {
                EventRecord event = (EventRecord) events.get(i);
                if (event.isEnabled()) {
                    alarms_active++;
                }
            }
            this.getMainFrame().updateFailureIndicator(alarms, alarms_active);
        }
        if (type == -1 || type == 40) {
            eventList.setParams(-1, 40, this.getEmployee().getLogin(), -1, 1);
            events = eventList.collectAll();
            alarms = events.size();
            alarms_active = 0;

            for (int i = 0; i < events.size(); i++) {
                EventRecord event = (EventRecord) events.get(i);
                if (event.isEnabled()) {
                    alarms_active++;
                }
            }
            this.getMainFrame().updateTimeZoneIndicator(alarms, alarms_active);
        }
    }

    /**
     * Throws EntryNotFoundException when nothing qualifies or when a station lookup fails. In that
     * case checkServe has already shown a message on the main frame and sent a request.
     */
    public EventRecord findServeEvent(int ident, EventRecord exceptRecord, boolean timezonesOnly) throws EntryNotFoundException {
        Vector events = this.getFilterRegistry().getEventFilter().findAllWith(-1, ident, this.getEmployee().getLogin(), -1, 1);
        EventRecord result = null;
        // In time-zone mode the first active, enabled event in list order wins; priorities are not
        // compared.
        if (timezonesOnly) {
            for (int i = 0; i < events.size(); i++) {
                EventRecord event = (EventRecord) events.get(i);
                if (event.getStatus() == 1 && event.isEnabled()) {
                    result = event;
                    break;
                }
            }
        } else {
            // With an excepted record, candidates must rank below its station priority.
            // exceptPriority stays -1 when there is none. Because resultPriority starts at 0, the
            // first branch takes only priorities above 0.
            int exceptPriority = -1;
            int exceptId = -1;
            int resultPriority = 0;
            int resultId = 0;
            if (exceptRecord != null) {
                if (!this.checkServe(exceptRecord, this.getMainFrame())) {
                    throw new EntryNotFoundException("");
                }
                StationRecord station = this.findStation(exceptRecord.getIdent());
                exceptPriority = station.getPrior();
                exceptId = exceptRecord.getId();
            }
            for (int i = 0; i < events.size(); i++) {
                EventRecord event = (EventRecord) events.get(i);
                // The excepted event itself is never a candidate.
                if (event.getId() != exceptId) {
                    int priority;
                    if (event.getIdent() == 0) {
                        // Events of ident 0 have no station and rank at priority 9.
                        priority = 9;
                    } else {
                        if (!this.checkServe(event, this.getMainFrame())) {
                            throw new EntryNotFoundException("");
                        }
                        StationRecord station = this.findStation(event.getIdent());
                        priority = station.getPrior();
                    }
                    int id = event.getId();
                    // Without an excepted record, the highest priority wins, and among equal
                    // priorities the lower id wins. Example: (priority 5, id 7), then (5,
                    // id 3) picks id 3; a later (6, id 9) replaces it.
                    if ((priority < exceptPriority || exceptPriority == -1)
                            && (priority > resultPriority)) {
                        resultPriority = priority;
                        resultId = id;
                        result = event;
                    } else {
                        // Once the result sits at the excepted priority, an id below the excepted
                        // id and above the current result id replaces it.
                        if (priority == resultPriority && exceptPriority == resultPriority) {
                            if (exceptId - id > 0 && resultId - id < 0) {
                                resultPriority = priority;
                                resultId = id;
                                result = event;
                            }
                        } else {
                            if (priority == resultPriority && (resultPriority < exceptPriority || exceptPriority == -1)) {
                                if (resultId - id > 0) {
                                    resultPriority = priority;
                                    resultId = id;
                                    result = event;
                                }
                            } else {
                                // An event at the excepted priority with an id above the excepted
                                // one replaces a lower-priority result. Example: excepting
                                // (priority 5, id 10), events (3, id 4) then (5, id 12) end with
                                // id 12.
                                if (priority == exceptPriority && resultPriority < exceptPriority) {
                                    if (exceptId - id < 0) {
                                        resultPriority = priority;
                                        resultId = id;
                                        result = event;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (result == null) {
            throw new EntryNotFoundException("");
        }

        System.out.println("Najstarsza z najwiekszym priorytetem to : " + result.getId());


        return result;
    }

    /**
     * Returns true when the event has no station (ident 0) or its station is in the list.
     * Otherwise it returns false, shows a message only when a container is given and queues the
     * request.
     */
    public boolean checkServe(EventRecord event, Container container) {
        boolean result = true;
        try {
            // findStation throws this exception without declaring it
            if (false) {
                throw (EntryNotFoundException) null;
            }
            if (event.getIdent() != 0) {
                this.findStation(event.getIdent());
            }
        } catch (EntryNotFoundException enfe) {
            String mess = "messServe_1";
            String head = new String();
            DbRequest request = new DbRequest();
            // Kind 1 asks with 16; kinds 4 and 10 to 13 ask with 1. Any other kind sends an empty
            // request and shows an empty header.
            if (event.getKind() == 1) {
                request = new RequestBuilder().createPairRequest(event.getId(), 16);
                head = "headServe_1";
            } else if (event.getKind() == 4) {
                request = new RequestBuilder().createPairRequest(event.getId(), 1);
                head = "headServe_2";
            } else if (event.getKind() >= 10
                    && event.getKind() <= 13) {
                request = new RequestBuilder().createPairRequest(event.getId(), 1);
                head = "headServe_2";
            }

            result = false;
            if (container != null) {
                Messages.showMessage(container, head, mess, 3);
            }
            this.sendRequest(request, container);
        }
        return result;
    }

    /**
     * The priority order is stored on AlarmFrame before anything else. A lock state other than -1
     * means a dialog is already open: unless skipServDial, the monitor counter is incremented and
     * the frame unlocked once the limit is reached. The method then leaves through the
     * NullPointerException catch, which prints the trace.
     */
    public void serveEvent(int priority, boolean skipServDial) {
        AlarmFrame alarmFrame = AppContext.getReportWindow();
        AlarmFrame.setPriorityOrder(priority, skipServDial);
        try {
            if (alarmFrame.peekLockState() != -1) {
                if (!skipServDial && DokumentMonitor.incrementAndCheckLimit()) {
                    alarmFrame.unlock();
                }
                throw new NullPointerException("Already dialogServe");
            }
            // The priority value goes in as findServeEvent's ident argument, with no excepted
            // record. Unlock is the inverse of skipServDial and auto is true. If no event
            // qualifies, nothing is shown.
            this.showServeDialog(findServeEvent(priority, null, false), !skipServDial, true);
        } catch (EntryNotFoundException enfe) {
            if (enfe.getMessage().equals("Invalid ident")) {
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * SneakyThrows lets this throw the checked EntryNotFoundException without declaring it, which
     * is why checkServe needs its dead throw to catch it.
     */
    @SneakyThrows
    public StationRecord findStation(int ident) {
        // Filter parameter 1 with the ident selects the station; the first match is returned, and
        // no match throws with the message "Invalid ident".
        this.stations.setParams(Integer.valueOf(1), Integer.valueOf(ident));
        StationRecord station = (StationRecord) this.stations.findFirst();
        if (station == null) {
            throw new EntryNotFoundException("Invalid ident");
        } else {
            return station;
        }
    }

    public void handleSubscriber(String mess[]) {
        this.updateSubscriber(new Subscriber(mess));
    }

    /**
     * The status board and the subscriber frame are each updated only if they exist.
     */
    public void updateSubscriber(Subscriber subscriber) {
        if (this.filterRegistry != null) {
            this.filterRegistry.subscriberChanged(subscriber);
        }
        if (subscriberFrame != null) {
            this.subscriberFrame.updateRow(subscriber);
        }
    }

    /**
     * The station also goes to the open editor whose row count equals the station's subscriber id,
     * and the subscriber details are refreshed.
     */
    public void addStation(StationRecord station) {
        this.stations.add(station);
        SubscriberEditorFrame subedit = this.findEditor(station);
        if (subedit != null) {
            subedit.getIdentPanel().addRecord(station);
        }
        if (this.subscriberFrame != null) {
            this.subscriberFrame.refreshDetails();
        }
    }

    public void clearStations() {
        this.stations.clear();
    }

    /**
     * Fields 1 to 4 are the lookup id, new station id, identifier type and confirm flag. The
     * status board and the editor are notified while the station still holds its old values, with
     * the new ones passed separately, and only then are the fields overwritten. A missing station
     * makes the registry or setter calls fail with a NullPointerException.
     */
    public void updateStation(String[] mess) {
        System.err.println("updateIdent");
        int abonent_id = Integer.parseInt(mess[1]);
        int station_id = Integer.parseInt(mess[2]);
        int ident_type = Integer.parseInt(mess[3]);
        int conf = Integer.parseInt(mess[4]);

        this.stations.setParams(Integer.valueOf(1), Integer.valueOf(abonent_id));
        StationRecord station = (StationRecord) this.stations.findFirst();
        this.filterRegistry.identifierChanged(station, station_id, ident_type);
        SubscriberEditorFrame subedit = this.findEditor(station);
        if (subedit != null) {
            subedit.getIdentPanel().updateRecord(station, station_id, ident_type, conf);
        }

        station.setStationId(station_id);
        station.setIdentType(ident_type);
        station.setConfirm(conf);
        if (subedit != null) {
            subedit.getIdentPanel().refreshTable();
        }
        if (this.subscriberFrame != null) {
            this.subscriberFrame.refreshDetails();
        }

        TableCell tc = this.filterRegistry.findCell(station.getAbonentId());
        if (tc != null) {
            tc.updateIcon((EventRecord) null);
        }
        this.filterRegistry.refreshIdentifier(station);
    }

    public void removeStation(String[] mess) {
        removeStationById(Integer.parseInt(mess[1]));
    }

    /**
     * A NullPointerException in any step ends the removal silently; the steps already done stay
     * done, so the list and the views can disagree.
     */
    public void removeStationById(int id) {
        try {
            this.stations.setParams(Integer.valueOf(1), Integer.valueOf(id));
            StationRecord station = (StationRecord) this.stations.findFirst();
            this.filterRegistry.removeIdentifier(station);
            SubscriberEditorFrame subedit = this.findEditor(station);
            this.stations.remove(station);
            if (subedit != null) {
                subedit.getIdentPanel().removeRecord(station);
            }
            this.subscriberFrame.refreshDetails();
            TableCell tc = this.filterRegistry.findCell(station.getAbonentId());
            if (tc != null) {
                tc.updateIcon((EventRecord) null);
            }
            this.filterRegistry.refreshIdentifier(station);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Returns the first editor, in vector order, whose getRowCount equals the station's subscriber
     * id, or null when there is none.
     */
    private SubscriberEditorFrame findEditor(StationRecord station) {
        SubscriberEditorFrame result = null;
        for (int i = 0; i < this.subscriberEditors.size(); i++) {
            SubscriberEditorFrame temp = (SubscriberEditorFrame) this.subscriberEditors.get(i);
            if (temp.getRowCount() == station.getAbonentId()) {
                result = temp;
                break;
            }
        }
        return result;
    }

    public FilterableList2 getStations() {
        return this.stations;
    }

    /**
     * Uses filter parameter 2 with the subscriber id and collects station ids as Integers,
     * skipping identifier type 2.
     */
    public java.util.Vector stationIds(int abonent) { // station ids of the subscriber whose identifier type is not 2
        this.stations.setParams(Integer.valueOf(2), Integer.valueOf(abonent));
        Vector temp = this.stations.collectAll();
        Vector stations = new Vector();
        for (int i = 0; i < temp.size(); i++) {
            StationRecord station = (StationRecord) temp.get(i);
            if (station.getIdentType() != 2) {
                stations.add(Integer.valueOf(station.getStationId()));
            }
        }
        return stations;
    }

    /**
     * Same selection as stationIds, but returns the station records themselves with no type
     * filter.
     */
    public java.util.ArrayList stationsFor(int abonent) {
        java.util.ArrayList stations = new java.util.ArrayList();
        this.stations.setParams(Integer.valueOf(2), Integer.valueOf(abonent));
        Vector temp = this.stations.collectAll();
        for (int i = 0; i < temp.size(); i++) {
            StationRecord station = (StationRecord) temp.get(i);
            stations.add(station);
        }
        return stations;
    }

    /**
     * Unlike findStation, a missing station returns null instead of throwing.
     */
    public StationRecord getStationById(int id) {
        ArrayList stations = new ArrayList();
        this.stations.setParams(Integer.valueOf(1), Integer.valueOf(id));
        return (StationRecord) this.stations.findFirst();
    }

    /**
     * Null when the status board has no cell for the id; otherwise the subscriber held in that
     * cell.
     */
    public Subscriber getSubscriber(int id) {
        if (this.filterRegistry.findCell(id) == null) {
            return null;
        } else {
            return this.filterRegistry.findCell(id).getEntry();
        }
    }

    /**
     * Gets the event log window through AppContext with true, shows it and opens the filter
     * registered for the given type.
     */
    public void openFilterType(int type) {
        EventLogFrame detailsFrame = AppContext.getSettingsWindow(true);
        detailsFrame.show(true);
        detailsFrame.showFilter(detailsFrame.getFilterByType(type));
    }

    public void openFilter(Filter filter) {
        EventLogFrame detailsFrame = AppContext.getSettingsWindow(true);
        detailsFrame.show(true);
        detailsFrame.showFilter(filter);

    }

    /**
     * Gets the serwer
     *
     * @return Returns a Server
     */
    public Server getServer() {
        return server;
    }

    /**
     * Sets the serwer
     *
     * @param serwer The serwer to set
     */
    public void setServer(Server serwer) {
        this.server = serwer;
    }

    /**
     * Subscriber data may be edited by an employee with the edit right.
     */
    public boolean isEditable() {
        return getEmployee().canEdit();
    }

    /**
     * The server reports its version in the licence record (AboutDialog shows it so); until a
     * licence arrives this client's VERSION stands in.
     */
    public String getServerVersion() {
        return license != null ? license.getDateTime() : VERSION;
    }

    /**
     * Gets the employee
     *
     * @return Returns a Employee
     */
    public Employee getEmployee() {
        return currentEmployee;
    }

    /**
     * Sets the employee
     *
     * @param employee The employee to set
     */
    public void setEmployee(Employee employee) {
        currentEmployee = employee;
    }

    /**
     * Gets the abonenci
     *
     * @return Returns a SubscriberFrame
     */
    public SubscriberFrame getSubscriberFrame() {
        return subscriberFrame;
    }

    /**
     * Sets the abonenci
     *
     * @param abonenci The abonenci to set
     */
    public void setSubscriberFrame(SubscriberFrame abonenci) {
        this.subscriberFrame = abonenci;
    }

    /**
     * Gets the users
     *
     * @return Returns a EmployeeFrame
     */
    public EmployeeFrame getEmployeeFrame() {
        return employeeFrame;
    }

    /**
     * Sets the users
     *
     * @param employees The users to set
     */
    public void setEmployeeFrame(EmployeeFrame employees) {
        this.employeeFrame = employees;
    }

    /**
     * Gets the filterRegistry
     *
     * @return Returns a StatusBoardFrame
     */
    public StatusBoardFrame getFilterRegistry() {
        return filterRegistry;
    }

    /**
     * Sets the filterRegistry
     *
     * @param filters The filterRegistry to set
     */
    public void setFilterRegistry(StatusBoardFrame filters) {
        this.filterRegistry = filters;
    }

    /**
     * Gets the notesFrame.
     *
     * @return Returns a NotesFrame
     */
    public NotesFrame getNotesFrame() {
        return this.notesFrame;
    }

    /**
     * Sets the notesFrame.
     *
     * @param notesFrame The notesFrame to set
     */
    public void setNotesFrame(NotesFrame notesFrame) {
        this.notesFrame = notesFrame;
    }

    /**
     * Gets the mainFrame
     *
     * @return Returns a MainFrame
     */
    public MainFrame getMainFrame() {
        // The main frame lives in AppContext as the data model, set by the constructor.
        return AppContext.getDataModel();
    }

    /**
     * Gets the reportDialog.
     *
     * @return Returns a ReportDialog
     */
    public ReportDialog getReportDialog() {
        return this.reportDialog;
    }

    /**
     * Sets the reportDialog.
     *
     * @param raportDialog The reportDialog to set
     */
    public void setReportDialog(ReportDialog raportDialog) {
        this.reportDialog = raportDialog;
    }

    /**
     * Gets the subscriberEditors
     *
     * @return Returns the subscriberEditors
     */
    public Vector getSubscriberEditors() {
        return subscriberEditors;
    }

    /**
     * Sets the subscriberEditors
     *
     * @param subscriberEditors
     */
    public void setSubscriberEditors(Vector subscriberEditors) {
        this.subscriberEditors = subscriberEditors;
    }

    /**
     * Gets the license
     *
     * @return Returns a LicenseRecord
     */
    public LicenseRecord getLicense() {
        return license;
    }

    /**
     * Sets the license
     *
     * @param license The license to set
     */
    public void setLicense(LicenseRecord license) {
        // Refreshes the subscriber frame, so the frame must exist before a licence arrives; the
        // constructor sets it, and destroy replaces it with a new instance.
        this.license = license;
        this.subscriberFrame.refresh();
    }

    /**
     * Handle array of Strings.
     *
     * @param code int
     * @param zm the code and array of Strings
     * @return true if resultHandler was found
     */
    @Override
    public boolean handleStrings(int code, String[] zm) {
        // Codes 1 to 10 map to the CODE_ constants; an unknown code returns false so the caller
        // can try another handler.
        boolean success = true;
        switch (code) {
            case CODE_LOGIN:
                this.loginEmployee(zm);
                break;
            case CODE_STATION:
                this.addStation(new StationRecord(zm));
                break;
            case CODE_EVENT:
                handleEvent(zm);
                break;
            case CODE_LICENSE:
                loadLicense(zm);
                break;
            case CODE_SUBSCRIBER:
                handleSubscriber(zm);
                break;
            case CODE_REMOVE_STATION:
                removeStation(zm);
                break;
            case CODE_UPDATE_STATION:
                updateStation(zm);
                break;
            case CODE_NOTE:
                handleNote(zm);
                break;
            case CODE_STATE:
                handleStateCode(zm);
                break;
            case CODE_CONTROL:
                handleControl(zm);
                break;
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Handle byte array.
     *
     * @param code int
     * @param bytes array of bytes
     * @param arg an object, may be null
     * @return true if resultHandler was found
     */
    @Override
    public boolean handleBytes(int code, byte[] bytes, Object arg) {
        // No byte results are handled here, so every code returns false.
        boolean success = true;
        switch (code) {
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Handle a vector.
     *
     * @param code int
     * @param vector an object
     * @return true if resultHandler was found
     */
    @Override
    public boolean handleVector(int code, Vector vector) {
        // No vector results are handled here, so every code returns false.
        boolean success = true;
        switch (code) {
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Handle a boolean value.
     *
     * @param code int
     * @param value boolean value
     * @return true if resultHandler was found
     */
    @Override
    public boolean handleFlag(int code, boolean value) {
        // Codes 100, 102, 103 and 104 match CODE_RESTART_SESSION, CODE_DESTROY, CODE_SHOW_LOGIN
        // and CODE_EXIT; the value argument is not read.
        boolean success = true;
        switch (code) {
            case 100:
                restartSession();
                break;
            case 102:
                destroy();
                break;
            case 103:
                showLogin();
                break;
            case 104:
                exitApplication();
                break;
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Handle an array of Objects.
     *
     * @param code int
     * @param objects array of Objects
     * @return true if resultHandler was found
     */
    @Override
    public boolean handleObjects(int code, Object[] objects) {
        // No object-array results are handled here, so every code returns false.
        boolean success = true;
        switch (code) {
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Get the FrameSynoptic.
     *
     * @return FrameSynoptic
     */
    public FrameSynoptic getSynopticFrame() {
        return this.synopticFrame;
    }

    /**
     * Set the FrameSynoptic.
     *
     * @param frame FrameSynoptic
     */
    public void setSynopticFrame(FrameSynoptic frame) {
        this.synopticFrame = frame;
    }

    public static HelpDialog getHelpDialog() {
        return mainWindow;
    }

    public static void setHelpDialog(HelpDialog mw) {
        mainWindow = mw;
    }

    public static void syncHelpVisibility(boolean value) {
        // Whenever the visibility differs from value, the dialog is shown when value is true and
        // otherwise hidden, keeping its registration.
        if (getHelpDialog() != null && getHelpDialog().isVisible() != value) {

            System.out.println("!!!!!!!!!!!!!!!!setVisible " + value);
            if (value) {
                getHelpDialog().setVisible(true);
            } else {
                getHelpDialog().hideDialog();
            }
        }
    }

    /**
     * Registered frames receive kind-1 events in quiet mode; the lock matches the one handleEvent
     * holds while loading them.
     */
    public void addPlanFrame(PlanFrame f) {
        synchronized (planFrames) {
            planFrames.add(f);
        }
    }

    /**
     * Removal waits for any handleEvent loop that holds the lock, so a frame can still get the
     * event being delivered.
     */
    public void removePlanFrame(PlanFrame f) {
        synchronized (planFrames) {
            planFrames.remove(f);
        }

    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }


}
