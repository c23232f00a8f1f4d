/*
 * Forwards plans clicks to TableFrame.onPlans, which asks the originating table cell to open its
 * detail frame.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlansListener implements ActionListener {

    final TableFrame owner;

    PlansListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onPlans(e);
    }
}
