/*
 * Mouse wheel handler that passes getUnitsToScroll, which combines the wheel rotation with the
 * platform's scroll amount, to the owner's moveSelection.
 */
package SyriNia;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Wiersz wieel
 */
class RowWheelHandler implements MouseWheelListener {
    final ScrollingListPanel owner;
    final RowListPanel row;

    RowWheelHandler(RowListPanel rowpanel, ScrollingListPanel theOwner) {
        row = rowpanel;
        owner = theOwner;
    }

    /**
     * Obrót kółka myszy
     *
     * @param e
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        owner.moveSelection(e.getUnitsToScroll());//Scrolling  follows mouse
    }

}
