/*
 * Calls TableFrame.activateAlarm only when the click count is exactly two; single and triple
 * clicks do nothing.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ObjectListDoubleClickListener extends MouseAdapter {

    private final TableFrame self;

    ObjectListDoubleClickListener(TableFrame r) {
        super();
        this.self = r;
    }

    public void mouseClicked(MouseEvent me) {
        if (me.getClickCount() == 2) {
            self.activateAlarm();
        }
    }
}
