/*
 * Holds the settings of one watchdog on a Dokument: countdown length, timer number and enabled
 * flag. It also owns an optional java.util.Timer that runs a MonitorTask against this monitor. A
 * static request counter, shared by every monitor, is incremented and cleared by MonitorTask.
 */
package SyriNia;

import STAM.Dokument;

import java.util.Timer;

public class DokumentMonitor {

    private static final int MAX_CALLS = 20;
    int count;
    Dokument document;
    private boolean enabled;
    private boolean active;
    int timerNumber;
    private Timer timer;
    private static int requestCount;

    public DokumentMonitor(Dokument d, int _timeout, int _timerNumber) {
        setDocument(d);
        setCount(_timeout);
        setTimerNumber(_timerNumber);
        setEnabled(true);
        setActive(false);

        // No timer is created for a zero or negative timeout. Otherwise the task first runs after
        // 15 seconds and then about once a second on the timer's background thread.
        if (_timeout > 0) {
            timer = new java.util.Timer();
            timer.schedule(new MonitorTask(this, this), 15000, 1000);
        }
    }

    public void stopTimer() {
        // the timer only exists for a positive timeout
        if (timer != null) {
            timer.cancel();
        }
    }

    /** getCount
     *  @return result */
    public int getCount() {
        return count;
    }

    /** setCount
     * @param c the count
     */
    public void setCount(int c) {
        count = c;
    }

    public Dokument getDocument() {
        return document;
    }

    public void setDocument(Dokument d) {
        this.document = d;
    }

    /** getEnabled
     * @return enabled
     */
    public boolean getEnabled() {
        return enabled;
    }

    /** setEnabled
     * @param b the enabled
     */
    public void setEnabled(boolean b) {
        enabled = b;
    }

    /** getActive
     * @return active
     */
    public boolean getActive() {
        return active;
    }

    /** setActive
     * @param b the active
     */
    public void setActive(boolean b) {
        active = b;
    }

    /** getTimerNumber
     * @return timerNumber
     */
    public int getTimerNumber() {
        return timerNumber;
    }

    /**
     * @param i the timerNumber
     */
    public void setTimerNumber(int i) {
        this.timerNumber = i;
    }

    /**
     * Both static methods synchronize on the class, so calls from different monitors' timer
     * threads do not lose updates.
     */
    public static synchronized void setRequestCount(int count) {
        requestCount = count;
    }

    /**
     * The counter is incremented before the comparison, so after setRequestCount(0) the 21st call
     * is the first to return true.
     */
    public static synchronized boolean incrementAndCheckLimit() {
        requestCount++;
        if (requestCount > MAX_CALLS) {
            return true;
        }
        return false;
    }
}
