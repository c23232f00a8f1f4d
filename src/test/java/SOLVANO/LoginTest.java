package SOLVANO;

import STAM.AppContext;
import app.config.AppConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Harness;

import javax.swing.JLabel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Start and log in from the login dialog, against the stand-in server.
 */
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

    /** The seed account: the bar shows user and server, the rights are the account's, the login is kept. */
    @Test
    void logIn() throws Exception {
        stam.login();
        MainFrame bar = Harness.mainFrame();
        assertEquals("operator", AppContext.getCurrentEmployee().getLogin());
        assertTrue(Harness.all(bar, JLabel.class).stream().anyMatch(l -> "<html><b>operator</b></html>".equals(l.getText())));
        assertTrue(Harness.all(bar, JLabel.class).stream().anyMatch(l -> ("localhost - 127.0.0.1:" + stam.server.getPort()).equals(l.getText())));
        assertTrue(AppConfig.getInstance().findValue("interfejs", "name='login'").equals("operator"));
    }
}
