package SOLVANO;

import Java.AnimatedIcon;
import STAM.AppContext;
import SyriNia.Panels.LogPanel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Harness;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Alarm handling from the main window's indicators through the serve window (AlarmFrame), in
 * order: each test goes on from the events and the window the one before left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AlarmFrameTest {

    static Harness stam;
    static AlarmFrame frame;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres, prior) VALUES (1, 1, 'Bank', 'Kwiatowa 1', 5), (2, 2, 'Sklep', 'Polna 2', 7)");
        stam.sql("INSERT INTO Stacje VALUES (1001, 1, 0, 0), (1002, 2, 0, 0)");
        stam.sql("INSERT INTO Def (ident, typ, kod, nazwa) VALUES (1001, 4, 'E301', 'Awaria zasilania'), (1001, 12, 'E400', 'Strefa czasowa'),"
                + " (1002, 1, 'E130', 'Alarm wlamaniowy')");
        stam.sql("INSERT INTO tableZone (ident, SS, desc) VALUES (1002, '01', 'Zaplecze')");
        stam.sql("INSERT INTO Tel VALUES (1002, '500600700', 'GSM')");
        stam.sql("INSERT INTO Maps (abonent_id, desc) VALUES (2, 'Parter')");
        // a camera alarm of Bank waiting for the operator, with its video channel (reaction type 10)
        stam.sql("INSERT INTO Zdarzenie (linia, kiedy, ident, abonent_id, kind, text, obsl, odebrano, kto, systemTime)"
                + " VALUES (200, datetime('now'), 1001, 1, 1, 'Wideo', 1, datetime('now'), 'operator', datetime('now'))");
        stam.sql("INSERT INTO Reakcje VALUES (1, datetime('now'), 'Kamera 1', 10, 'Wideo', 'K7', 15)");
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    static JButton indicator(int type) {
        return Harness.mainFrame().getIndicatorButton(type);
    }

    static int shown() {
        return Harness.onEdt(() -> frame.isShowing() ? frame.getCurrentAlarm().getId() : -1);
    }

    static List<String[]> sql(String sql, int event) {
        try {
            return stam.sql(sql, event);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int status(int event) {
        return Integer.parseInt(sql("SELECT obsl & 15 FROM Zdarzenie WHERE id=?", event).get(0)[0]);
    }

    /** The event's reactions but its video channel, as "text:comment;". */
    static String reactions(int event) {
        StringBuilder b = new StringBuilder();
        for (String[] r : sql("SELECT opis, wiecej FROM Reakcje WHERE id=? AND typ<>10 ORDER BY rowid", event)) {
            b.append(r[0]).append(r[1].isEmpty() ? "" : ":" + r[1]).append(';');
        }
        return b.toString();
    }

    /** A click with Ctrl held, as the indicators' listeners get it. */
    static void ctrlClick(JButton button) {
        EventQueue.invokeLater(() -> {
            for (ActionListener l : button.getActionListeners()) {
                l.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "", ActionEvent.CTRL_MASK));
            }
        });
    }

    /** Job 13: the operator's waiting alarm opens at login with its sound; a new one only counts. */
    @Test
    @Order(1)
    void alerted() throws Exception {
        frame = Harness.window(AlarmFrame.class);
        Harness.waitUntil("the camera alarm served", () -> shown() == 1);
        assertEquals("1", indicator(1).getText());
        assertTrue(Harness.find(frame, JButton.class, "Wycisz").isEnabled());
        assertTrue(Harness.onEdt(() -> !(indicator(1).getIcon() instanceof AnimatedIcon)));
        stam.event("1002 01 E130");
        Harness.waitUntil("two alarms counted, one of them new", () -> indicator(1).getText().equals("2")
                && indicator(1).getIcon() instanceof AnimatedIcon);
        assertEquals(1, shown());
    }

    /** Job 20: Weryfikacja opens the camera window of the alarm's video channel. */
    @Test
    @Order(2)
    void verify() {
        Harness.click(frame, "Weryfikacja");
        ObjectFrame cameras = Harness.window(ObjectFrame.class);
        assertEquals(1, cameras.refresh().getId());
        Harness.onEdt(() -> cameras.dispatchEvent(new WindowEvent(cameras, WindowEvent.WINDOW_CLOSING)));
    }

    /** Job 19: Ctrl+Backspace closes the window and stops the automatic pop-ups. */
    @Test
    @Order(3)
    void silence() throws Exception {
        Harness.press(frame.getRootPane(), KeyEvent.VK_BACK_SPACE, InputEvent.CTRL_DOWN_MASK);
        Harness.waitUntil("window closed", () -> !frame.isShowing());
        stam.event("1002 01 E130");
        Harness.waitUntil("three alarms", () -> indicator(1).getText().equals("3"));
        Harness.pause(500);
        assertFalse(Harness.onEdt(frame::isShowing));
    }

    /**
     * Job 40: past its timeout (at once on the first run) the alarm monitor serves the alarm of
     * highest priority, the older one among Sklep's (7) before Bank's (5).
     */
    @Test
    @Order(4)
    void monitor() {
        Harness.waitUntil("the monitor's serve window", () -> shown() == 2);
        assertTrue(frame.isAutomatic());
        assertTrue(Harness.find(frame, JButton.class, "Wycisz").isEnabled());
    }

    /** Job 16: Dodaj (or a double click) stores the chosen action with the comment, after the first "accepted" one. */
    @Test
    @Order(5)
    void react() {
        // the window's loading ends with the station's number among the SMS recipients
        JList recipients = Harness.all(frame.smsPanel, JList.class).get(1);
        Harness.waitUntil("window loaded", () -> recipients.getModel().getSize() == 1);
        Harness.onEdt(() -> {
            frame.reactionList.setSelectedIndex(0);
            frame.commentPane.setText("Dzwoniono");
        });
        Harness.click(frame.addButton);
        String first = ((ActionListItem) frame.reactionList.getModel().getElementAt(0)).getText();
        String second = ((ActionListItem) frame.reactionList.getModel().getElementAt(1)).getText();
        Harness.onEdt(() -> {
            frame.reactionList.setSelectedIndex(1);
            frame.reactionList.dispatchEvent(new MouseEvent(frame.reactionList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        JTable table = Harness.find(frame.actionsPanel, JTable.class, null);
        Harness.waitUntil("three reactions listed", () -> table.getRowCount() == 3);
        String stored = "Przyjęte przez operatora;" + first + ":Dzwoniono;" + second + ";";
        Harness.waitUntil("reactions stored", () -> reactions(2).equals(stored));
    }

    /** Job 36: the details show the subscriber with its alarm and zone lists. */
    @Test
    @Order(6)
    void details() {
        assertEquals("Sklep", frame.alarmTable.getRecord().getName());
        assertEquals(2, Harness.find(frame.alarmTable, JList.class, "jListAlarm").getModel().getSize());
        assertEquals(0, Harness.find(frame.alarmTable, JList.class, "jListFailure").getModel().getSize());
        assertEquals(1, Harness.find(frame.alarmTable, JList.class, "jListZone").getModel().getSize());
    }

    /** Job 37: the station's GSM number is a recipient and Wyślij has the server send the text. */
    @Test
    @Order(7)
    void sms() {
        assertEquals("500600700", Harness.all(frame.smsPanel, JList.class).get(1).getModel().getElementAt(0));
        PrintStream out = System.out;
        ByteArrayOutputStream server = new ByteArrayOutputStream();
        System.setOut(new PrintStream(server, true));
        try {
            Harness.click(frame.smsPanel, "Wyslij");
            Harness.waitUntil("SENDSMS", () -> server.toString().contains("command [SENDSMS, 0, 500600700, "));
        } finally {
            System.setOut(out);
        }
        assertTrue(server.toString().contains("Sklep: [Alarm] Alarm wlamaniowy"));
    }

    /** Job 21: Plany opens the subscriber's plans. */
    @Test
    @Order(8)
    void plans() {
        Harness.click(frame, "Plany");
        PlanFrame plans = Harness.window(PlanFrame.class);
        JTable table = Harness.find(plans, JTable.class, null);
        Harness.waitUntil("plan listed", () -> table.getRowCount() > 0 && "Parter".equals(table.getValueAt(table.getRowCount() - 1, 0)));
        Harness.onEdt(plans::close);
    }

    /** Job 23: Filtr, Alarmy and Awarie open the subscriber's history in tabs named after it. */
    @Test
    @Order(9)
    void history() {
        Harness.click(frame, "Filtr");
        Harness.click(frame, "Alarmy");
        Harness.click(frame, "Awarie");
        JTabbedPane tabs = Harness.find(Harness.window(EventLogFrame.class), JTabbedPane.class, null);
        Harness.waitUntil("tabs", () -> tabs.indexOfTab("Sklep-Awarie") > 0 && tabs.indexOfTab("Sklep-Alarmy") > 0 && tabs.indexOfTab("Sklep") > 0);
        LogPanel alarms = (LogPanel) tabs.getComponentAt(tabs.indexOfTab("Sklep-Alarmy"));
        Harness.waitUntil("Sklep's alarms", () -> alarms.getTable().getItems().size() == 2);
    }

    /** Job 22: Skasuj alarmy closes all open alarms of the subscriber; the window goes on to Bank's. */
    @Test
    @Order(10)
    void deleteAlarms() {
        Harness.click(frame, "Skasuj alarmy");
        Harness.waitUntil("Bank's alarm", () -> shown() == 1);
        assertEquals(2, status(2));
        assertEquals(2, status(3));
        assertEquals("1", indicator(1).getText());
    }

    /** Job 17: Zakończ closes the event on the server (190) and the window, none being left. */
    @Test
    @Order(11)
    void finish() {
        Harness.click(frame, "Zakończ");
        Harness.waitUntil("window closed", () -> !frame.isShowing());
        Harness.waitUntil("event closed on the server", () -> status(1) == 2);
        assertEquals("Zakończenie obsługi zdarzenia;", reactions(1));
        Harness.waitUntil("no alarm counted", () -> indicator(1).getText().isEmpty());
    }

    /**
     * Job 18: Odłóż goes on to the next queue's event without sound; closing the window then hides
     * it. Each records the first reaction.
     */
    @Test
    @Order(12)
    void postpone() throws Exception {
        stam.event("1001 03 E301");
        Harness.waitUntil("failure served", () -> shown() == 4);
        stam.event("1001 04 E400");
        Harness.waitUntil("time zone counted", () -> indicator(40).getText().equals("1"));
        Harness.click(frame, "Odłóż");
        Harness.waitUntil("time zone served", () -> shown() == 5);
        assertFalse(Harness.find(frame, JButton.class, "Wycisz").isEnabled());
        Harness.onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        Harness.waitUntil("window closed", () -> !frame.isShowing());
        Harness.waitUntil("first reactions stored", () -> reactions(4).equals("Przyjęte przez operatora;")
                && reactions(5).equals("Przyjęte przez operatora;"));
    }

    /** Jobs 15 and 14: a click on an indicator lists its waiting events, Ctrl+click serves the first. */
    @Test
    @Order(13)
    void listAndServe() {
        Harness.click(indicator(40));
        JTabbedPane tabs = Harness.find(Harness.window(EventLogFrame.class), JTabbedPane.class, null);
        Harness.waitUntil("the time zone event listed", () -> tabs.getSelectedComponent() instanceof LogPanel
                && ((LogPanel) tabs.getSelectedComponent()).getTable().getItems().size() == 1);
        ctrlClick(indicator(4));
        Harness.waitUntil("failure served", () -> shown() == 4);
    }

    /** Job 19: Ctrl+P plays the sound as a test, Wycisz stops it. */
    @Test
    @Order(14)
    void sound() {
        JButton mute = Harness.find(frame, JButton.class, "Wycisz");
        assertFalse(mute.isEnabled());
        Harness.press(frame.getRootPane(), KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
        assertEquals("Sound should be played.", Harness.answer(JOptionPane.OK_OPTION));
        assertTrue(mute.isEnabled());
        Harness.click(mute);
        assertFalse(Harness.onEdt(mute::isEnabled));
    }

    /**
     * handleEvent: an active alarm, of a lower type than the shown failure, takes the window; an
     * event of an unknown station is closed on the server (190) and is not listed.
     */
    @Test
    @Order(15)
    void handleEvent() throws Exception {
        stam.event("1002 01 E130");
        Harness.waitUntil("alarm replaces failure", () -> shown() == 6);
        stam.event("1003 01 E130");
        Harness.waitUntil("unknown station's event closed", () -> status(7) == 2);
        assertEquals("1", indicator(1).getText());
        assertNull(AppContext.getDocument().getFilterRegistry().getEventFilter().findFirstWith(new Object[] {7}));
    }
}
