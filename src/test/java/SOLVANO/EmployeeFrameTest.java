package SOLVANO;

import SyriNia.DataTable;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import java.awt.event.KeyEvent;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Employee accounts and their rights, logged in as operator against the stand-in server.
 */
class EmployeeFrameTest {

    static Harness stam;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    /** Opens a pop-up of the bar and returns its item, showing. */
    static JMenuItem item(String button, String item) {
        Harness.click(Harness.mainFrame(), button);
        Harness.waitUntil("item " + item, () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> item.equals(i.getText())));
        return Harness.find(null, JMenuItem.class, item);
    }

    /** Config pop-up "Konta pracowników": the window with the accounts loaded, the row of the login selected as a click selects it ("" the blank one). */
    static EmployeeFrame open(String login) {
        Harness.click(item("main_2", "Konta pracowników"));
        EmployeeFrame frame = Harness.window(EmployeeFrame.class);
        DataTable table = Harness.find(frame, DataTable.class, "Employe");
        Harness.waitUntil("accounts loaded", () -> table.getRecordCount() > 0 && row(table, login) >= 0);
        Harness.settle();
        Harness.onEdt(() -> {
            table.setRowSelectionInterval(row(table, login), row(table, login));
            frame.refresh();
        });
        return frame;
    }

    static int row(DataTable table, String login) {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (login.equals(table.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    static String user(String name) throws Exception {
        List<String[]> rows = stam.sql("SELECT status, access, password FROM User WHERE name=?", name);
        return rows.isEmpty() ? "" : String.join(" ", rows.get(0));
    }

    /** An empty login and a duplicate are refused; an operator is added with the role's preset, edited at once, given the accounts right, logs in with those rights, and is deleted. */
    @Test
    void addEditLogInDelete() throws Exception {
        EmployeeFrame frame = open("");
        List<JTextField> fields = Harness.all(frame, JTextField.class);
        Harness.onEdt(() -> Harness.find(frame, JComboBox.class, null).setSelectedIndex(0));
        Harness.click(frame, "Zapisz");
        assertEquals("Podaj login", Harness.closeMessage());
        Harness.onEdt(() -> {
            fields.get(0).setText("operator");
            fields.get(3).setText("haslo1");
        });
        Harness.click(frame, "Zapisz");
        assertEquals("Pracownik o takim loginie już istnieje", Harness.closeMessage());
        Harness.onEdt(() -> fields.get(0).setText("jan"));
        Harness.click(frame, "Zapisz");
        Harness.waitUntil("jan stored", () -> Harness.onEdt(() -> user("jan")).equals("0 27 haslo1"));
        assertEquals(1, stam.sql("SELECT * FROM Reakcje WHERE opis='Dodano konto pracownika: jan'").size());
        DataTable table = Harness.find(frame, DataTable.class, "Employe");
        Harness.waitUntil("jan listed", () -> row(table, "jan") >= 0);
        Harness.onEdt(() -> {
            table.setRowSelectionInterval(row(table, "jan"), row(table, "jan"));
            frame.refresh();
            fields.get(1).setText("600700800");
            fields.get(1).getKeyListeners()[0].keyTyped(new KeyEvent(fields.get(1), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '0'));
        });
        Harness.click(frame, "Zapisz");
        Harness.waitUntil("jan edited at once", () -> Harness.onEdt(() -> stam.sql("SELECT 1 FROM User WHERE name='jan' AND '600700800' IN (tel, address)").size()) == 1);
        Harness.click(frame, "Zamknij");
        Harness.waitUntil("closed", () -> !frame.isShowing());

        EmployeeFrame again = open("jan");
        Harness.click(again, "Konta pracowników");
        Harness.click(again, "Zapisz");
        Harness.waitUntil("right given", () -> Harness.onEdt(() -> user("jan")).equals("0 8219 haslo1"));
        Harness.click(again, "Zamknij");

        Harness.click(item("main_1", "Wyloguj"));
        Harness.waitUntil("login shown", () -> Harness.loginFrame().isShowing());
        stam.login("jan", "haslo1");
        assertTrue(item("main_2", "Konta pracowników").isEnabled() && !Harness.find(null, JMenuItem.class, "Konfiguracja serwera").isEnabled());
        Harness.click(item("main_1", "Wyloguj"));
        Harness.waitUntil("login shown", () -> Harness.loginFrame().isShowing());
        stam.login();

        EmployeeFrame last = open("jan");
        Harness.click(last, "Usuń");
        assertEquals("Czy usunąć wybrane konto?", Harness.answer(JOptionPane.YES_OPTION));
        Harness.waitUntil("jan deleted", () -> Harness.onEdt(() -> user("jan")).isEmpty());
    }
}
