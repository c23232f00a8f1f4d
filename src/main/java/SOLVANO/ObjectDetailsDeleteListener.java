/*
 * Forwards delete clicks to TableFrame.onDelete, which shows a critical alert for the selected
 * alarm or trouble record.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectDetailsDeleteListener implements ActionListener {

    final TableFrame owner;

    ObjectDetailsDeleteListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onDelete(e);
    }
}
