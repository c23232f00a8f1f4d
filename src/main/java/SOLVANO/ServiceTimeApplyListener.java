/*
 * Forwards Apply button actions to owner.onApply; since Apply is the root pane's default button,
 * Enter reaches it too.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceTimeApplyListener implements ActionListener {
    final ServiceTimeDialog owner;

    ServiceTimeApplyListener(ServiceTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onApply(evt);
    }
}
