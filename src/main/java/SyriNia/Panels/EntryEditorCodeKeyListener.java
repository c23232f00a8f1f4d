package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends typed keys to TestEditPanel.onKeyTyped, passing along the panel that owns it.
 */
class EntryEditorCodeKeyListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorCodeKeyListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        TestEditPanel.onKeyTyped(this.owner, event);
    }
}
