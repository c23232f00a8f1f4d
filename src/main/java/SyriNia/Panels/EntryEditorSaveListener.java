/*
 * Holds the TestEditPanel passed to its constructor and hands it the action event as received,
 * with no filtering of its own.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to TestEditPanel.onSave.
 */
class EntryEditorSaveListener implements ActionListener {
    final TestEditPanel owner;

    EntryEditorSaveListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onSave(event);
    }
}
