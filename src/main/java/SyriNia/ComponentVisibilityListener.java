/*
 * Relays the scrolling panel's own show events to it, so the scroll bar is refreshed and a redraw
 * is scheduled. Resize events go to a handler that does nothing.
 */
package SyriNia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentVisibilityListener extends ComponentAdapter {

    final ScrollingListPanel owner;

    ComponentVisibilityListener(ScrollingListPanel owner) {
        this.owner = owner;
    }

    public void componentResized(ComponentEvent event) {
        owner.ignoreComponentEvent(event);
    }

    public void componentShown(ComponentEvent event) {
        owner.onComponentShown(event);
    }
}
