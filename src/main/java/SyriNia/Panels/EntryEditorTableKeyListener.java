/*
 * Overrides only keyTyped; presses and releases keep KeyAdapter's empty defaults, and the target
 * panel is fixed at construction.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Routes typed keys to TestEditPanel.onKeyTyped.
 */
class EntryEditorTableKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorTableKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onKeyTyped(event);
    }
}
