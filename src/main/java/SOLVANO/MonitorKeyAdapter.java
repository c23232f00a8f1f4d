/*
 * Sends each keyTyped event to the dialog's onFieldKeyTyped, so typing enables Apply; press and
 * release do nothing.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MonitorKeyAdapter extends KeyAdapter {

    final NetworkConfigDialog dialog;

    MonitorKeyAdapter(NetworkConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        dialog.onFieldKeyTyped(e);
    }

}
