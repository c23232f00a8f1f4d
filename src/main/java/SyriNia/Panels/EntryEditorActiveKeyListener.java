/*
 * Holds its TestEditPanel from construction; only typed keys are passed on, since presses and
 * releases fall to KeyAdapter's empty defaults.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands each typed key to TestEditPanel.onKeyTyped.
 */
class EntryEditorActiveKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorActiveKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        this.owner.onKeyTyped(event);
    }
}
