/*
 * Passes every action event, as received, to the TestEditPanel given at construction and keeps no
 * state beyond that reference.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to TestEditPanel.onDelete.
 */
class EntryEditorDeleteListener implements ActionListener {
    final TestEditPanel owner;

    EntryEditorDeleteListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onDelete(event);
    }
}
