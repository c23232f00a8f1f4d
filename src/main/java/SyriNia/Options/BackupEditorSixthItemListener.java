/*
 * Forwards each item state change it receives to BackupSchedulerEditor.onThursdayToggled with the
 * event unchanged, keeping no state of its own.
 */
package SyriNia.Options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackupEditorSixthItemListener implements ItemListener {

    final BackupSchedulerEditor owner;

    BackupEditorSixthItemListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onThursdayToggled(e);
    }

}
