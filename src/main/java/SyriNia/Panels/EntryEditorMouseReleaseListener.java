/*
 * Calls showSelectedTest on the owning TestEditPanel after every mouse-button release; clicks,
 * presses and motion keep MouseAdapter's empty defaults.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EntryEditorMouseReleaseListener extends MouseAdapter {
    final TestEditPanel owner;

    EntryEditorMouseReleaseListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        this.owner.showSelectedTest();
    }
}
