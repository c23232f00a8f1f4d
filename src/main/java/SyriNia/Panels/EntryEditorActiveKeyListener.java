package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands each typed key to TestEditPanel.onKeyTyped, along with the owning panel.
 */
class EntryEditorActiveKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorActiveKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        TestEditPanel.onKeyTyped(this.owner, event);
    }
}
