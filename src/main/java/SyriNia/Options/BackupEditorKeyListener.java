/*
 * Calls fireValidChanged(true) on the owning BackupSchedulerEditor after every key release,
 * whatever key was pressed, and ignores the event itself.
 */
package SyriNia.Options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BackupEditorKeyListener extends KeyAdapter {

    final BackupSchedulerEditor owner;


    BackupEditorKeyListener(BackupSchedulerEditor owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        owner.fireValidChanged(true);
    }

}
