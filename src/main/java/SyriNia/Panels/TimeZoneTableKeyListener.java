/*
 * Copies the selected schedule row back into the form each time a key is released over the table.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TimeZoneTableKeyListener extends KeyAdapter {
    final TimeZonePanel owner;
    TimeZoneTableKeyListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void keyReleased(KeyEvent evt) {
        owner.refreshFields();
    }
}
