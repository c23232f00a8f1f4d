package SOLVANO;

import STAM.AppContext;
import STAM.Dokument;
import STAM.Server;
import SyriNia.Panels.DefinitionPanel;
import app.config.AppConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Harness;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Start, the login dialog's refusals, its server profiles, and the login itself, against the
 * stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

    static Harness stam;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    static String profiles() {
        JComboBox combo = Harness.find(Harness.loginFrame(), JComboBox.class, null);
        return Harness.onEdt(() -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < combo.getItemCount(); i++) {
                Server s = (Server) combo.getItemAt(i);
                b.append(s.getName()).append(' ').append(s.getIp()).append(':').append(s.getPort()).append(';');
            }
            return b.toString();
        });
    }

    /** Start shows the login dialog with the profile of konfig.xml; an empty password is refused until a key is typed. */
    @Test
    @Order(1)
    void emptyFieldIsRefused() {
        assertEquals("localhost 127.0.0.1:" + stam.server.getPort() + ";", profiles());
        Harness.enterLogin("operator", "");
        assertEquals("Podany login lub hasło jest błędne", Harness.closeMessage());
        LoginFrame login = Harness.loginFrame();
        JPasswordField password = Harness.find(login, JPasswordField.class, null);
        assertTrue(password.isEnabled() && !login.getRootPane().getDefaultButton().isEnabled());
        Harness.onEdt(() -> password.dispatchEvent(new KeyEvent(password, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'o')));
        assertTrue(login.getRootPane().getDefaultButton().isEnabled());
    }

    /** The server refuses a wrong password: the refusal is shown and the fields are enabled again. */
    @Test
    @Order(2)
    void wrongPasswordIsRefused() {
        Harness.enterLogin("operator", "wrong");
        assertEquals("Podany login lub hasło jest błędne", Harness.closeMessage());
        Harness.waitUntil("fields enabled", () -> Harness.loginFrame().getRootPane().getDefaultButton().isEnabled());
        assertTrue(Harness.loginFrame().isShowing() && !Harness.mainFrame().isShowing());
    }

    /** Edycja: add, edit and delete a profile (its name with an apostrophe); each change is in the combo and in konfig.xml, read as the next start reads it. */
    @Test
    @Order(3)
    void manageProfiles() throws Exception {
        Harness.click(Harness.loginFrame(), "Edycja");
        ServerListDialog list = Harness.window(ServerListDialog.class);
        Harness.click(list, "Dodaj");
        fill(Harness.window(ServerEditDialog.class), "Jan's", "127.0.0.1", "3999");
        assertTrue(profiles().contains("Jan's 127.0.0.1:3999;"));
        assertTrue(saved().contains("Jan's 127.0.0.1:3999;"));

        Harness.click(list, "Edycja");
        fill(Harness.window(ServerEditDialog.class), "Jan's", "127.0.0.2", "3998");
        assertEquals("Czy zapisać zmiany serwera?", Harness.answer(JOptionPane.YES_OPTION));
        Harness.waitUntil("edited profile", () -> profiles().contains("Jan's 127.0.0.2:3998;"));
        assertTrue(saved().contains("Jan's 127.0.0.2:3998;"));

        Harness.click(list, "Usuń");
        assertEquals("Czy usunąć wybrany serwer?", Harness.answer(JOptionPane.YES_OPTION));
        Harness.waitUntil("profile deleted", () -> !profiles().contains("Jan's"));
        assertFalse(saved().contains("Jan's"));
        Harness.click(list, "Zamknij");
        Harness.waitUntil("list closed", () -> !list.isShowing());
    }

    static void fill(ServerEditDialog dialog, String... values) {
        List<JTextField> fields = Harness.all(dialog, JTextField.class);
        Harness.onEdt(() -> {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
        });
        Harness.click(dialog, "Zastosuj");
    }

    static String saved() throws Exception {
        StringBuilder b = new StringBuilder();
        for (Object o : new AppConfig("src/lang/konfig.xml").getServers()) {
            Server s = (Server) o;
            b.append(s.getName()).append(' ').append(s.getIp()).append(':').append(s.getPort()).append(';');
        }
        return b.toString();
    }

    /** The seed account: the bar shows user and server with the account's rights, the login is kept, the poll brings the licence. */
    @Test
    @Order(4)
    void logIn() {
        stam.login();
        MainFrame bar = Harness.mainFrame();
        assertEquals("operator", AppContext.getCurrentEmployee().getLogin());
        assertEquals(3, AppContext.getCurrentEmployee().getRole());
        assertTrue(Harness.all(bar, JLabel.class).stream().anyMatch(l -> "<html><b>operator</b></html>".equals(l.getText())));
        assertTrue(Harness.all(bar, JLabel.class).stream().anyMatch(l -> ("localhost - 127.0.0.1:" + stam.server.getPort()).equals(l.getText())));
        assertTrue(Harness.find(bar, javax.swing.JButton.class, "main_5").isEnabled());
        assertEquals("operator", AppConfig.getInstance().findValue("interfejs", "name='login'"));
        Harness.waitUntil("licence from the poll", () -> AppContext.getDocument().getLicense() != null);
    }

    /** The server closes the connection (its close push): the session ends as at a log-out, the bar and the config window closed and the login shown; the operator logs in again. */
    @Test
    @Order(5)
    void lostConnectionEndsTheSession() {
        MainFrame bar = Harness.mainFrame();
        Harness.click(bar, "main_2");
        Harness.waitUntil("config item", () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> "Konfiguracja serwera".equals(i.getText()) && i.isShowing()));
        Harness.click(null, "Konfiguracja serwera");
        ConfigFrame config = Harness.window(ConfigFrame.class);
        AppContext.getDocument().handleStrings(Dokument.CODE_CONTROL, new String[] {"", "CLOSE"});
        Harness.waitUntil("session ended", () -> Harness.loginFrame().isShowing() && !bar.isShowing() && !config.isShowing()
                && AppContext.getCurrentEmployee().getLogin().isEmpty());
        stam.login();
        Harness.waitUntil("logged in again", () -> Harness.mainFrame().isShowing() && "operator".equals(AppContext.getCurrentEmployee().getLogin()));
    }

    /** A start keeps the pattern folder stored under paths in konfig.xml. */
    @Test
    @Order(6)
    void startKeepsStoredPaths() throws Exception {
        AppConfig config = new AppConfig("src/lang/konfig.xml");
        config.saveSetting(DefinitionPanel.PATTERN_KEY, config.getPath(DefinitionPanel.PATTERN_KEY), "/tmp");
        config.save();
        assertEquals("/tmp", new AppConfig("src/lang/konfig.xml").getPath(DefinitionPanel.PATTERN_KEY));
    }
}
