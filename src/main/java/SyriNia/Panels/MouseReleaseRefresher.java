/*
 * Mouse listener that reloads the selected entry of its VavEntryPanel on every mouse button
 * release, ignoring the event.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleaseRefresher extends MouseAdapter {
    final VavEntryPanel panel;

    MouseReleaseRefresher(VavEntryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        panel.loadSelectedEntry();
    }
}
