/*
 * Forwards the window-closing event to owner.onWindowClosing; other window events such as opened
 * or closed fall to WindowAdapter's empty defaults.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FilterFormWindowCloseListener extends WindowAdapter {
    final EmployeeFrame owner;

    FilterFormWindowCloseListener(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        owner.onWindowClosing(windowevent);
    }
}
