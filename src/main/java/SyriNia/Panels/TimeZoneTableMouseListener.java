/*
 * Copies the selected schedule row back into the form each time a mouse button is released over
 * the table.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TimeZoneTableMouseListener extends MouseAdapter {
    final TimeZonePanel owner;
    TimeZoneTableMouseListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void mouseReleased(MouseEvent evt) {
        owner.refreshFields();
    }
}
