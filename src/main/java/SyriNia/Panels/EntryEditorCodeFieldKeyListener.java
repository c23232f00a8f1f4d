/*
 * Passes the key event itself, unchanged, to the panel it was built with; key presses and releases
 * are ignored by KeyAdapter's empty methods.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Delivers each typed key to TestEditPanel.onKeyTyped.
 */
class EntryEditorCodeFieldKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorCodeFieldKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onKeyTyped(event);
    }
}
