package testsupport;

import SOLVANO.LoginFrame;
import SOLVANO.MainFrame;
import STAM.AppContext;
import STAM.DbRequest;
import STAM.Dokument;
import STAM.KlientThread;
import stubs.MonitoringServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The stand-in server in-process (free port, new database) and the client started as
 * Dokument.main starts it, in the working directory that surefire gives the tests
 * (target/test-run: src/lang with the profile's port set to the server's, src/Fonts, Icony, Sounds,
 * temp, logs). The client keeps static state, so each test class runs in a JVM of its own and
 * starts one Harness:
 *
 *   static Harness stam;
 *   &#64;BeforeAll static void start() throws Exception { stam = Harness.start(); stam.login(); }
 *   &#64;AfterAll static void stop() throws Exception { stam.stop(); }
 *
 *   Harness.click(stam.mainFrame(), "main_6");            // a button by name or text (doClick)
 *   StatusBoardFrame board = Harness.window(StatusBoardFrame.class); // waits for a showing window
 *   Harness.press(board.getRootPane(), KeyEvent.VK_F2, 0); // a key, e.g. a mnemonic or binding
 *   String text = Harness.answer(JOptionPane.YES_OPTION); // the next message box, answered
 *   stam.event("1001 01 E130");                           // as typed into the server's input
 *   stam.sql("SELECT name FROM User WHERE id=?", 1);      // rows of the server's database
 *   stam.login("other", "secret");                        // after a logout, as another user
 *
 * Data that the client loads at login (User, Abonent, Stacje, config...) is best put in with sql
 * between start() and login(). Windows, components and clicks are handled on the event thread.
 * A System.exit of the client does not end the JVM: exitStatus tells its status.
 */
public class Harness {

    public static final long TIMEOUT = 20000;
    public static volatile Integer exitStatus;
    public final MonitoringServer server;
    public final File database;
    private Connection db;

    private Harness(MonitoringServer server, File database) {
        this.server = server;
        this.database = database;
    }

    /** Starts the server and the client; returns with the login dialog shown. */
    public static Harness start() throws Exception {
        Path root = Paths.get(System.getProperty("basedir")), work = Paths.get("").toAbsolutePath();
        for (String dir : new String[] {"src/lang", "src/Fonts", "Icony", "Sounds", "temp"}) {
            copy(root.resolve(dir), work.resolve(dir));
        }
        Files.createDirectories(work.resolve("temp"));
        File database = Files.createTempDirectory(work, "db").resolve("test.db").toFile();
        Harness harness = new Harness(new MonitoringServer(0, database), database);
        Path konfig = work.resolve("src/lang/konfig.xml");
        Files.writeString(konfig, Files.readString(konfig).replaceAll("port=\"\\d+\"", "port=\"" + harness.server.getPort() + "\""));
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            /** Stops the client's exits; setDefaultCloseOperation's check and surefire's own exit pass. */
            public void checkExit(int status) {
                StackTraceElement[] stack = new Throwable().getStackTrace();
                for (int i = 0; i < stack.length - 1; i++) {
                    if (stack[i].getClassName().equals("java.lang.Runtime") && stack[i].getMethodName().equals("exit")) {
                        StackTraceElement caller = stack[stack[i + 1].getClassName().equals("java.lang.System") ? i + 2 : i + 1];
                        if (!caller.getClassName().startsWith("org.apache.maven.surefire")) {
                            exitStatus = status;
                            throw new SecurityException("System.exit(" + status + ")");
                        }
                    }
                }
            }
        });
        Dokument.main(new String[0]);
        waitUntil("login dialog", () -> loginFrame().isShowing());
        return harness;
    }

    /** Logs in as operator/operator. */
    public void login() {
        login("operator", "operator");
    }

    /**
     * Logs in through the login dialog and waits for the main window and the end of the start-up
     * load, whose last step starts the poll: its answer brings a new licence record.
     */
    public void login(String user, String password) {
        Object licence = AppContext.getDocument().getLicense();
        enterLogin(user, password);
        waitUntil("main window after login as " + user, () -> mainFrame().isShowing() && !loginFrame().isShowing()
                && AppContext.getDocument().getLicense() != licence);
    }

    /** Fills the login dialog's fields and presses its Login button, without waiting for the outcome. */
    public static void enterLogin(String user, String password) {
        LoginFrame login = loginFrame();
        waitUntil("login dialog enabled", () -> login.isShowing() && login.getRootPane().getDefaultButton().isEnabled());
        onEdt(() -> {
            for (JTextField field : all(login, JTextField.class)) {
                field.setText(field instanceof JPasswordField ? password : user);
            }
        });
        click(login.getRootPane().getDefaultButton());
    }

    public static LoginFrame loginFrame() {
        return AppContext.getEmployeeDialog();
    }

    public static MainFrame mainFrame() {
        return AppContext.getDataModel();
    }

    /** Stops the client's connection and the server. */
    public void stop() throws Exception {
        System.setSecurityManager(null);
        KlientThread thread = AppContext.getClientThread();
        if (thread != null) {
            thread.setStopped(true);
        }
        server.close();
        if (db != null) {
            db.close();
        }
    }

    /** One event as a receiver card reports it, the line "ident zone code" of the server's input. */
    public void event(String line) throws Exception {
        String[] t = line.trim().split("\\s+");
        server.report(t[0], t[1], t[2]);
    }

    /** Runs SQL on the server's database; a query gives its rows as text (NULL as null). */
    public synchronized List<String[]> sql(String sql, Object... params) throws Exception {
        if (db == null) {
            db = DriverManager.getConnection("jdbc:sqlite:" + database.getPath());
        }
        List<String[]> rows = new ArrayList<String[]>();
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            if (st.execute()) {
                ResultSet rs = st.getResultSet();
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    String[] row = new String[n];
                    for (int i = 0; i < n; i++) {
                        row[i] = rs.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Waits until the client has handled the requests queued so far and those their answers
     * queued: a request of type -1 is done when the client thread reaches it.
     */
    public static void settle() {
        for (int i = 0; i < 2; i++) {
            DbRequest marker = new DbRequest();
            marker.setRequestType(-1);
            AppContext.showDialog(marker);
            marker.waitForDone();
        }
    }

    /** Polls the condition on the event thread until it holds; fails after TIMEOUT. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(50);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEdt(Runnable task) {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    /** Runs the task on the event thread and returns its result; a modal dialog does not block it. */
    public static <T> T onEdt(Callable<T> task) {
        try {
            if (EventQueue.isDispatchThread()) {
                return task.call();
            }
            FutureTask<T> future = new FutureTask<T>(task);
            EventQueue.invokeLater(future);
            return future.get(TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The first showing window of the type, or null. */
    public static <T extends Window> T showing(Class<T> type) {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    /** Waits for a showing window of the type. */
    public static <T extends Window> T window(Class<T> type) {
        waitUntil(type.getSimpleName() + " shown", () -> showing(type) != null);
        return showing(type);
    }

    /** Waits for a showing frame or dialog with this title. */
    public static Window window(String title) {
        Window[] found = new Window[1];
        waitUntil("window '" + title + "' shown", () -> {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (title.equals(t) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Components of the type under root (null: every showing window), in tree order. */
    public static <T> List<T> all(Container root, Class<T> type) {
        return onEdt(() -> {
            List<T> found = new ArrayList<T>();
            if (root == null) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing()) {
                        collect(w, type, found);
                    }
                }
            } else {
                collect(root, type, found);
            }
            return found;
        });
    }

    private static <T> void collect(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** The first component of the type whose name or text is key (null: any); fails if none. */
    public static <T extends Component> T find(Container root, Class<T> type, String key) {
        for (T c : all(root, type)) {
            if (key == null || key.equals(c.getName()) || key.equals(text(c))) {
                return c;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " '" + key + "' in " + (root == null ? "the windows" : root.getName()));
    }

    public static String text(Component c) {
        return c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }

    /** Clicks the button with this name or text under root (null: every showing window). */
    public static void click(Container root, String key) {
        click(find(root, AbstractButton.class, key));
    }

    /** doClick, queued on the event thread, so that a modal window it opens does not block the test. */
    public static void click(AbstractButton button) {
        EventQueue.invokeLater(() -> button.doClick(0));
        onEdt(() -> {
        });
    }

    /** Presses and releases a key (KeyEvent.VK_..., modifiers InputEvent.ALT_DOWN_MASK...) on the component, queued like click. */
    public static void press(Component target, int keyCode, int modifiers) {
        EventQueue.invokeLater(() -> {
            long now = System.currentTimeMillis();
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, now, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
            target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, now, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
        });
        onEdt(() -> {
        });
    }

    /** Waits for a message box (JOptionPane), answers it with the option and returns its message. */
    public static String answer(int option) {
        waitUntil("a message box", () -> !all(null, JOptionPane.class).isEmpty());
        return onEdt(() -> {
            JOptionPane pane = all(null, JOptionPane.class).get(0);
            pane.setValue(option);
            return String.valueOf(pane.getMessage());
        });
    }

    /** Closes a message box with OK and returns its message. */
    public static String closeMessage() {
        return answer(JOptionPane.OK_OPTION);
    }

    private static void copy(Path from, Path to) throws Exception {
        if (Files.exists(to)) {
            try (Stream<Path> old = Files.walk(to)) {
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        if (Files.exists(from)) {
            Files.createDirectories(to.getParent());
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
