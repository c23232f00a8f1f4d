/*
 * Passes item changes to StatusBoardFrame.onItemChanged, the handler shared with the empty, mode
 * and view listeners.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableFrameSizeListener implements ItemListener {

    private final StatusBoardFrame self;

    TableFrameSizeListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void itemStateChanged(ItemEvent e) {
        self.onItemChanged(e);
    }
}
