/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onWednesdayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorFifthItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorFifthItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onWednesdayToggled(e);
    }

}
