/*
 * Forwards key-typed events to owner.onFieldKeyPressed, the same handler used by the code, name
 * and tag key listeners.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterFormDescKeyListener extends KeyAdapter {
    final EmployeeFrame owner;

    FilterFormDescKeyListener(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent keyevent) {
        owner.onFieldKeyPressed(keyevent);
    }
}
