/*
 * Passes item changes to StatusBoardFrame.onItemChanged, the handler shared with the empty, mode
 * and size listeners.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableFrameViewListener implements ItemListener {

    private final StatusBoardFrame self;

    TableFrameViewListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void itemStateChanged(ItemEvent e) {
        self.onItemChanged(e);
    }
}
