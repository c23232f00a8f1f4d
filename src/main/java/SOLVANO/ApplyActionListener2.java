package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps its dialog and hands every action event to it.
 */
class ApplyActionListener2 implements ActionListener {
    final ServiceTimeDialog owner;

    ApplyActionListener2(ServiceTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onApply(evt);
    }
}
