/*
 * Thread whose run passes its stored flag to BackupProgressPanel.showProgress, so that call
 * happens on a thread other than the one that starts it.
 */
package STAM;

class ViewRefreshThread extends Thread {

    final Dokument dokument;
    final boolean flag;

    ViewRefreshThread(Dokument d, boolean f) {
        this.dokument = d;
        this.flag = f;
    }

    @Override
    public void run() {
        SyriNia.Panels.BackupProgressPanel.showProgress(flag);
            
    }
}
