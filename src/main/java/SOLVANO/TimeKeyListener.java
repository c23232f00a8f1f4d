/*
 * Forwards key releases in the time field to owner.onTimeKeyReleased, which re-parses the text to
 * enable or disable Apply.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TimeKeyListener extends KeyAdapter {
    final ServiceTimeDialog owner;

    TimeKeyListener(ServiceTimeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {
            owner.onTimeKeyReleased(keyevent);
    }
}
