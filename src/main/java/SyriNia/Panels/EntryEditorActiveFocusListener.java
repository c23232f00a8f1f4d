/*
 * Keeps the owning TestEditPanel fixed from construction and passes the focus event on as
 * received; focus losses hit FocusAdapter's empty default and are ignored.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Hands each focus gain to TestEditPanel.onFocusGained.
 */
class EntryEditorActiveFocusListener extends FocusAdapter {
    final TestEditPanel owner;

    EntryEditorActiveFocusListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        this.owner.onFocusGained(event);
    }
}
