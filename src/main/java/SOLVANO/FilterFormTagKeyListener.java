/*
 * Forwards key-typed events to owner.onFieldKeyPressed, the handler shared with the code, name and
 * description key listeners.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterFormTagKeyListener extends KeyAdapter {
    final EmployeeFrame owner;

    FilterFormTagKeyListener(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent keyevent) {
        owner.onFieldKeyPressed(keyevent);
    }
}
