/*
 * Bound at construction to one TestEditPanel, it reacts only to focus gains; the FocusAdapter
 * default leaves focus-lost events without effect.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Delivers each focus gain to TestEditPanel.onFocusGained.
 */
class EntryEditorCodeFocusListener extends FocusAdapter {
    final TestEditPanel owner;

    EntryEditorCodeFocusListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        this.owner.onFocusGained(event);
    }
}
