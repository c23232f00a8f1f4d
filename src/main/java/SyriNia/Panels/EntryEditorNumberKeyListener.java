/*
 * Bound to one TestEditPanel at construction; key presses and releases fall to KeyAdapter's empty
 * defaults, so only typed keys reach the panel.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every typed key to TestEditPanel.onKeyTyped.
 */
class EntryEditorNumberKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorNumberKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onKeyTyped(event);
    }
}
