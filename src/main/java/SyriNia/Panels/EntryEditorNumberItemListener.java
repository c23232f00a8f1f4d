/*
 * Passes each ItemEvent, whether a selection or a deselection, unchanged to the TestEditPanel
 * given when the listener was built.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards each item state change to TestEditPanel.onTypeChanged.
 */
class EntryEditorNumberItemListener implements ItemListener {
    final TestEditPanel owner;

    EntryEditorNumberItemListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        this.owner.onTypeChanged(event);
    }
}
