/*
 * Mouse handler for the row panel: a press selects the row under the pointer and gives keyboard
 * focus to the owner's list.
 */
package SyriNia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Wiersz click
 */

class RowClickHandler extends MouseAdapter {
    final ScrollingListPanel owner;
    final RowListPanel row;

    RowClickHandler(RowListPanel rowpanel, ScrollingListPanel theOwner) {
        row = rowpanel;
        owner = theOwner;
    }

    /**
     * Click on row
     *
     * @param e
     */
    @Override
    public void mousePressed(MouseEvent e) {
        int row = this.row.rowIndexAt(e.getPoint());
        owner.list.grabFocus();
        // Scrolling stays off here because a clicked row is already on screen.
        owner.setSelectedIndex(row, false);
    }

}
