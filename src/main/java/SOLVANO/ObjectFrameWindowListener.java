/*
 * Forwards window closing to ObjectFrame.onWindowClosing, which stops the panel and saves
 * settings, and window closed to onWindowClosed, whose body is empty.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  Listener zdarzen okna
 *
 */
class ObjectFrameWindowListener extends WindowAdapter {

    private final ObjectFrame self;

    ObjectFrameWindowListener(ObjectFrame r) {
        super();
        this.self = r;
    }

    public void windowClosed(WindowEvent e) {
        self.onWindowClosed(e);
    }

    public void windowClosing(WindowEvent e) {
        self.onWindowClosing(e);
    }
}
