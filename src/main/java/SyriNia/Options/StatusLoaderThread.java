/*
 * Looks up the scheduled backup task through a TaskDao and shows its schedule in the editor's
 * next-run label. It shows "-" when no task is found.
 */
package SyriNia.Options;

import app.db.TaskDao;

import STAM.model.ScheduledAction;

class StatusLoaderThread extends Thread {

    final BackupSchedulerEditor owner;

    StatusLoaderThread(BackupSchedulerEditor owner) {
        super();
        this.owner = owner;
    }


    /**
     * Pobieranie stanu
     */
    @Override
    public void run() {
        // The lookup runs inside this thread's run method, so it happens off the caller's thread
        // once start is called.
        TaskDao dao = new TaskDao();
        ScheduledAction action = dao.findBackupTask();
        if (action == null) {
            owner.nextRunValue.setText("-");
        } else {
            owner.nextRunValue.setText(action.getSchedule().toString());
        }
    }

}
