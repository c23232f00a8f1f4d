/*
 * Forwards each typed key in the id field to CardConfigPanel.onSignalKey, which marks the panel
 * modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SignalKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    SignalKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onSignalKey(e);
    }

}
