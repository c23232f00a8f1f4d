/*
 * Forwards delete-all clicks to TableFrame.onDeleteAll, which shows an info alert for the selected
 * record.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAllListener implements ActionListener {

    final TableFrame owner;

    DeleteAllListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onDeleteAll(e);
    }
}
