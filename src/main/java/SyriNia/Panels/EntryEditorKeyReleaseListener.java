/*
 * Calls the owning TestEditPanel's showSelectedTest after every key release, whichever key it was;
 * the event itself is not passed on.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryEditorKeyReleaseListener extends KeyAdapter {
    final TestEditPanel owner;

    EntryEditorKeyReleaseListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        this.owner.showSelectedTest();
    }
}
