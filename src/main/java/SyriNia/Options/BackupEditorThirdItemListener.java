/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onMondayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorThirdItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorThirdItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onMondayToggled(e);
    }

}
