/*
 * Plans-button listener: forwards each click to EventInfoDialog.onPlansClicked, which creates one
 * PlanFrame per dialog on first use and then shows or restores it.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventInfoPlansListener implements ActionListener {
    final EventInfoDialog outer;

    EventInfoPlansListener(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onPlansClicked(e);
    }
}
