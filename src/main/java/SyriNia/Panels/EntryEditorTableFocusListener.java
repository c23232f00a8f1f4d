package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gain to TestEditPanel.onFocusGained, together with the panel that owns it.
 */
class EntryEditorTableFocusListener extends FocusAdapter {
    final TestEditPanel owner;

    EntryEditorTableFocusListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        TestEditPanel.onFocusGained(this.owner, event);
    }
}
