package SOLVANO;

import Manipulator.manipulator.FrameManipulator;
import STAM.AppContext;
import STAM.Settings;
import STAM.model.EncryptedFile;
import SyriNia.TableCell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import stubs.EthmModule;
import testsupport.Harness;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The object board (main bar's table button) and what its cells lead to, against the stand-in
 * server: subscribers 1 (Kowalski, identifier 1001 hex), 2 (Nowak, 1002) and 3 (Bank PKO, number 5,
 * 1005).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StatusBoardFrameTest {

    static Harness stam;
    static StatusBoardFrame board;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, active, imie) VALUES (1, 1, 0, 'Kowalski'), (2, 2, 0, 'Nowak'), (3, 5, 0, 'Bank PKO')");
        stam.sql("INSERT INTO Stacje VALUES (4097, 1, 2, 0), (4098, 2, 2, 0), (4101, 3, 2, 0)");
        stam.login();
        Harness.click(Harness.mainFrame(), "main_6");
        board = Harness.window(StatusBoardFrame.class);
        Harness.waitUntil("cells", () -> board.findCell(3) != null);
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    static String text(int abonentId) {
        return Harness.onEdt(() -> board.findCell(abonentId).getText());
    }

    static void mouse(int abonentId, int id, int button, int clicks) {
        TableCell cell = board.findCell(abonentId);
        Harness.onEdt(() -> cell.dispatchEvent(new MouseEvent(cell, id, 0, button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : 0,
                5, 5, clicks, button == MouseEvent.BUTTON3, button)));
    }

    /** A right click on the cell (the pop-up Swing shows), then a click on the pop-up's item. */
    static void popup(int abonentId, String item) {
        mouse(abonentId, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1);
        JMenuItem menuItem = Harness.find(null, JMenuItem.class, item);
        EventQueue.invokeLater(() -> menuItem.dispatchEvent(new MouseEvent(menuItem, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    static void postponeAlarms() {
        Harness.waitUntil("serve window", () -> Harness.showing(AlarmFrame.class) != null);
        while (Harness.showing(AlarmFrame.class) != null) {
            Harness.click(Harness.showing(AlarmFrame.class), "Odłóż");
            Harness.pause(300);
        }
    }

    static int status(int eventId) throws Exception {
        return Integer.parseInt(stam.sql("SELECT obsl FROM Zdarzenie WHERE id=?", eventId).get(0)[0]) & 15;
    }

    /** One cell per subscriber showing its state; an alarm turns the cell to "Alarm (pamięć)". */
    @Test
    @Order(1)
    void newEventChangesTheCell() throws Exception {
        assertEquals(board.textAlarm1, text(1));
        assertEquals(board.textAlarm1, text(3));
        stam.event("4097 01 E130");
        Harness.waitUntil("alarm on the cell", () -> board.textAlarm2.equals(board.findCell(1).getText()));
        assertEquals(board.textAlarm1, text(2));
        postponeAlarms();
    }

    /** Settings: object size and empty objects, applied to the board, kept in the settings and read by the next board. */
    @Test
    @Order(2)
    void configureView() {
        Harness.click(board, "Konfiguracja");
        BoardSettingsFrame config = Harness.window(BoardSettingsFrame.class);
        boolean empty = board.getFilterVisibility() == 1;
        Harness.onEdt(() -> Harness.find(config, JSlider.class, null).setValue(1));
        Harness.click(Harness.find(config, JCheckBox.class, "Widoczne puste obiekty"));
        Harness.click(config, "OK");
        assertEquals(1, board.getSizeMode());
        assertEquals(empty ? 0 : 1, board.getFilterVisibility());
        assertEquals(1, Settings.getInstance().getInt("Table_frame_object_size_mode"));
        StatusBoardFrame next = Harness.onEdt(() -> new StatusBoardFrame(AppContext.getDocument()));
        assertEquals(1, next.getSizeMode());
        assertEquals(empty ? 0 : 1, next.getFilterVisibility());
        next.close();
    }

    /** Drags with the mouse: after another cell in the list, and to a point of the map; both are kept by Ctrl+S and loaded again; after another cell across free slots. */
    @Test
    @Order(3)
    void dragCells() throws Exception {
        Harness.onEdt(() -> board.toFront());
        drag(1, 10, board.findCell(3));
        Harness.waitUntil("cell 1 after cell 3", () -> board.indexOf(1) == 2);
        Harness.click(board, "Mapa");
        Point target = Harness.onEdt(() -> new Point(board.cellsPanel.getLocationOnScreen().x + 200, board.cellsPanel.getLocationOnScreen().y + 150));
        drag(2, 10, target);
        Harness.waitUntil("cell 2 pinned", () -> board.findCell(2).isPinned());
        Harness.press(board.getRootPane(), KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        Point anchor = Harness.onEdt(() -> new Point(board.findCell(2).getAnchor()));
        Harness.onEdt(() -> board.reload());
        Harness.waitUntil("layout loaded", () -> board.findCell(2) != null && board.findCell(2).isPinned() && board.indexOf(1) == 2);
        assertEquals(anchor, Harness.onEdt(() -> board.findCell(2).getAnchor()));
        Harness.click(board, "Mapa");
        Harness.onEdt(() -> board.setEmptyObjectsVisible(true));
        TableCell free = Harness.onEdt(() -> (TableCell) Arrays.stream(board.cellsPanel.getComponents())
                .filter(c -> ((TableCell) c).getEntry().getAbonentNumber() == 4).findFirst().get());
        // straight from the free slot of number 4 onto cell 3, as a quick hand moves
        drag(2, 1, free, board.findCell(3));
        Harness.waitUntil("cell 2 after cell 3", () -> board.indexOf(2) > board.indexOf(3));
        Harness.onEdt(() -> board.setEmptyObjectsVisible(false));
    }

    /** Presses on the cell, starts the drag, moves to each stop (a point, or a cell wherever it stands then) in the steps given, releases. */
    static void drag(int abonentId, int steps, Object... stops) throws Exception {
        Robot robot = new Robot();
        Point from = Harness.onEdt(() -> board.findCell(abonentId).getLocationOnScreen());
        robot.mouseMove(from.x + 10, from.y + 10);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 4; i++) {
            robot.mouseMove(from.x + 10 + 3 * i, from.y + 10);
            Harness.pause(100);
        }
        Point at = new Point(from.x + 22, from.y + 10);
        for (Object to : stops) {
            Point end = null;
            for (int i = 1; i <= steps; i++) {
                end = to instanceof Point ? (Point) to : Harness.onEdt(() -> ((TableCell) to).getLocationOnScreen());
                robot.mouseMove(at.x + (end.x + 10 - at.x) * i / steps, at.y + (end.y + 10 - at.y) * i / steps);
                Harness.pause(100);
            }
            at = new Point(end.x + 10, end.y + 10);
            Harness.pause(200);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Harness.pause(500);
    }

    /** The cell's window: serve opens the serve window, delete and delete-all close the events, filter and plans open their windows. */
    @Test
    @Order(4)
    void cellWindowJobs() throws Exception {
        mouse(1, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2);
        TableFrame cellWindow = Harness.window(TableFrame.class);
        Harness.onEdt(() -> cellWindow.alarmList.setSelectedIndex(0));
        Harness.click(cellWindow, "Obsłuż");
        postponeAlarms();
        Harness.onEdt(() -> cellWindow.alarmList.setSelectedIndex(0));
        Harness.click(cellWindow, "Skasuj");
        Harness.waitUntil("alarm deleted", () -> cellWindow.getAlarmModel().getSize() == 0 && board.textAlarm1.equals(board.findCell(1).getText()));
        assertEquals(2, status(1));

        stam.event("4098 01 E130");
        stam.event("4098 02 E131");
        postponeAlarms();
        cellWindow.close();
        mouse(2, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2);
        TableFrame second = Harness.window(TableFrame.class);
        Harness.waitUntil("two alarms", () -> second.getAlarmModel().getSize() == 2);
        Harness.onEdt(() -> second.alarmList.setSelectedIndex(0));
        Harness.click(second, "Skasuj wszystkie");
        Harness.waitUntil("all deleted", () -> second.getAlarmModel().getSize() == 0);
        assertEquals(2, status(2));
        assertEquals(2, status(3));

        Harness.click(second, "Filtr");
        Harness.window(EventLogFrame.class).close();
        Harness.click(second, "Plany");
        Harness.window(PlanFrame.class).close();
        second.close();
    }

    static void search(SearchDialog dialog, String key, String text) {
        Harness.click(dialog, key);
        Harness.onEdt(() -> Harness.all(dialog, JTextField.class).stream().filter(JTextField::isEnabled).findFirst().get().setText(text));
        Harness.click(dialog, "Szukaj");
    }

    /** Search by name, number and hex identifier selects the cell; Następny and Shift+F3 go to the next and the previous match; no match leaves the selection as it was. */
    @Test
    @Order(5)
    void findSubscriber() {
        Harness.click(board, "Szukaj");
        SearchDialog dialog = Harness.window(SearchDialog.class);
        search(dialog, "Nazwa", "nowak");
        assertEquals(2, board.getSelectedEntry().getEntry().getAbonentId());
        search(dialog, "Numer", "5");
        assertEquals(3, board.getSelectedEntry().getEntry().getAbonentId());
        search(dialog, "Identyfikator", "1001");
        assertEquals(1, board.getSelectedEntry().getEntry().getAbonentId());
        Harness.click(dialog, "Abonent");
        search(dialog, "Nazwa", "brak");
        assertEquals(1, board.getSelectedEntry().getEntry().getAbonentId());
        search(dialog, "Nazwa", "ko");
        int first = board.getSelectedEntry().getEntry().getAbonentId();
        Harness.click(dialog, "Następny");
        assertEquals(4 - first, board.getSelectedEntry().getEntry().getAbonentId(), "Kowalski and Bank PKO hold 'ko'");
        Harness.press(Harness.find(dialog, JButton.class, "Poprzedni"), KeyEvent.VK_F3, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(first, board.getSelectedEntry().getEntry().getAbonentId());
        Harness.click(dialog, "Zamknij");
    }

    /** Pop-up "Serwis": the subscriber is in service until the time given, listed as such, and back when the server's task runs; a time that does not parse cannot be applied, nor after a comment is typed; Anuluj stores nothing. */
    @Test
    @Order(6)
    void serviceMode() throws Exception {
        popup(2, "Serwis");
        ServiceTimeDialog refused = Harness.window(ServiceTimeDialog.class);
        JFormattedTextField time = Harness.find(refused, JFormattedTextField.class, null);
        Harness.onEdt(() -> {
            time.getDocument().remove(15, 4);
            return null;
        });
        Harness.press(time, KeyEvent.VK_BACK_SPACE, 0);
        assertFalse(Harness.onEdt(() -> Harness.find(refused, JButton.class, "Zastosuj").isEnabled()), time.getText());
        Harness.press(Harness.all(refused, JTextField.class).stream().filter(f -> !(f instanceof JFormattedTextField)).findFirst().get(), KeyEvent.VK_A, 0);
        assertFalse(Harness.onEdt(() -> Harness.find(refused, JButton.class, "Zastosuj").isEnabled()), "comment typed");
        Harness.click(refused, "Anuluj");
        popup(3, "Serwis");
        ServiceTimeDialog dialog = Harness.window(ServiceTimeDialog.class);
        Harness.onEdt(() -> Harness.all(dialog, JTextField.class).stream().filter(f -> !(f instanceof JFormattedTextField)).findFirst().get().setText("technik"));
        Harness.click(dialog, "Zastosuj");
        Harness.waitUntil("in service", () -> board.textSub2.equals(board.findCell(3).getText()));
        assertEquals("3", stam.sql("SELECT value FROM taskScheduler WHERE name='endServiceSubscriber'").get(0)[0]);
        assertEquals(1, stam.sql("SELECT 1 FROM taskScheduler").size());
        assertEquals("Rozpoczęcie trybu serwisowego (operator)", stam.sql("SELECT text FROM Zdarzenie WHERE abonent_id=3").get(0)[0]);
        assertEquals("technik", stam.sql("SELECT wiecej FROM Reakcje WHERE opis='Serwis'").get(0)[0]);

        Harness.click(board, "Lista obiektów");
        SubscriberListDialog list = Harness.window(SubscriberListDialog.class);
        assertTrue(Harness.find(list, JList.class, null).getModel().getElementAt(0).toString().contains("3. Bank PKO"));
        list.dispose();

        stam.sql("UPDATE taskScheduler SET launchDate='2000-01-01 00:00:00'");
        stam.server.runTasks();
        Harness.waitUntil("service ended", () -> board.textAlarm1.equals(board.findCell(3).getText()));
        assertEquals("0", stam.sql("SELECT active FROM Abonent WHERE abonent_id=3").get(0)[0]);
        assertTrue(stam.sql("SELECT 1 FROM taskScheduler").isEmpty());
    }

    /** Pop-up "Manipulator": the keypad of the subscriber's ETHM module (the stand-in) opens and shows the module's display. */
    @Test
    @Order(7)
    void remoteKeypad() throws Exception {
        EthmModule module = new EthmModule(0, "1", "1234");
        String smeth = "0".repeat(24) + String.format("%04X", module.getPort()) + "0" + "31" + "20".repeat(11);
        stam.sql("INSERT INTO Ethm VALUES (1, 1, '000000000001', 4097, 1, 0, 0, '127.0.0.1')");
        stam.sql("INSERT INTO ManipulatorAccess VALUES (1, 1)");
        stam.sql("INSERT INTO config (name, value, kind) VALUES ('SMETH', ?, 1)", smeth);
        popup(1, "Manipulator");
        FrameManipulator keypad = Harness.window(FrameManipulator.class);
        try {
            assertEquals("127.0.0.1:" + module.getPort(), keypad.getTitle());
            Harness.waitUntil("display", () -> "Disarmed".equals(String.valueOf(keypad.getLines()[0]).trim()));
        } finally {
            keypad.close();
            module.close();
        }
    }

    /** Toolbar "GuardX" on the selected cell: the stand-in program gets the enciphered command line and the station's files in temp/, removed after; no configuration gets the code's message; two files enciphered at once get their own keys. */
    @Test
    @Order(8)
    void guardX() throws Exception {
        Path log = Paths.get("guardx.log");
        Files.deleteIfExists(log);
        Settings.getInstance().setString("GuardX_path", Paths.get(System.getProperty("basedir"), "stubs/guardx/guardx.sh").toString());
        stam.sql("INSERT INTO GuardXFile VALUES (NULL, 4097, 'FTCP.BIN', '2020-01-01 10:00:00', zeroblob(84)), (NULL, 4097, 'OTHER.DAT', '2020-01-01 10:00:00', X'616263')");
        mouse(1, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1);
        Harness.click(board, "GuardX");
        Harness.waitUntil("GuardX run", () -> Files.exists(log) && !Files.exists(Paths.get("temp/1001")));
        String call = Files.readString(log);
        assertTrue(call.matches("STAM [0-9A-F]{32,}\nFTCP.BIN\nOTHER.DAT\n"), call);
        assertEquals(2, stam.sql("SELECT 1 FROM GuardXFile").size());

        mouse(2, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1);
        Harness.click(board, "GuardX");
        assertEquals("Brak konfiguracji GuardX", Harness.closeMessage());
        assertNotEquals(new EncryptedFile(4097, "FTCP.BIN", new byte[16]).getKey(), new EncryptedFile(4097, "FTCP.BIN", new byte[16]).getKey());
    }
}
