package SOLVANO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Harness;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.swing.JMenuItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Leaving the program: the login dialog's "Zamknij", closing the bar, and the log pop-up's
 * "Zakończ". Each ends the process with 0 (kept from ending the test JVM by the harness).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExitTest {

    static Harness stam;

    @BeforeAll
    static void start() throws Exception {
        stam = Harness.start();
    }

    @AfterAll
    static void stop() throws Exception {
        stam.stop();
    }

    static void waitForExit() {
        Harness.waitUntil("exit", () -> Harness.exitStatus != null);
        assertEquals(0, Harness.exitStatus);
        Harness.exitStatus = null;
    }

    @Test
    @Order(1)
    void loginDialogCloseExits() {
        Harness.click(Harness.loginFrame(), "Zamknij");
        waitForExit();
    }

    /** Closing the bar logs out (the login shows again), then the frame's exit-on-close ends the process. */
    @Test
    @Order(2)
    void closingTheBarLogsOutAndExits() {
        stam.login();
        MainFrame bar = Harness.mainFrame();
        EventQueue.invokeLater(() -> bar.dispatchEvent(new WindowEvent(bar, WindowEvent.WINDOW_CLOSING)));
        waitForExit();
        Harness.waitUntil("login shown", () -> Harness.loginFrame().isShowing() && !bar.isShowing());
    }

    /** Alt+X opens the log pop-up, Alt+X again is "Zakończ": settings saved, temp cleared, exit 0. */
    @Test
    @Order(3)
    void exitItemSavesSettingsAndExits() throws Exception {
        stam.login();
        MainFrame bar = Harness.mainFrame();
        Path settings = Paths.get("src/lang/stam.properties"), temp = Paths.get("temp/snapshot.bmp");
        Files.delete(settings);
        Files.write(temp, new byte[1]);
        Harness.press(bar.getRootPane(), KeyEvent.VK_X, InputEvent.ALT_DOWN_MASK);
        Harness.waitUntil("log pop-up", () -> Harness.all(null, JMenuItem.class).stream().anyMatch(i -> "Zakończ".equals(i.getText()) && i.isShowing()));
        Harness.press(bar.getRootPane(), KeyEvent.VK_X, InputEvent.ALT_DOWN_MASK);
        waitForExit();
        assertTrue(Files.exists(settings));
        assertFalse(Files.exists(temp));
    }
}
