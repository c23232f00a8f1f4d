/*
 * Routes an action event to the owning ReserveIdsDialog's onConfirmClicked handler, holding
 * nothing but that owner reference.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    final ReserveIdsDialog owner;

    ForwardingActionListener(ReserveIdsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onConfirmClicked(event);
    }
}
