/*
 * Only focus gains are overridden, so focus-lost events do nothing; the owner is fixed when the
 * listener is constructed.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gain to TestEditPanel.onFocusGained.
 */
class EntryEditorTableFocusListener extends FocusAdapter {
    final TestEditPanel owner;

    EntryEditorTableFocusListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        this.owner.onFocusGained(event);
    }
}
