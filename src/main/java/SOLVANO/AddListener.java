/*
 * Button listener that passes the Add button's click to onAddClicked on the dialog, which in turn
 * calls onAdd.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddListener
    implements ActionListener {
    final ServerListDialog owner;

    AddListener(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAddClicked(e);
    }
}
