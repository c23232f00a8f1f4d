/*
 * Holds the StationEditPanel it was built for and forwards typed keys as received; key presses and
 * releases are ignored by KeyAdapter.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each typed key to StationEditPanel.onFieldKeyTyped.
 */
class PanelKeyListener extends KeyAdapter {
    final StationEditPanel owner;

    PanelKeyListener(StationEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onFieldKeyTyped(event);
    }
}
