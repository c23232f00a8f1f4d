/*
 * Forwards each key typed in the channel field to CardConfigPanel.onRepeatKey, which marks the
 * panel modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RepeatKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    RepeatKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onRepeatKey(e);
    }

}
