/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onSaturdayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorEighthItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorEighthItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onSaturdayToggled(e);
    }

}
