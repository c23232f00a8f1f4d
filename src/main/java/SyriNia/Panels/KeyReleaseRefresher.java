/*
 * Key listener that reloads the selected entry of its VavEntryPanel on every key release, without
 * reading the event.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseRefresher extends KeyAdapter {
    final VavEntryPanel panel;

    KeyReleaseRefresher(VavEntryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        panel.loadSelectedEntry();
    }
}
