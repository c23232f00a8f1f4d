/*
 * Calls TableFrame.activateAlarm when a released key's char equals VK_ENTER; every other key
 * release is ignored.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ObjectListEnterListener extends KeyAdapter {

    private final TableFrame self;

    ObjectListEnterListener(TableFrame r) {
        super();
        this.self = r;
    }

    public void keyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            self.activateAlarm();
        }
    }
}
