/*
 * Forwards Close clicks to TableFrame.onClose, which disposes the detail window through
 * closeDialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseTableListener implements ActionListener {

    final TableFrame owner;

    CloseTableListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onClose(e);
    }
}
