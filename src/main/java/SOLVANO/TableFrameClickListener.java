/*
 * Forwards every mouse click unchanged to StatusBoardFrame.onClick; other mouse events are
 * ignored.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableFrameClickListener extends MouseAdapter {

    private final StatusBoardFrame self;

    TableFrameClickListener(StatusBoardFrame r) {
        super();
        this.self = r;
    }

    public void mouseClicked(MouseEvent e) {
        self.onClick(e);
    }
}
