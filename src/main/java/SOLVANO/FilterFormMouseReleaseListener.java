/*
 * Calls owner.refresh on each mouse release, without passing the event; clicks, presses and other
 * mouse events are ignored.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FilterFormMouseReleaseListener extends MouseAdapter {
    final EmployeeFrame owner;

    FilterFormMouseReleaseListener(EmployeeFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        owner.refresh();
    }
}
