/*
 * Forwards item state changes to onMonitorToggled, which enables the monitor port and key fields
 * while the box is selected.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MonitorToggleListener implements ItemListener {

    final NetworkConfigDialog dialog;

    MonitorToggleListener(NetworkConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.onMonitorToggled(e);
    }

}
