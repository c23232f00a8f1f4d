/*
 * Passes every mouse click on the reactions table to the panel, where a double click fits the
 * column widths.
 */
package SyriNia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener extends MouseAdapter {

    final EntryTablePanel panel;

    TableMouseListener(EntryTablePanel pan) {
        panel = pan;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        panel.handleMouseEvent(e);
    }
}
