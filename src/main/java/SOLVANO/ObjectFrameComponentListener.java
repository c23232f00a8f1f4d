/*
 * Sends move events to ObjectFrame.updateBoundsOnScreenChange and resize events to focusDefault,
 * which store the frame's position and size in Settings.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 *  Reakcja na zmiane geometrii okna
 *
 */
class ObjectFrameComponentListener extends ComponentAdapter {

    private final ObjectFrame self;

    ObjectFrameComponentListener(ObjectFrame r) {
        super();
        this.self = r;
    }

    public void componentMoved(ComponentEvent e) {
        self.updateBoundsOnScreenChange(e);
    }

    public void componentResized(ComponentEvent e) {
        self.focusDefault(e);
    }
}
