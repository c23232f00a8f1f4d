/*
 * Runs a search over the subscriber list on its own thread and reports progress to
 * PropertyChangeListeners. run sets the running flag, sends a start event, pauses 200 ms and
 * searches for the report name with EntrySearch. It then sends a finished event carrying the
 * result, clears the flag and sends a stop event. All listeners are called on the worker thread.
 */
package STAM;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Do przeszukiwania tresci definicji
 */
public class ReportWorker extends Thread {

    public static final String EVENT_START = "start";
    public static final String EVENT_STOP = "stop";
    public static final String EVENT_FINISHED = "finished";
    private String reportName;
    private boolean running;
    private List sources;
    private List listeners = Collections.synchronizedList(new LinkedList());

    public ReportWorker(String reportName) {
        super();
        Dokument doc = AppContext.getDocument();
        // The subscriber list reference is taken once, when the worker is built.
        sources = doc.getFilterRegistry().getSubscribers();
        this.reportName = reportName;
        running = false;
    }

    @Override
    public void run() {
        this.running = true;
        fireEvent(EVENT_START, null, null);
        Collection result = null;
        try {
            // An interrupt during this pause skips the search, so the finished event then carries
            // a null result.
            sleep(200);
            result = (new EntrySearch(this, sources)).search(reportName, this);
        } catch (InterruptedException e) {
            System.out.println("task is interrupted");
        }
        // Finished is sent before running is cleared, so a listener checking isRunning at that
        // point still sees true.
        fireEvent(EVENT_FINISHED, null, result);
        this.running = false;
        fireEvent(EVENT_STOP, null, null);
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void addListener(PropertyChangeListener listener) {
        getListeners().add(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        getListeners().remove(listener);
    }

    public void fireEvent(String name, Object oldValue, Object newValue) {
        // Iterates a copy of the list, so a listener can add or remove listeners while being
        // notified.
        Iterator it = new ArrayList(getListeners()).iterator();
        while (it.hasNext()) {
            PropertyChangeListener listener = (PropertyChangeListener) it.next();
            listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
        }
    }

    private List getListeners() {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new LinkedList());
        }
        return listeners;
    }
}
