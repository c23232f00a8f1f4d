/*
 * Forwards every server list selection change, including adjusting ones, to
 * ConfigFrame.onServerSelected, which updates the connection duration label.
 */
package SOLVANO;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ServerSelectionListener implements ListSelectionListener {
    final ConfigFrame owner;

    ServerSelectionListener(ConfigFrame owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        owner.onServerSelected(event);
    }
}
