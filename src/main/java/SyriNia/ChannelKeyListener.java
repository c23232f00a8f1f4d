/*
 * Forwards each typed key to CardConfigPanel.onChannelKey, which marks that panel as modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ChannelKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    ChannelKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onChannelKey(e);
    }

}
