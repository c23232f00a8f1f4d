/*
 * Turns property-change events from a client read into updates of the thread's row progress bar
 * and the main frame's server status. dataToRead sets the bar's maximum and arms the ready flag,
 * readedData moves the bar only while armed, and readFinished zeroes the bar and disarms. These
 * three reset the server status to 0, while timeOut passes its integer value through.
 */
package STAM;

import SOLVANO.MainFrame;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProgressListener implements PropertyChangeListener {

    private MainFrame statusPanel;
    /**
     * Set by dataToRead and cleared by readFinished; progress values arriving outside that window
     * are dropped.
     */
    private boolean ready;
    final KlientThread thread;

    ProgressListener(KlientThread t) {
        this.thread = t;
        this.ready = false;
        this.statusPanel = AppContext.getDataModel();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();

        if (propertyName.equals("dataToRead")) {
            this.statusPanel.setServerStatus(0);
            int maximum = ((Integer) evt.getNewValue()).intValue();
            this.thread.rowProgress.setMaximum(maximum);
            this.thread.rowProgress.setValue(0);
            this.ready = true;
        } else if (propertyName.equals("readedData")) {
            this.statusPanel.setServerStatus(0);
            int row = ((Integer) evt.getNewValue()).intValue();
            if (ready) {
                this.thread.rowProgress.setValue(row);
            }
        } else if (propertyName.equals("readFinished")) {
            this.statusPanel.setServerStatus(0);
            if (ready) {
                this.thread.rowProgress.setMaximum(0);
                this.thread.rowProgress.setValue(0);
                this.ready = false;
            }
        } else if (propertyName.equals("timeOut")) {
            int i = ((Integer) evt.getNewValue()).intValue();
            this.statusPanel.setServerStatus(i);
        }
    }
}
