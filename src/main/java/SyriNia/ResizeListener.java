/*
 * Listens for size changes of the row list and tells its ScrollingListPanel, which recomputes the
 * scroll range and schedules a redraw.
 */
package SyriNia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

    final ScrollingListPanel owner;

    ResizeListener(ScrollingListPanel owner) {
        this.owner = owner;
    }

    public void componentResized(ComponentEvent event) {
        owner.onComponentResized(event);
    }
}
