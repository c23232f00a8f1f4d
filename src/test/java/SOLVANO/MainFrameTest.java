package SOLVANO;

import STAM.AppContext;
import STAM.Dokument;
import STAM.Settings;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Harness;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.util.List;
import javax.help.JHelpContentViewer;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The main bar's own jobs, logged in as operator against the stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainFrameTest {

    static Harness stam;
    static MainFrame bar;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie) VALUES (1, 1, 'Kowalski')");
        stam.sql("INSERT INTO Stacje VALUES (1001, 1, 2, 0)");
        stam.sql("INSERT INTO config (name, value, expiry) VALUES ('card', '0', '0')");
        stam.login();
        bar = Harness.mainFrame();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    /** Opens a pop-up from its bar button and clicks one of its items. */
    static void menu(String button, String item) {
        Harness.click(bar, button);
        Harness.waitUntil("item " + item, () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> item.equals(i.getText()) && i.isShowing()));
        Harness.click(null, item);
    }

    /** Logo button: the About sheet shows what the stand-in's licence carries (no number, no owner, valid 0 days). */
    @Test
    @Order(1)
    void aboutShowsLicence() {
        Harness.waitUntil("licence from the poll", () -> AppContext.getDocument().getLicense() != null);
        Harness.click(Harness.all(bar, JButton.class).stream().filter(b -> b.getActionListeners()[0] instanceof SaveActionListener).findFirst().get());
        AboutDialog about = Harness.window(AboutDialog.class);
        String text = Harness.all(about, JLabel.class).get(1).getText();
        assertTrue(text.contains("Numer licencji: </b>  <br>") && text.contains("Właściciel: </b>  <br>"), text);
        assertTrue(text.contains("Data ważności: </b> " + LocalDate.now()) && text.contains("v.stand-in"), text);
        Harness.click(about, "Zamknij");
        Harness.waitUntil("About closed", () -> !about.isShowing());
    }

    /** Log pop-up "Help" opens the help set at "top"; F1 shows the context help of the window's id. */
    @Test
    @Order(2)
    void help() throws Exception {
        menu("main_1", "Help");
        Harness.waitUntil("help shown", () -> Dokument.helpBroker.isDisplayed());
        assertEquals("top", Dokument.helpBroker.getCurrentID().id);
        Harness.onEdt(() -> Dokument.helpBroker.setDisplayed(false));

        menu("main_2", "Zmiana hasła");
        PasswordChangeDialog dialog = Harness.window(PasswordChangeDialog.class);
        String page = dialogHelpPage(dialog);
        Harness.press(dialog.getRootPane(), KeyEvent.VK_F1, 0);
        Harness.waitUntil("context help", () -> Harness.all(null, JHelpContentViewer.class).stream()
                .anyMatch(v -> v.isShowing() && String.valueOf(v.getCurrentURL()).endsWith(page)));
        Harness.click(dialog, "Anuluj");
    }

    static String dialogHelpPage(PasswordChangeDialog dialog) throws Exception {
        return Dokument.helpSet.getCombinedMap().getURLFromID(javax.help.Map.ID.create(javax.help.CSH.getHelpIDString(dialog.getRootPane()), Dokument.helpSet)).getFile();
    }

    /** Config pop-up "Zmiana hasła": a wrong old password is refused; the new one is stored and the next login needs it. */
    @Test
    @Order(3)
    void changeOwnPassword() throws Exception {
        menu("main_2", "Zmiana hasła");
        PasswordChangeDialog dialog = Harness.window(PasswordChangeDialog.class);
        List<JPasswordField> fields = Harness.all(dialog, JPasswordField.class);
        Harness.onEdt(() -> {
            fields.get(0).setText("bad");
            fields.get(1).setText("nowe");
            fields.get(2).setText("nowe");
        });
        Harness.click(dialog, "Zastosuj");
        assertEquals("Błędne hasło", Harness.closeMessage());
        assertEquals("operator", stam.sql("SELECT password FROM User WHERE name='operator'").get(0)[0]);

        Harness.onEdt(() -> fields.get(0).setText("operator"));
        Harness.click(dialog, "Zastosuj");
        assertEquals("Hasło zostało zmienione", Harness.closeMessage());
        assertEquals("nowe", stam.sql("SELECT password FROM User WHERE name='operator'").get(0)[0]);

        menu("main_1", "Wyloguj");
        Harness.waitUntil("login shown", () -> Harness.loginFrame().isShowing());
        Harness.enterLogin("operator", "operator");
        assertEquals("Podany login lub hasło jest błędne", Harness.closeMessage());
        stam.login("operator", "nowe");
        bar = Harness.mainFrame();
    }

    /** Log pop-up "Wyloguj" by Alt+X, Alt+L: the windows close, the server ends the session, the login shows again; login works again. */
    @Test
    @Order(4)
    void logOutAndInAgain() throws Exception {
        Harness.click(bar, "main_6");
        Harness.waitUntil("board", () -> AppContext.getDocument().getFilterRegistry().isShowing());
        Harness.press(bar.getRootPane(), KeyEvent.VK_X, InputEvent.ALT_DOWN_MASK);
        Harness.waitUntil("log pop-up", () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> "Wyloguj".equals(i.getText()) && i.isShowing()));
        Harness.press(bar.getRootPane(), KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK);
        Harness.waitUntil("login shown", () -> Harness.loginFrame().isShowing() && !bar.isShowing());
        assertFalse(AppContext.getDocument().getFilterRegistry().isShowing());
        assertTrue(Harness.all(Harness.loginFrame(), JTextField.class).stream().anyMatch(f -> !(f instanceof JPasswordField) && "operator".equals(f.getText())));
        stam.login("operator", "nowe");
        bar = Harness.mainFrame();
        assertTrue(bar.isShowing());
    }

    /** Log pop-up "Minimalizuj" iconifies the bar; dragging it to the top or bottom edge docks it there and keeps the side. */
    @Test
    @Order(5)
    void minimiseAndDock() {
        int bottom = MainFrame.getMaxWindowSize().height;
        drag(10);
        assertEquals(0, bar.getY());
        assertEquals(MainFrame.POSITION_TOP, Settings.getInstance().getInt("MainFramePosition"));
        drag(bottom + 5);
        assertEquals(bottom, bar.getY());
        assertEquals(MainFrame.POSITION_BOTTOM, Settings.getInstance().getInt("MainFramePosition"));

        menu("main_1", "Minimalizuj");
        Harness.waitUntil("iconified", () -> (bar.getExtendedState() & Frame.ICONIFIED) != 0);
        Harness.onEdt(() -> bar.setExtendedState(Frame.NORMAL));
    }

    /** Drags the bar with the pointer at the screen height y. */
    static void drag(int screenY) {
        Harness.onEdt(() -> {
            java.awt.Point p = new java.awt.Point(100, screenY);
            SwingUtilities.convertPointFromScreen(p, bar);
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false));
        });
    }

    /** A state below 100 from the server shows "Przywracanie klucza"; its window gives the lock's registration key and refuses a made-up activation key. */
    @Test
    @Order(6)
    void restoreKeyIsRefused() throws Exception {
        stam.sql("INSERT INTO Hak VALUES ('0x0000ABCD', 'true', 1, '2024-05-01 10:00:00')");
        menu("main_1", "Help");
        Harness.waitUntil("help shown", () -> Dokument.helpBroker.isDisplayed());
        assertFalse(Harness.find(null, JMenuItem.class, "Przywracanie klucza").isVisible());
        AppContext.getDocument().handleStrings(Dokument.CODE_STATE, new String[] {"9", "5", "1", "0", "2"});
        menu("main_1", "Przywracanie klucza");
        KeyRestoreFrame restore = Harness.window(KeyRestoreFrame.class);
        List<JTextField> fields = Harness.all(restore, JTextField.class);
        Harness.waitUntil("registration key", () -> fields.get(1).getText().startsWith("0000ABCD"));
        Harness.onEdt(() -> fields.get(0).setText("00112233445566778899AABBCCDDEEFF"));
        Harness.click(restore, "OK");
        assertEquals("Nieprawidłowy klucz aktywacyjny", Harness.closeMessage());
        assertEquals(1, stam.sql("SELECT * FROM Hak").size());
        Harness.onEdt(restore::dispose);
    }

    /** Each control of the bar reaches the window its name means; the alarm, failure and time-zone indicators open their event lists. */
    @Test
    @Order(7)
    void controlsReachTheirWindows() throws Exception {
        stam.sql("INSERT INTO Def (ident, typ, kod, nazwa) VALUES (1001, 4, 'F1', 'awaria'), (1001, 40, 'T1', 'strefa')");
        for (String code : new String[] {"A1", "F1", "T1"}) {
            stam.event("1001 01 " + code);
        }
        Harness.waitUntil("indicators on", () -> Harness.find(bar, JButton.class, "main_9").isEnabled()
                && Harness.find(bar, JButton.class, "main_10").isEnabled() && Harness.find(bar, JButton.class, "main_11").isEnabled());
        Harness.pause(500);
        Harness.onEdt(() -> AppContext.getReportWindow().setVisible(false));
        Object[][] controls = {{"main_6", StatusBoardFrame.class}, {"main_5", EventLogFrame.class}, {"main_9", EventLogFrame.class},
                {"main_10", EventLogFrame.class}, {"main_11", EventLogFrame.class}, {"main_3", SubscriberFrame.class},
                {"main_8", ReportDialog.class}, {"main_7", NotesFrame.class}};
        for (Object[] c : controls) {
            Harness.click(bar, (String) c[0]);
            java.awt.Window w = Harness.window((Class<? extends java.awt.Window>) c[1]);
            Harness.onEdt(() -> w.setVisible(false));
        }
        Object[][] items = {{"Konfiguracja serwera", ConfigFrame.class}, {"Konta pracowników", EmployeeFrame.class},
                {"Tablice synoptyczne", FrameSynoptic.class}};
        for (Object[] c : items) {
            menu("main_2", (String) c[0]);
            java.awt.Window w = Harness.window((Class<? extends java.awt.Window>) c[1]);
            Harness.onEdt(() -> w.setVisible(false));
        }
        Harness.click(Harness.find(Harness.find(bar, SyriNia.CardStatusPanel.class, null), AbstractButton.class, null));
        Harness.window(CardInfoFrame.class);
    }
}
