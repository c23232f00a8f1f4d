/*
 * Forwards each key typed in the end-time field to the panel, which then re-enables the Save
 * button.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EndTimeKeyListener extends KeyAdapter {
    final TimeZonePanel owner;
    EndTimeKeyListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void keyTyped(KeyEvent evt) {
        owner.onKeyTyped(evt);
    }
}
