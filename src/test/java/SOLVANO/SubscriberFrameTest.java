package SOLVANO;

import STAM.model.Subscriber;
import SyriNia.DataTable;
import SyriNia.MessageDialogPanel;
import SyriNia.Panels.MapEditorPanel;
import app.db.AbonentDao;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The subscriber list (main bar, "main_3") and the subscriber editor against the stand-in server.
 */
class SubscriberFrameTest {

    static Harness stam;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres, tel) VALUES (1, 1, 'Anna Nowak', 'Polna 2', '555')");
        stam.sql("INSERT INTO Stacje VALUES (8738, 1, 1, 0)");
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    /** A field of the program's object or of its superclasses (the windows keep their controls private). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Types the text as a user does: the field's key listeners get a typed key (they take it as an edit), the field the text. */
    static void type(JTextComponent c, String text) {
        Harness.onEdt(() -> {
            for (KeyListener l : c.getKeyListeners()) {
                l.keyTyped(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
            }
            c.setText(text);
        });
    }

    /** The rows of the server's database, as "a b;c d;". */
    static String rows(String sql) {
        try {
            StringBuilder b = new StringBuilder();
            for (String[] row : stam.sql(sql)) {
                b.append(String.join(" ", row)).append(';');
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(File file) {
        try {
            return Files.readString(file.toPath());
        } catch (Exception e) {
            return "";
        }
    }

    static SubscriberFrame list() {
        Harness.click(Harness.mainFrame(), "main_3");
        SubscriberFrame list = Harness.window(SubscriberFrame.class);
        Harness.click(list, "Czyść");
        return list;
    }

    /** Selects the row of the list and clicks the button, as a click on the row and the button do. */
    static void onRow(SubscriberFrame list, String name, String button) {
        DataTable table = list.getSubTable();
        Harness.waitUntil("row " + name, () -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (name.equals(table.getValueAt(i, 1))) {
                    table.setRowSelectionInterval(i, i);
                    list.refreshDetails();
                    return true;
                }
            }
            return false;
        });
        Harness.click(list, button);
    }

    static SubscriberEditorFrame editor() {
        return Harness.window(SubscriberEditorFrame.class);
    }

    /** Closes the editors a test left open. */
    @AfterEach
    void afterEach() {
        closeEditors();
    }

    static void closeEditors() {
        for (SubscriberEditorFrame editor : Harness.all(null, SubscriberEditorFrame.class)) {
            close(editor);
        }
    }

    static void close(SubscriberEditorFrame editor) {
        Harness.onEdt(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
        Harness.waitUntil("editor closed", () -> !editor.isShowing());
    }

    /** Picks the file in the file chooser the program shows. */
    static void choose(File file) {
        Harness.waitUntil("file chooser", () -> !Harness.all(null, JFileChooser.class).isEmpty());
        Harness.onEdt(() -> {
            JFileChooser chooser = Harness.all(null, JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Dodaj: the new subscriber is stored with the next number and listed; Edycja opens it again, a change is saved (a pasted tab widened with the caret after it), also as the template ("Zapisz jako wzorzec"), and shows after reopening. */
    @Test
    void addEditReopen() throws Exception {
        SubscriberFrame list = list();
        Harness.click(list, "Dodaj");
        SubscriberEditorFrame editor = editor();
        type(field(editor, "nameField"), "Jan Kowalski");
        type(field(editor, "addressField"), "Ulica 1");
        type(field(editor, "phoneField"), "123456");
        Harness.click(editor, "Zapisz");
        Harness.waitUntil("stored", () -> rows("SELECT imie, adres, tel FROM Abonent WHERE imie LIKE 'Jan%'").equals("Jan Kowalski Ulica 1 123456;"));
        String number = String.format("%05d", Integer.valueOf(stam.sql("SELECT number FROM Abonent WHERE imie='Jan Kowalski'").get(0)[0]));
        Harness.waitUntil("number shown", () -> ((JTextComponent) field(editor, "numberField")).getText().equals(number));
        close(editor);

        onRow(list, "Jan Kowalski", "Edycja");
        SubscriberEditorFrame again = editor();
        Harness.waitUntil("form filled", () -> ((JTextComponent) field(again, "addressField")).getText().equals("Ulica 1"));
        type(field(again, "addressField"), "Ulica 2");
        JTextComponent confirmation = field(again, "confirmationArea");
        Harness.onEdt(() -> {
            confirmation.setText("");
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("a\tb"), null);
        });
        Harness.press(confirmation, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
        Harness.waitUntil("tab of the pasted text widened", () -> confirmation.getText().equals("a     b"));
        assertEquals(7, (int) Harness.onEdt(() -> confirmation.getCaretPosition()));
        Harness.click(again, "Zapisz");
        Harness.waitUntil("changed", () -> rows("SELECT adres FROM Abonent WHERE imie='Jan Kowalski'").equals("Ulica 2;"));
        Harness.click(again, "Zapisz jako wzorzec");
        Harness.waitUntil("template stored", () -> rows("SELECT imie, number FROM Abonent WHERE abonent_id=0").equals("Jan Kowalski 0;"));
        close(again);
        onRow(list, "Jan Kowalski", "Edycja");
        SubscriberEditorFrame third = editor();
        Harness.waitUntil("change shown", () -> ((JTextComponent) field(third, "addressField")).getText().equals("Ulica 2"));
        close(third);
    }

    /** Saving refuses a number another subscriber has and an empty required field, and stores nothing. */
    @Test
    void refusals() throws Exception {
        SubscriberFrame list = list();
        Harness.click(list, "Dodaj");
        SubscriberEditorFrame editor = editor();
        type(field(editor, "nameField"), "Piotr");
        type(field(editor, "phoneField"), "1");
        Harness.click(editor, "Zapisz");
        assertEquals("Podaj nazwisko", Harness.closeMessage());

        type(field(editor, "addressField"), "Lesna 3");
        Harness.onEdt(() -> ((JTextComponent) field(editor, "numberField")).setText("1"));
        Harness.click(editor, "Zapisz");
        Harness.waitUntil("refusal", () -> editor.getGlassPane() instanceof MessageDialogPanel && editor.getGlassPane().isVisible());
        assertEquals("Istnieje już abonent o tej liczbie porządkowej: Anna Nowak",
                Harness.onEdt(() -> Harness.all((MessageDialogPanel) editor.getGlassPane(), JTextPane.class).get(0).getText()));
        assertEquals("", rows("SELECT * FROM Abonent WHERE imie='Piotr'"));
        close(editor);
    }

    /** Szukaj narrows the list; Usuń (confirmed) archives the subscriber with a negative number, writes the history and takes the row off. */
    @Test
    void searchAndDelete() throws Exception {
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres, tel) VALUES (50, 50, 'Ewa Lis', 'Krotka 1', '7')");
        SubscriberFrame list = list();
        Harness.waitUntil("listed", () -> list.getSubTable().getRowCount() > 1);
        Harness.onEdt(() -> ((JTextComponent) field(list, "searchField")).setText("Lis"));
        Harness.click(list, "Szukaj");
        Harness.waitUntil("found", () -> list.getSubTable().getRowCount() == 1 && "Ewa Lis".equals(list.getSubTable().getValueAt(0, 1)));
        onRow(list, "Ewa Lis", "Usuń");
        Harness.waitUntil("question", () -> !Harness.all(null, JOptionPane.class).isEmpty());
        Harness.onEdt(() -> {
            JOptionPane question = Harness.all(null, JOptionPane.class).get(0);
            assertTrue(String.valueOf(question.getMessage()).startsWith("Ewa Lis"));
            question.setValue(question.getOptions()[0]);
        });
        Harness.waitUntil("archived", () -> rows("SELECT number FROM Abonent WHERE abonent_id=50").equals("-50;")
                && list.getSubTable().getRowCount() == 0);
        assertEquals("1;", rows("SELECT count(*) FROM Zdarzenie WHERE text LIKE 'Usunięto abonenta%Ewa Lis'"));
    }

    /** CSV writes the selected subscriber, or with "Wszystkie" every listed one; the export with settings and its import recreate a subscriber with a new id and its identifier and definitions. */
    @Test
    void exportAndImport() throws Exception {
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres, tel) VALUES (60, 60, 'Olga', 'Wodna 6', '66')");
        stam.sql("INSERT INTO Stacje VALUES (9000, 60, 1, 0)");
        stam.sql("INSERT INTO Def (ident, typ, kod, dekod, SS, CCC, nazwa) VALUES (9000, 1, '00', '00', '01', '130', 'Okno')");
        SubscriberFrame list = list();
        onRow(list, "Olga", "CSV");
        File csv = File.createTempFile("abonenci", ".csv");
        choose(csv);
        Harness.waitUntil("csv", () -> text(csv).endsWith("\r\n60;60;2;0;Olga;Wodna 6;66;;;0;0;false;\r\n"));
        Harness.click(list, "Wszystkie");
        Harness.click(list, "CSV");
        File all = File.createTempFile("abonenci", ".csv");
        choose(all);
        Harness.waitUntil("csv of all", () -> text(all).contains("\r\n1;1;2;0;Anna Nowak;") && text(all).contains("\r\n60;60;2;0;Olga;"));
        Harness.click(list, "Wszystkie");

        onRow(list, "Olga", "Eksport do pliku danych abonentów");
        File data = File.createTempFile("abonenci", ".dat");
        choose(data);
        Harness.waitUntil("export written", () -> {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(data))) {
                return ((List) in.readObject()).size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        stam.sql("DELETE FROM Stacje WHERE ident=9000");
        stam.sql("DELETE FROM Def WHERE ident=9000");
        Harness.click(list, "Import z pliku danych abonentów");
        choose(data);
        Harness.waitUntil("imported", () -> rows("SELECT a.imie, s.ident, d.nazwa FROM Abonent a JOIN Stacje s ON s.abonent_id=a.abonent_id"
                + " JOIN Def d ON d.ident=s.ident WHERE a.abonent_id>60").equals("Olga 9000 Okno;"));
    }

    /** Mapy: a plan (image and description) is stored for the subscriber, and a point of a definition on it. */
    @Test
    void maps() throws Exception {
        stam.sql("INSERT INTO Def (id, ident, typ, kod, dekod, SS, CCC, nazwa) VALUES (70, 8738, 1, '00', '00', '01', '131', 'Drzwi')");
        SubscriberFrame list = list();
        onRow(list, "Anna Nowak", "Edycja");
        SubscriberEditorFrame editor = editor();
        MapEditorPanel maps = Harness.find(editor, MapEditorPanel.class, null);
        Harness.onEdt(() -> ((JTabbedPane) field(editor, "tabbedPane")).setSelectedIndex(1));
        Harness.waitUntil("Mapy shown", () -> ((JTextComponent) field(maps, "pathField")).isEnabled());
        File image = new File(System.getProperty("basedir"), "src/main/resources/Icony/splash.png");
        type(field(maps, "pathField"), image.getPath());
        type(field(maps, "descField"), "Parter");
        Harness.click(maps, "Zapisz");
        Harness.waitUntil("plan stored", () -> rows("SELECT abonent_id, desc, length(data) FROM Maps").equals("1 Parter " + image.length() + ";"));
        DataTable plans = field(maps, "picTable");
        Harness.waitUntil("plan listed", () -> plans.getRecordCount() == 1);
        Harness.onEdt(() -> {
            plans.selectRow(plans.getRowCount() - 1);
            maps.loadSelected();
        });
        JComboBox entries = field(maps, "comboBox");
        Harness.waitUntil("definition offered", () -> entries.getItemCount() == 1);
        Harness.onEdt(() -> entries.setSelectedIndex(0));
        Harness.waitUntil("point stored", () -> rows("SELECT def_id FROM MapPoints").equals("70;"));
        close(editor);
    }

    /** DataTable applies queued changes only on flush, oldest first, each toward its first value (add, replace, remove), and drops them on a committing flush; the editor's verifiers keep the number in 0..99999 and the omit time in 1..30. */
    @Test
    void pendingChangesAndVerifiers() {
        Harness.onEdt(() -> {
            DataTable table = new DataTable(Subscriber.getColumnNames(), Subscriber.getColumnClasses(), Subscriber.getColumnEditable());
            table.setFilterValues(new Object[0]);
            Subscriber a = new Subscriber(), b = new Subscriber();
            b.setName("B");
            table.queueChange(a, null);
            assertEquals(0, table.getRowCount());
            table.flushChanges(false);
            table.queueChange(b, a);
            table.flushChanges(false);
            assertEquals("B", table.getValueAt(0, 1));
            table.queueChange(null, b);
            table.flushChanges(true);
            assertEquals(1, table.getRowCount());
            table.queueChange(null, b);
            table.flushChanges(false);
            assertEquals(0, table.getRowCount() + table.getPendingChanges().size());
        });
        Harness.click(list(), "Dodaj");
        SubscriberEditorFrame editor = editor();
        for (Object[] c : new Object[][] {{"numberField", "0", true}, {"numberField", "99999", true}, {"numberField", "100000", false},
                {"omitMinutesField", "30", true}, {"omitMinutesField", "0", false}, {"omitMinutesField", "2a", false}}) {
            JTextComponent f = field(editor, (String) c[0]);
            assertEquals(c[2], Harness.onEdt(() -> {
                f.setText((String) c[1]);
                return f.getInputVerifier().verify(f);
            }), c[0] + " " + c[1]);
        }
    }

    /** AbonentDao: the insert takes the next number and the columns in the table's order; search escapes quotes; findDuplicate skips the subscriber itself. */
    @Test
    void abonentDaoRules() {
        Subscriber s = new Subscriber();
        s.setName("O'Neil");
        s.setAddress("A");
        s.setPhone("B");
        s.setRegistrationDate(new Util.Calendar("2024-01-02 03:04:05"));
        assertEquals("INSERT INTO Abonent SELECT NULL, max(number)+1, 'false', '2024-01-02 03:04:05', '0', 'O''Neil', 'A', 'B', '9', '', '0', '1', '' FROM Abonent;",
                AbonentDao.insertSql(s));
        assertTrue(AbonentDao.searchSql("d'A").contains("imie LIKE '%d''A%'"));
        assertEquals(AbonentDao.selectAllSql(), AbonentDao.searchSql(""));
        Subscriber anna = new Subscriber();
        anna.setAbonentId(1);
        anna.setAbonentNumber(1);
        assertEquals(null, new AbonentDao().findDuplicate(anna));
        anna.setAbonentId(2);
        assertEquals("Anna Nowak", new AbonentDao().findDuplicate(anna).getName());
    }
}
