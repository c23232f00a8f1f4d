/*
 * Calls the log panel's deleteSelected on a click whose click count is exactly two; other clicks
 * are ignored.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LogDoubleClickListener extends MouseAdapter {

    LogDoubleClickListener(LogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            panel.deleteSelected();
        }
    }

    final LogPanel panel;
}
