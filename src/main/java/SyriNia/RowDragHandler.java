/*
 * Mouse motion handler that lets the selection follow a drag across the painted rows.
 */
package SyriNia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Row drag
 */

class RowDragHandler extends MouseMotionAdapter {
    final ScrollingListPanel owner;
    final RowListPanel row;

    RowDragHandler(RowListPanel rowpanel, ScrollingListPanel theOwner) {
        row = rowpanel;
        owner = theOwner;
    }

    /**
     * Przeciąganie myszy po wierszach
     *
     * @param e
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        int row = this.row.rowIndexAt(e.getPoint());
        // Auto-scrolling is requested only when the row under the pointer lies outside the visible
        // range, e.g. when dragging past the bottom edge.
        boolean autoScroll = !owner.isIndexVisible(row);
        owner.setSelectedIndex(row, autoScroll);//Focus follows mouse
    }

}
