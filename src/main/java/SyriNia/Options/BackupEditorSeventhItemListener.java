/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onFridayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorSeventhItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorSeventhItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onFridayToggled(e);
    }

}
