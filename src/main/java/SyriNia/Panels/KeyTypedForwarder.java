/*
 * Key adapter for a ConnectionConfigPanel that handles only typed keys, sending them to its
 * fourth-field handler. Presses and releases fall to KeyAdapter's empty defaults.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Przekazuje zdarzenia wpisania znaku do panelu właściciela.
 */
class KeyTypedForwarder extends KeyAdapter {
    final ConnectionConfigPanel owner;
    KeyTypedForwarder(ConnectionConfigPanel owner) { this.owner = owner; }
    @Override
    public void keyTyped(KeyEvent evt) {
        owner.onFourthFieldKey(evt);
    }
}
