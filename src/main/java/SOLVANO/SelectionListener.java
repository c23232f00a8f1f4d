/*
 * Forwards every selection change in the server list to onSelectionChanged, which tells the login
 * frame which profile to select.
 */
package SOLVANO;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener
    implements ListSelectionListener {
    final ServerListDialog owner;

    SelectionListener(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.onSelectionChanged(e);
    }
}
