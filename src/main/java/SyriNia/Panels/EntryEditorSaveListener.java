package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to TestEditPanel.onSave, together with the owning panel.
 */
class EntryEditorSaveListener implements ActionListener {
    final TestEditPanel owner;

    EntryEditorSaveListener(TestEditPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TestEditPanel.onSave(this.owner, event);
    }
}
