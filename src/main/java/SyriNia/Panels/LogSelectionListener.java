/*
 * Reports list selection changes to the log panel only while it is showing, so hidden panels never
 * call the controller.
 */
package SyriNia.Panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LogSelectionListener implements ListSelectionListener {

    LogSelectionListener(LogPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        
        if(panel.isShowing() == true) {
        panel.notifySelection();
        }
    }

    final LogPanel panel;
}
