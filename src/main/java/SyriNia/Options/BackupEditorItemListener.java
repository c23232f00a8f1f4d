package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any check box change reports the editor valid through fireValidChanged(true), as
 * BackupEditorKeyListener does for key releases.
 */
class BackupEditorItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.fireValidChanged(true);
    }
}
