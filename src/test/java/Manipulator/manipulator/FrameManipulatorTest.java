package Manipulator.manipulator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.EthmModule;

class FrameManipulatorTest {

    /** The user code typed on the keypad reaches the module stand-in, whose display comes back. */
    @Test
    void keysGoToTheModuleAndItsDisplayComesBack() throws Exception {
        EthmModule module = new EthmModule(0, "1", "1234");
        FrameManipulator keypad = new FrameManipulator(new byte[] {53, 53, 49, 49, 49, 53, 48, 32}, "127.0.0.1",
                module.getPort(), "1", "test");
        try {
            awaitLine(keypad, 0, "Disarmed");
            for (char key : "1234#".toCharArray()) {
                KeyEvent event = new KeyEvent(keypad.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, key);
                for (KeyListener listener : keypad.getRootPane().getKeyListeners()) {
                    SwingUtilities.invokeAndWait(() -> listener.keyPressed(event));
                }
            }
            awaitLine(keypad, 0, "Armed");
            assertEquals("1234#", keypad.getLines()[1].trim());
        } finally {
            keypad.close();
            module.close();
        }
    }

    static void awaitLine(FrameManipulator keypad, int line, String text) throws InterruptedException {
        for (int i = 0; i < 150 && !String.valueOf(keypad.getLines()[line]).trim().equals(text); i++) {
            Thread.sleep(100);
        }
        assertEquals(text, keypad.getLines()[line].trim());
    }
}
