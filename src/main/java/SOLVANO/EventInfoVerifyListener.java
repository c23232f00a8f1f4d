/*
 * Verify-button listener: forwards each click to EventInfoDialog.onVerifyClicked, which opens a
 * history window or restores the visible one.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventInfoVerifyListener implements ActionListener {
    final EventInfoDialog outer;

    EventInfoVerifyListener(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onVerifyClicked(e);
    }
}
