/*
 * Calls owner.refresh on each key release; the event itself is not passed on, and presses and
 * typed keys are ignored.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterFormKeyReleaseListener extends KeyAdapter {
    final EmployeeFrame owner;

    FilterFormKeyReleaseListener(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {
        owner.refresh();
    }
}
