/*
 * Sends move events to StatusBoardFrame.onComponentMoved and show events to onComponentShown.
 * Resize and hide keep ComponentAdapter's empty handlers.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 *  Reakcja na zmiane geometrii okna
 *
 */
class TableFrameComponentListener extends ComponentAdapter {

    private final StatusBoardFrame self;

    TableFrameComponentListener(StatusBoardFrame r) {
        super();
        this.self = r;
    }

    public void componentMoved(ComponentEvent e) {
        self.onComponentMoved(e);
    }

    public void componentShown(ComponentEvent e) {
        self.onComponentShown(e);
    }
}
