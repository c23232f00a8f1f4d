/*
 * Forwards each key typed in the start-time field to the panel, which then re-enables the Save
 * button.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class StartTimeKeyListener extends KeyAdapter {
    final TimeZonePanel owner;
    StartTimeKeyListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void keyTyped(KeyEvent evt) {
        owner.onKeyTyped(evt);
    }
}
