/*
 * Label that draws the owner's visible rows itself and maps mouse positions to item indexes; it
 * installs the drag, click and wheel handlers that drive selection. Painting reads firstVisible,
 * visibleCount, items and selectedIndex from the ScrollingListPanel and asks its model for one
 * icon per row.
 */
package SyriNia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JLabel;

import STAM.EventCellRenderer;

/**
 * Panel rysujący widoczne wiersze listy
 *
 */
class RowListPanel extends JLabel {
    final ScrollingListPanel owner;

    public RowListPanel(ScrollingListPanel theOwner) {
        owner = theOwner;
        setFocusable(true);

        //Set up Listeners
        addMouseMotionListener(new RowDragHandler(this, owner));
        addMouseListener(new RowClickHandler(this, owner));
        addMouseWheelListener(new RowWheelHandler(this, owner));
    }

    /**
     * Numer wiersza
     *
     * @param point
     * @return
     */
    public int rowIndexAt(Point point) {
        // Rows have a fixed height, so with a row height of 20, y = 45 and firstVisible 10 the
        // index is 2 + 10 = 12.
        int row = (int) (point.getY() / EventCellRenderer.rowHeight) + owner.firstVisible;
        return row;
    }

    /**
     * Rysuj widoczne wiersze
     *
     * @param g
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        int row = 0;
        try {
            // When items shrink below firstVisible + visibleCount, get throws and painting stops
            // at the last existing row.
            for (; row < owner.visibleCount; row++) { //Paint visible items
                Object theItem = owner.items.get(owner.firstVisible + row);
                boolean selected = owner.firstVisible + row == owner.selectedIndex;
                Icon rowIcon = owner.model.createIcon(this, theItem, row, selected, false);
                rowIcon.paintIcon(this, g, 0, row * EventCellRenderer.rowHeight);
            }
        } catch (IndexOutOfBoundsException e) {
        }

        int scrollPaneWidth = owner.scrollPane.getWidth() - 5;
        int prefWidth = (int) owner.model.getPreferredWidth();
        int listWidth = owner.list.getPreferredSize().width;

        //Gdy zmienia się szerokość paska skrolującegoo
        if (prefWidth == scrollPaneWidth && listWidth != scrollPaneWidth) {//Horisontal scroller OFF
            owner.list.setPreferredSize(new Dimension(
                    scrollPaneWidth,
                    (int) getPreferredSize().getHeight()));
            owner.list.invalidate();
        } else if (prefWidth != scrollPaneWidth && listWidth != prefWidth) {//Horisontal scroller ON
            owner.list.setPreferredSize(new Dimension(
                    prefWidth,
                    (int) getPreferredSize().getHeight()));
            owner.list.invalidate();
        }

    }
}
