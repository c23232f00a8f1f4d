/*
 * Only keyTyped is overridden, so pressed and released events do nothing; the owner is the panel
 * given to the constructor.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends typed keys to TestEditPanel.onKeyTyped.
 */
class EntryEditorCodeKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorCodeKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onKeyTyped(event);
    }
}
