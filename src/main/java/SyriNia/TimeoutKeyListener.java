/*
 * Forwards each typed key in the repeat field to CardConfigPanel.onTimeoutKey, which marks the
 * panel modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TimeoutKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    TimeoutKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onTimeoutKey(e);
    }

}
