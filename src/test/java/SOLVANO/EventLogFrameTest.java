package SOLVANO;

import STAM.AppContext;
import STAM.Filter;
import STAM.Settings;
import STAM.model.EventRecord;
import SyriNia.Panels.LogPanel;
import app.config.AppConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.w3c.dom.Element;
import testsupport.Harness;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The event history window from the main window's history button, in order: each test goes on
 * from the window and the events the one before left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EventLogFrameTest {

    static Harness stam;
    static EventLogFrame log;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.sql("INSERT INTO Abonent (abonent_id, number, imie, adres) VALUES (1, 1, 'Jan Kowalski', 'Długa 5'), (2, 2, 'Anna Nowak', 'Krótka 7')");
        stam.sql("INSERT INTO Stacje VALUES (1001, 1, 0, 0), (1002, 2, 0, 0)");
        stam.sql("INSERT INTO Zdarzenie (kiedy, ident, abonent_id, kind, text, obsl, odebrano, kto, kod, systemTime) VALUES"
                + " (datetime('now', 'localtime'), 1001, 1, 1, 'Włamanie', 2, datetime('now', 'localtime'), 'operator', 'E130', datetime('now', 'localtime')),"
                + " (datetime('now', 'localtime'), 1002, 2, 8, 'Otwarcie', 2, datetime('now', 'localtime'), 'operator', 'E401', datetime('now', 'localtime'))");
        stam.sql("INSERT INTO Reakcje VALUES (1, datetime('now', 'localtime'), 'operator', 4, 'Powiadomiono policję', '', 0)");
        stam.login();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    /** A menu item of the window's menu bar or of the list's pop-up menu, by its text, or null. */
    static JMenuItem item(String text) {
        return Harness.onEdt(() -> {
            List<Component> items = new ArrayList<Component>(List.of(log.getLogPanel().getTable().getComponentPopupMenu().getComponents()));
            for (int i = 0; i < log.getJMenuBar().getMenuCount(); i++) {
                items.addAll(List.of(log.getJMenuBar().getMenu(i).getMenuComponents()));
            }
            return (JMenuItem) items.stream().filter(c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())).findFirst().orElse(null);
        });
    }

    /** The tabs' panels, the history first. */
    static List<LogPanel> tabs() {
        return Harness.all(log, LogPanel.class);
    }

    /** The comments of the panel's events, in list order. */
    static String events(LogPanel panel) {
        return Harness.onEdt(() -> panel.getEntries().stream().map(e -> ((EventRecord) e).getComment()).toList().toString());
    }

    static void select(LogPanel panel, int index) {
        Harness.onEdt(() -> panel.getTable().setSelectedIndex(index, true));
    }

    /** Filter details (F) on the panel, set to subscriber id, applied. */
    static void filterSubscriber(LogPanel panel, int id) {
        filterDetails(panel, f -> {
            f.setSubKind(Filter.SUB_ID);
            f.setSubId(id);
        });
    }

    /** Filter details (F) on the panel, set by the criteria, applied. */
    static void filterDetails(LogPanel panel, Consumer<Filter> criteria) {
        select(panel, 0);
        Harness.press(panel.getTable().getListComponent(), KeyEvent.VK_F, 0);
        FilterDialog dialog = Harness.window(FilterDialog.class);
        Harness.onEdt(() -> {
            criteria.accept(dialog.getFilter());
            dialog.refreshFromFilter();
        });
        Harness.click(dialog, "Zastosuj");
    }

    /** The rows of the server's database as "a b c". */
    static List<String> rows(String sql) {
        try {
            return stam.sql(sql).stream().map(r -> String.join(" ", r)).toList();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int obsl() {
        return Integer.parseInt(rows("SELECT obsl FROM Zdarzenie WHERE id=1").get(0));
    }

    /** History button (Alt+H): the archive's events up to History_limit. */
    @Test
    @Order(1)
    void history() {
        Harness.click(Harness.mainFrame(), "main_5");
        log = Harness.window(EventLogFrame.class);
        LogPanel history = log.getLogPanel();
        Harness.waitUntil("archive listed", () -> events(history).equals("[Włamanie, Otwarcie]"));
        assertEquals(Settings.getInstance().getInt("History_limit"), history.getFilter().getLimitEvents());
    }

    /** Filter details open a tab of one subscriber's events by number, name or id (one of nobody's is empty) and leave the history's filter as it was; the filter manager saves, edits (a name with an apostrophe, as stored) and deletes a filter of the Filter menu. */
    @Test
    @Order(2)
    void filters() {
        LogPanel history = log.getLogPanel();
        filterDetails(history, f -> {
            f.setSubKind(Filter.SUB_LP);
            f.setSubLp(1);
        });
        Harness.waitUntil("tab of number 1", () -> tabs().size() == 2 && events(tabs().get(1)).equals("[Włamanie]"));
        filterDetails(tabs().get(1), f -> {
            f.setSubKind(Filter.SUB_NAME);
            f.setSubName("Kowal");
        });
        Harness.waitUntil("tab of name Kowal", () -> tabs().size() == 3 && events(tabs().get(2)).equals("[Włamanie]"));
        filterSubscriber(tabs().get(2), 1);
        Harness.waitUntil("tab of subscriber 1", () -> tabs().size() == 4 && events(tabs().get(3)).equals("[Włamanie]"));
        filterSubscriber(tabs().get(3), 3);
        Harness.waitUntil("empty tab", () -> tabs().size() == 5);
        Harness.pause(1000);
        assertEquals("[]", events(tabs().get(4)));
        assertEquals(Filter.SUB_NONE, history.getFilter().getSubKind());

        Harness.click(item("Menedżer filtrów"));
        FilterManagerDialog manager = Harness.window(FilterManagerDialog.class);
        Harness.click(manager, "Nowy");
        FilterDialog dialog = Harness.window(FilterDialog.class);
        Harness.onEdt(() -> {
            dialog.getFilter().setName("Nowak");
            dialog.getFilter().setSubKind(Filter.SUB_ID);
            dialog.getFilter().setSubId(2);
            dialog.refreshFromFilter();
        });
        Harness.click(dialog, "Zastosuj");
        Harness.click(item("Nowak"));
        Harness.waitUntil("tab of the saved filter", () -> tabs().size() == 6 && events(tabs().get(5)).equals("[Otwarcie]"));

        JList list = Harness.find(manager, JList.class, null);
        Harness.onEdt(() -> list.setSelectedIndex(0));
        Harness.click(manager, "Edycja");
        FilterDialog edit = Harness.window(FilterDialog.class);
        Harness.onEdt(() -> Harness.find(edit, JTextField.class, "Nowak").setText("Anna's"));
        Harness.click(edit, "Zastosuj");
        Harness.waitUntil("renamed in the menu", () -> item("Anna's") != null);
        assertEquals("Anna's", ((Element) AppConfig.getInstance().getElementsByTag("filter").item(0)).getAttribute("name"));
        assertEquals(1, AppContext.getDataAccess().getFilters().size());
        Harness.onEdt(() -> list.setSelectedIndex(0));
        Harness.click(manager, "Usuń");
        Harness.waitUntil("deleted", () -> AppContext.getDataAccess().getFilters().isEmpty() && list.getModel().getSize() == 0);
        Harness.onEdt(manager::dispose);
    }

    /** Details of an event: the sheet names its subscriber; More lists its reactions. */
    @Test
    @Order(3)
    void details() {
        Harness.onEdt(() -> log.setViewState(0));
        select(log.getLogPanel(), 0);
        Harness.click(item("Szczegóły"));
        EventInfoDialog info = Harness.window(EventInfoDialog.class);
        Harness.waitUntil("detail sheet", () -> Harness.all(info, JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).contains("Jan Kowalski")));
        Harness.click(info, "Więcej");
        EventInfoFrame more = Harness.window(EventInfoFrame.class);
        Harness.waitUntil("reactions", () -> Harness.find(more, JList.class, null).getModel().getSize() == 1);
        Harness.onEdt(info::close);
    }

    /** A comment to the selected event's subscriber is stored as a new event, which the server sends on and the history and the tabs of that subscriber's number and name list; acknowledgement and verification are stored in its status. */
    @Test
    @Order(4)
    void commentAndStatus() throws Exception {
        LogPanel history = log.getLogPanel();
        select(history, 0);
        Harness.click(item("Komentarz"));
        Window dialog = Harness.window("Komentarz");
        JTextField comment = Harness.all(dialog, JTextField.class).stream().filter(JTextField::isEditable).findFirst().get();
        Harness.onEdt(() -> comment.setText("Klient dzwonił"));
        Harness.press(comment, KeyEvent.VK_I, 0);
        Harness.click(dialog, "OK");
        Harness.waitUntil("comment stored", () -> rows("SELECT abonent_id, kind, kto FROM Zdarzenie WHERE text='Klient dzwonił'").equals(List.of("1 9 operator")));
        Harness.waitUntil("comment listed", () -> events(history).endsWith("Klient dzwonił]"));
        Harness.waitUntil("comment listed by number and name", () -> events(tabs().get(1)).equals("[Włamanie, Klient dzwonił]")
                && events(tabs().get(2)).equals("[Włamanie, Klient dzwonił]"));

        select(history, 0);
        Harness.click(item("Potwierdzenie"));
        Harness.waitUntil("acknowledged", () -> (obsl() & 16) == 16);
        select(history, 0);
        Harness.click(item("Weryfikacja"));
        Harness.waitUntil("verified", () -> (obsl() & 32) == 32);
    }

    /** Print the selected event to PDF; the first colour scheme and the font size setting apply to the list and stay in the settings. */
    @Test
    @Order(5)
    void printAndLook() throws Exception {
        LogPanel history = log.getLogPanel();
        File file = Files.createTempFile("events", ".pdf").toFile();
        select(history, 0);
        Harness.click(item("Drukuj"));
        ReportDialogTest.save(file);
        Harness.waitUntil("event printed", () -> ReportDialogTest.pdf(file).contains("[Alarm] Włamanie"));
        assertTrue(ReportDialogTest.pdf(file).startsWith("1 pages\n1. Jan Kowalski"), ReportDialogTest.pdf(file));

        Harness.click(item("Wzorzec 1"));
        Harness.waitUntil("black list", () -> history.getTable().getBackground().equals(Color.BLACK));
        assertTrue(Settings.getInstance().getString("Log_events_colors").contains("BACKGROUND=0;0;0;"));
        Settings.getInstance().setInt("Log_events_font_size", 20);
        Settings.getInstance().notifyChange("Log_events_font_size", 20);
        assertEquals(20, (int) Harness.onEdt(() -> history.getSelectionIndex()));
    }

    /** A filter of the filter manager with a description and video verification, edited and applied again, keeps both as saved: "%door%" and video verification on. */
    @Test
    @Order(6)
    void filterEditedAgain() {
        Harness.click(item("Menedżer filtrów"));
        FilterManagerDialog manager = Harness.window(FilterManagerDialog.class);
        Harness.click(manager, "Nowy");
        FilterDialog dialog = Harness.window(FilterDialog.class);
        Harness.onEdt(() -> {
            dialog.getFilter().setTextEnabled(true);
            dialog.getFilter().setText("door");
            dialog.getFilter().setVav(true);
            dialog.refreshFromFilter();
        });
        Harness.click(dialog, "Zastosuj");
        JList list = Harness.find(manager, JList.class, null);
        Harness.onEdt(() -> list.setSelectedIndex(0));
        Harness.click(manager, "Edycja");
        Harness.click(Harness.window(FilterDialog.class), "Zastosuj");
        Filter saved = (Filter) AppContext.getDataAccess().getFilters().values().iterator().next();
        assertEquals("%door%", saved.getText());
        assertTrue(saved.isVav());
        Harness.onEdt(manager::dispose);
    }
}
