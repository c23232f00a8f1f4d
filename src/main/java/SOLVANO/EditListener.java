/*
 * Button listener that hands the Edit button's click to onEditClicked, which simply delegates to
 * onEdit on the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditListener
    implements ActionListener {
    final ServerListDialog owner;

    EditListener(ServerListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEditClicked(e);
    }
}
