package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener2 extends MouseAdapter {
    final TimeZonePanel owner;
    TableMouseListener2(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void mouseReleased(MouseEvent evt) {
        // Reloads the form after a mouse click changes the row selection.
        owner.refreshFields();
    }
}
