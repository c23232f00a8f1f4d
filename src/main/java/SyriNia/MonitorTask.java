/*
 * Counts down a per-monitor tick budget and tells the monitored document to serve an event when
 * the budget runs out. Each run reads the report window's lock state. A value equal to the
 * monitor's timer number refills the countdown, and any other value spends one tick. For timer
 * number 1 it also counts runs that saw 1000 in the shared static counter.
 */
package SyriNia;

import STAM.AppContext;
import SOLVANO.AlarmFrame;

import java.util.TimerTask;

class MonitorTask extends TimerTask {

    /**
     * These are the remaining ticks; the value is 0 until the first reset copies the monitor's
     * count.
     */
    int i;
    DokumentMonitor system;
    final DokumentMonitor monitor;

    @Override
    public void run() {
        AlarmFrame alarmframe = AppContext.getReportWindow();
        if (monitor.getEnabled()) {
            i--;
            int j = alarmframe.peekLockState();
            if(monitor.getTimerNumber() == 1)
                handleQueryResult(j);
            if (j == monitor.getTimerNumber()) {
                resetCounter();
            } else {
                // With a count of 5, a reset sets 5, and the sixth tick without a match reaches
                // -1. That serves the next event of this type and restarts the countdown.
                if (i < 0) {
                    System.out.println((new StringBuilder()).append("Timer ").append(monitor.getTimerNumber()).append(" counter = ").append(i).toString());
                    monitor.getDocument().serveEvent(monitor.getTimerNumber(), false);
                    resetCounter();
                }
            }
        } else {
            System.out.println((new StringBuilder()).append("Timer ").append(monitor.getTimerNumber()).append(" is disable").toString());
        }
    }

    public void resetCounter() {
        i = monitor.getCount();
    }

    public MonitorTask(DokumentMonitor owner, DokumentMonitor system) {
        super();
        monitor = owner;
        this.system = system;
    }

    private void handleQueryResult(int i) {
        if (i == 1000) {
            // On the 21st counted run the event is served and the counter cleared. The countdown
            // is set to 0, so the next unmatched tick drops it to -1 and serves again.
            if (DokumentMonitor.incrementAndCheckLimit()) {
                monitor.getDocument().serveEvent(monitor.getTimerNumber(), false);
                DokumentMonitor.setRequestCount(0);
                this.i = 0;
            }
        } else {
            DokumentMonitor.setRequestCount(0);
        }
    }
}
