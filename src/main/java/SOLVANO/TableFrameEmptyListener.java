/*
 * Passes item changes to StatusBoardFrame.onItemChanged, the handler shared with the mode, size
 * and view listeners.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableFrameEmptyListener implements ItemListener {

    private final StatusBoardFrame self;

    TableFrameEmptyListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void itemStateChanged(ItemEvent e) {
        self.onItemChanged(e);
    }
}
