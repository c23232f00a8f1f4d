/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onTuesdayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorFourthItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorFourthItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onTuesdayToggled(e);
    }

}
