/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onSundayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorSundayItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorSundayItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }


    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onSundayToggled(e);
    }
}
