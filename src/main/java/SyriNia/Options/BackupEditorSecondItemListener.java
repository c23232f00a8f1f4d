/*
 * Forwards each item state change it receives to BackupSchedulerEditor.updateDailyEnabled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorSecondItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorSecondItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.updateDailyEnabled(e);
    }

}
