/*
 * Forwards each typed key in the port field to CardConfigPanel.onPortKey, which marks the panel
 * modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PortKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    PortKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onPortKey(e);
    }

}
