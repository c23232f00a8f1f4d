package SOLVANO;

import STAM.AppContext;
import STAM.Dokument;
import STAM.model.Employee;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import java.util.Arrays;
import java.util.List;
import javax.swing.JList;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Notes between operators, logged in as operator against the stand-in server.
 */
class NotesFrameTest {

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

    /** Notes received so far (the list of NotesDialog). */
    static int received() {
        NotesFrame notes = AppContext.getDocument().getNotesFrame();
        return notes == null ? 0 : Harness.onEdt(() -> Harness.all(notes.getNoteDialog(), JList.class).get(0).getModel().getSize());
    }

    /** The stored note as "typ nadawca odbiorca tytul", or "" when there is none. */
    static String note() {
        try {
            List<String[]> rows = stam.sql("SELECT typ, nadawca, odbiorca, tytul FROM Notatka");
            return rows.isEmpty() ? "" : String.join(" ", rows.get(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Notes button: a title with "##" is refused with its text; a new note to everyone is stored under the author's login and pops up as received; edited into a timed one it stays in the author's list; deleted. */
    @Test
    void writeEditDelete() {
        int before = received();
        Harness.click(Harness.mainFrame(), "main_7");
        NotesFrame notes = Harness.window(NotesFrame.class);
        Harness.click(notes, "Nowa");
        NoteDialog refused = Harness.window(NoteDialog.class);
        Harness.onEdt(() -> Harness.find(refused, JTextField.class, null).setText("Zmiana##"));
        Harness.click(refused, "Wszystkich");
        Harness.click(refused, "Zapisz");
        assertEquals("Tekst nie może zawierać par znaków ||, ## ani $$ ani kończyć się znakiem |, # lub $", Harness.closeMessage());
        Harness.click(notes, "Nowa");
        NoteDialog dialog = Harness.window(NoteDialog.class);
        Harness.onEdt(() -> Harness.find(dialog, JTextField.class, null).setText("Zmiana"));
        Harness.click(dialog, "Wszystkich");
        Harness.click(dialog, "Zapisz");
        Harness.waitUntil("note stored and received", () -> note().equals("0 operator 1 Zmiana") && received() == before + 1);
        Harness.onEdt(notes.getNoteDialog()::dispose);

        Harness.onEdt(() -> notes.table.setRowSelectionInterval(0, 0));
        Harness.click(notes, "Edycja");
        NoteDialog edit = Harness.window(NoteDialog.class);
        Harness.onEdt(() -> Harness.find(edit, JTextField.class, null).setText("Zmiana 2"));
        Harness.click(edit, "Na czas");
        Harness.click(edit, "Zapisz");
        Harness.waitUntil("note edited", () -> note().equals("1 operator 1 Zmiana 2"));
        Harness.click(notes, "Odśwież");
        Harness.waitUntil("timed note listed", () -> notes.table.getRowCount() == 1);

        Harness.onEdt(() -> notes.table.setRowSelectionInterval(0, 0));
        Harness.click(notes, "Skasuj");
        Harness.waitUntil("note deleted", () -> notes.table.getRowCount() == 0 && note().isEmpty());
    }

    /** handleNote: a note shows for everyone (1), for its addressee (16) and for roles 1, 0, 2 (bits 4, 2, 8), not for another login or role. */
    @Test
    void receivedNoteVisibility() {
        Dokument document = AppContext.getDocument();
        Employee me = document.getEmployee();
        int role = me.getRole();
        // odbiorca, adresat, role of the operator, shown
        Object[][] cases = {{1, "", 3, true}, {16, "operator", 3, true}, {16, "jan", 3, false}, {14, "", 3, false},
                {2, "", 0, true}, {4, "", 0, false}, {4, "", 1, true}, {8, "", 1, false}, {8, "", 2, true}, {2, "", 2, false}};
        for (Object[] c : cases) {
            me.setRole((Integer) c[2]);
            int before = received();
            document.handleNote(new String[] {"", "9", "0", "jan", "2024-05-01 10:00:00", c[0].toString(), "0", (String) c[1],
                    "2024-05-01", "2024-05-01", "0", "127", "Tytuł", "Treść"});
            assertEquals(before + ((Boolean) c[3] ? 1 : 0), received(), Arrays.toString(c));
        }
        me.setRole(role);
    }
}
