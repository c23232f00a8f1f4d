/*
 * Forwards each action event from the button it is attached to (the Cancel button in
 * ServiceTimeDialog) to owner.onClose.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final ServiceTimeDialog owner;

    CancelActionListener(ServiceTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onClose(evt);
    }
}
