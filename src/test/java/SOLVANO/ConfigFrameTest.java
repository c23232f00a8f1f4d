package SOLVANO;

import STAM.AppContext;
import STAM.CardState;
import SyriNia.CardConfigPanel;
import SyriNia.CardStatusPanel;
import SyriNia.ModuleType;
import SyriNia.Options.OptionsPanel;
import SyriNia.Panels.ConnectionConfigPanel;
import SyriNia.Panels.MapEditorPanel;
import SyriNia.Panels.ServerMaintenancePanel;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Harness;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The configuration jobs from the config and log pop-ups of the main bar, against the stand-in:
 * server configuration (cards, status, port, actions, maintenance, options and their editors),
 * card state, synoptic board, event generator and the server's control pushes.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigFrameTest {

    static Harness stam;
    static ConfigFrame frame;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
        stam.login();
        menu("main_2", "Konfiguracja serwera");
        frame = Harness.window(ConfigFrame.class);
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    static void menu(String button, String item) {
        Harness.click(Harness.mainFrame(), button);
        Harness.waitUntil("item " + item, () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> item.equals(i.getText()) && i.isShowing()));
        Harness.click(null, item);
    }

    static List<String[]> rows(String sql) {
        try {
            return stam.sql(sql);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes into the server's database, again while the server holds it. */
    static void write(String sql) {
        Harness.waitUntil(sql, () -> {
            try {
                stam.sql(sql);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    static String first(String sql) {
        return rows(sql).isEmpty() ? null : rows(sql).get(0)[0];
    }

    /** Opens a setting's editor dialog as a click on its row does. */
    static JDialog editor(String label) {
        JTable table = Harness.find(Harness.find(frame, OptionsPanel.class, null), JTable.class, null);
        int row = Harness.onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (table.getValueAt(r, 1) instanceof Java.settings.Setting && label.equals(((Java.settings.Setting) table.getValueAt(r, 1)).getLabel())) {
                    return r;
                }
            }
            return -1;
        });
        EventQueue.invokeLater(() -> table.editCellAt(row, 1));
        Harness.waitUntil(label + " editor", () -> Harness.all(null, JDialog.class).stream().anyMatch(d -> label.equals(d.getTitle())));
        return Harness.all(null, JDialog.class).stream().filter(d -> label.equals(d.getTitle())).findFirst().get();
    }

    /** A card enabled and typed is stored, the server restarted, and its state pushed to the footer and the card sheet. */
    @Test
    @Order(1)
    void cards() throws Exception {
        CardConfigPanel row = Harness.all(frame, CardConfigPanel.class).get(0);
        Harness.click(Harness.all(row, JCheckBox.class).get(0));
        Harness.onEdt(() -> Harness.all(row, JComboBox.class).get(1).setSelectedIndex(0));
        Harness.click(frame, "Zastosuj");
        Harness.waitUntil("card state", () -> ModuleType.findByCode(0).getConfig().getState() == CardState.FAILURE);
        assertEquals("0", first("SELECT kind FROM config WHERE name='card' AND value='0'"));
        JButton card = Harness.find(Harness.all(Harness.mainFrame(), CardStatusPanel.class).get(0), JButton.class, null);
        Harness.waitUntil("card button", card::isEnabled);
        Harness.click(card);
        CardInfoFrame sheet = Harness.window(CardInfoFrame.class);
        String failure = app.config.Messages.translateScoped("panel_card", "state_failure");
        assertTrue(Harness.all(sheet, JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).contains(failure)));
        Harness.click(sheet, "Zamknij");
    }

    /** The status tab lists the logged-in operator; a port out of range is refused as unavailable; a tested new port is stored and served. */
    @Test
    @Order(2)
    void statusAndPort() throws Exception {
        Harness.waitUntil("status", () -> Harness.all(frame, JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).contains("1/1"))
                && Harness.find(frame, JList.class, null).getModel().getSize() == 1);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Harness.click(frame, "Zmień port");
        PortTestDialog dialog = Harness.window(PortTestDialog.class);
        Harness.onEdt(() -> Harness.find(dialog, JTextField.class, null).setText("70000"));
        Harness.click(dialog, "Zastosuj");
        assertEquals("Port jest niedostępny", Harness.closeMessage());
        Harness.onEdt(() -> Harness.find(dialog, JTextField.class, null).setText(Integer.toString(port)));
        Harness.click(dialog, "Zastosuj");
        Harness.answer(JOptionPane.YES_OPTION);
        Harness.waitUntil("port stored", () -> AppContext.getDocument().getServer().getPort() == port && !dialog.isShowing());
        assertEquals(Integer.toString(port), first("SELECT value FROM config WHERE name='port'"));
        Harness.waitUntil("server on the new port", () -> stam.server.getPort() == port);
    }

    /** The server's action texts are stored. */
    @Test
    @Order(3)
    void actions() throws Exception {
        ConnectionConfigPanel panel = Harness.find(frame, ConnectionConfigPanel.class, null);
        JTextField field = Harness.all(panel, JTextField.class).get(0);
        Harness.onEdt(() -> field.setText("Zadzwon do serwisu"));
        Harness.onEdt(() -> field.getKeyListeners()[0].keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'u')));
        Harness.click(panel, "Zastosuj");
        Harness.waitUntil("action stored", () -> !rows("SELECT 1 FROM action WHERE ident=0 AND SS='01' AND D1='Zadzwon do serwisu'").isEmpty());
    }

    /** A typed server time stays until it is applied, then the clock goes on; clearing all alarms serves them; moving events to the archive clears and moves them. */
    @Test
    @Order(4)
    void maintenance() throws Exception {
        // stored without a push, so that no serve window opens
        write("INSERT INTO Zdarzenie (ident, kind, obsl, systemTime) VALUES (1001, 1, 1, datetime('now')), (1002, 1, 1, datetime('now'))");
        ServerMaintenancePanel panel = Harness.find(frame, ServerMaintenancePanel.class, null);
        String clear = ResourceBundle.getBundle("resources/Bundle").getString("Kasuj_wszystkie_alarmy");
        Harness.click(Harness.all(panel, JButton.class).stream().filter(b -> clear.equals(b.getToolTipText())).findFirst().get());
        Harness.waitUntil("alarms served", () -> rows("SELECT 1 FROM Zdarzenie WHERE kind=1 AND obsl & 15 < 2").isEmpty());
        JTextField time = SubscriberFrameTest.field(panel, "timeField");
        SubscriberFrameTest.type(time, "2030-01-02 03:04:05");
        Harness.pause(1500);
        assertEquals("2030-01-02 03:04:05", Harness.onEdt(() -> time.getText()));
        Harness.click(panel, "Zastosuj");
        Harness.waitUntil("clock again", () -> !time.getText().startsWith("2030"));
        Harness.onEdt(() -> Harness.all(panel, JXDatePicker.class).get(1).setDate(new Date(System.currentTimeMillis() + 86400000L)));
        Harness.click(panel, "Przenieś");
        Harness.answer(JOptionPane.YES_OPTION);
        Harness.waitUntil("events archived", () -> rows("SELECT 1 FROM ArchiveEvent WHERE ident=1002").size() == 1
                && rows("SELECT 1 FROM Zdarzenie WHERE ident=1002").isEmpty());
    }

    /**
     * Options: a local and a server setting are saved, a number cell given text keeps its value, the
     * licence-gated groups stay hidden; the editors of the backup schedule, the video receiver, the
     * SMS sender and the area map.
     */
    @Test
    @Order(5)
    void options() throws Exception {
        OptionsPanel panel = Harness.find(frame, OptionsPanel.class, null);
        JTable table = Harness.find(panel, JTable.class, null);
        Harness.onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                Object s = table.getValueAt(r, 1);
                if (s instanceof Java.settings.Setting && ((Java.settings.Setting) s).getName() != null) {
                    Java.settings.Setting setting = (Java.settings.Setting) s;
                    if (setting.getName().equals("Log_events_font_size")) {
                        setting.setDefaultValue(20);
                    } else if (setting.getName().equals("Arm_control")) {
                        setting.setDefaultValue(true);
                    }
                }
                assertFalse(s instanceof Java.settings.Setting && ((Java.settings.Setting) s).getLabel().equals("StamView"));
            }
        });
        Harness.click(panel, "Zastosuj");
        Harness.waitUntil("server setting", () -> "true".equals(first("SELECT value FROM Properties WHERE key='Arm_control'")));
        assertEquals(20, STAM.Settings.getInstance().getInt("Log_events_font_size"));
        Harness.onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (table.getValueAt(r, 1) instanceof Java.settings.Setting && "Log_events_font_size".equals(((Java.settings.Setting) table.getValueAt(r, 1)).getName())) {
                    table.editCellAt(r, 1);
                    ((JTextField) table.getEditorComponent()).setText("duża");
                    table.getCellEditor().stopCellEditing();
                    assertEquals(20, ((Java.settings.Setting) table.getValueAt(r, 1)).getDefaultValue());
                }
            }
        });

        JDialog backup = editor(ResourceBundle.getBundle("resources/Bundle").getString("KopiaZapasowa_harmonogram"));
        Harness.click(Harness.all(backup, JCheckBox.class).get(0));
        Harness.click(backup, "OK");
        Harness.closeMessage();
        Harness.waitUntil("backup task", () -> !rows("SELECT 1 FROM taskScheduler WHERE name='runBackup'").isEmpty());

        JDialog viver = editor(ResourceBundle.getBundle("resources/Bundle").getString("Ustawienia_Viver"));
        Harness.waitUntil("receiver loaded", () -> "0".equals(Harness.all(viver, JTextField.class).get(0).getText()));
        for (JTextField f : Harness.all(viver, JTextField.class)) {
            Harness.onEdt(() -> f.setText("7"));
            Harness.press(f, KeyEvent.VK_7, 0);
        }
        Harness.click(viver, "OK");
        Harness.waitUntil("receiver stored", () -> "7 7 7".equals(first("SELECT count || ' ' || failure || ' ' || time FROM config WHERE name='VAV'")));

        JDialog sms = editor(ResourceBundle.getBundle("resources/Bundle").getString("SMS"));
        Harness.click(Harness.find(sms, JCheckBox.class, null));
        Harness.onEdt(() -> Harness.find(sms, JTextField.class, null).setText("STAM"));
        Harness.click(sms, "OK");
        Harness.waitUntil("sender stored", () -> "true STAM".equals(first("SELECT beeper || ' ' || remark FROM config WHERE name='senderSMS'")));

        JDialog map = editor(ResourceBundle.getBundle("resources/Bundle").getString("Mapa"));
        assertFalse(Harness.all(map, MapEditorPanel.class).isEmpty());
        Harness.click(map, "Cancel");
    }

    /** The synoptic board's settings are stored and the server told; a count out of range gives the field back its value; the window's own start opens it with no server. */
    @Test
    @Order(6)
    void synoptic() throws Exception {
        menu("main_2", "Tablice synoptyczne");
        FrameSynoptic synoptic = Harness.window(FrameSynoptic.class);
        JTextField count = Harness.all(synoptic, JTextField.class).get(0);
        Harness.onEdt(() -> count.setText("5"));
        Harness.click(synoptic, "Zastosuj");
        Harness.waitUntil("synoptic stored", () -> "5".equals(first("SELECT value FROM config WHERE name='synoptic'")));
        JTextField period = Harness.all(synoptic, JTextField.class).get(1);
        Harness.onEdt(() -> period.requestFocus());
        Harness.waitUntil("period focused", period::isFocusOwner);
        Harness.onEdt(() -> count.requestFocus());
        Harness.waitUntil("count focused", count::isFocusOwner);
        Harness.onEdt(() -> count.setText("70"));
        Harness.onEdt(() -> period.requestFocus());
        Harness.waitUntil("count given back", () -> period.isFocusOwner() && "5".equals(count.getText()));
        Harness.click(synoptic, "Zamknij");

        FrameSynoptic.main(new String[0]);
        Harness.waitUntil("synoptic without a server", () -> Harness.all(null, FrameSynoptic.class).stream().anyMatch(Window::isShowing));
        Harness.onEdt(() -> Harness.all(null, FrameSynoptic.class).forEach(Window::dispose));
    }

    /** A GSM card's password and CLIP, saved in its "Konfiguracja", show again when it is reopened. */
    @Test
    @Order(9)
    void gsmCard() {
        CardConfigPanel row = Harness.all(frame, CardConfigPanel.class).get(0);
        Harness.onEdt(() -> Harness.all(row, JComboBox.class).get(1).setSelectedIndex(1));
        Harness.click(frame, "Zastosuj");
        JButton configure = Harness.find(row, JButton.class, "Konfiguracja");
        Harness.waitUntil("GSM card stored", () -> "7".equals(first("SELECT kind FROM config WHERE name='card' AND value='0'")) && configure.isEnabled());
        Harness.click(configure);
        GsmConfigDialog dialog = Harness.window(GsmConfigDialog.class);
        Harness.onEdt(() -> {
            SubscriberFrameTest.<JTextField>field(dialog, "passwordField").setText("1234");
            SubscriberFrameTest.<JTextField>field(dialog, "clipField").setText("48601");
        });
        Harness.click(dialog, "OK");
        Harness.waitUntil("saved", () -> !dialog.isShowing());
        Harness.click(configure);
        GsmConfigDialog again = Harness.window(GsmConfigDialog.class);
        assertEquals("1234 48601", Harness.onEdt(() -> SubscriberFrameTest.<JTextField>field(again, "passwordField").getText().trim() + " "
                + SubscriberFrameTest.<JTextField>field(again, "clipField").getText()));
        Harness.click(again, "Anuluj");
    }

    /** The generator, once the main bar enables its item, makes the server store the event it describes. */
    @Test
    @Order(8)
    void generator() throws Exception {
        Harness.onEdt(() -> Harness.mainFrame().setGeneratorEnabled(true));
        menu("main_1", "Generator zdarzeń");
        GeneratorFrame generator = Harness.window(GeneratorFrame.class);
        Harness.click(generator, ResourceBundle.getBundle("resources/Bundle").getString("Normalny"));
        Harness.onEdt(() -> {
            Harness.all(generator, JTextField.class).stream().filter(JTextField::isShowing).forEach(f -> f.setText(f.getText().replace('0', '1')));
        });
        Harness.click(generator, "Zastosuj");
        Harness.waitUntil("generated event", () -> !rows("SELECT 1 FROM Zdarzenie WHERE ident=4369").isEmpty());
    }

    /** A scheduled backup runs with the clients told to wait (backup mode) and is recorded. */
    @Test
    @Order(7)
    void serverControl() throws Exception {
        write("UPDATE taskScheduler SET launchDate='2000-01-01 00:00:00'");
        stam.server.runTasks();
        assertTrue(new File("backup").list().length > 0);
        assertTrue(first("SELECT value FROM Properties WHERE key='Backup_last'") != null);
    }
}
