/*
 * Forwards window closing to StatusBoardFrame.onWindowClosing and window opened to onWindowOpened.
 * Other window events keep WindowAdapter's empty handlers.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  Listener zdarzen okna
 *
 */
class TableFrameWindowListener extends WindowAdapter {

    private final StatusBoardFrame self;

    TableFrameWindowListener(StatusBoardFrame r) {
        super();
        this.self = r;
    }

    public void windowClosing(WindowEvent e) {
        self.onWindowClosing(e);
    }

    public void windowOpened(WindowEvent e) {
        self.onWindowOpened(e);
    }
}
