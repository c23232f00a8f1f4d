/*
 * Close-button listener: forwards each click to EventInfoDialog.onCloseClicked, which goes through
 * closeWindow to close, so the button and the Escape key close the same way.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventInfoCloseListener implements ActionListener {
    final EventInfoDialog outer;

    EventInfoCloseListener(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onCloseClicked(e);
    }
}
