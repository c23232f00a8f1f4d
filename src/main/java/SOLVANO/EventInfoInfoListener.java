/*
 * Info-button listener: forwards each click to EventInfoDialog.onInfoClicked, which creates the
 * event's info frame once and later restores it.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventInfoInfoListener implements ActionListener {
    final EventInfoDialog outer;

    EventInfoInfoListener(EventInfoDialog outer) {
        this.outer = outer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        outer.onInfoClicked(e);
    }
}
