/*
 * Forwards mouse presses and clicks on a table cell to its handleMouseClick. A middle-button click
 * on a cell whose abonent id is 0 or more opens the cell's popup menu under its label instead.
 */
package SyriNia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComponentMouseListener extends MouseAdapter {

    final TableCell owner;

    ComponentMouseListener(TableCell tab) {
        super();
        owner = tab;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        owner.handleMouseClick(evt);
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON2 && owner.tableEntry.getAbonentId() >= 0) {
            // Pokaz menu kontekstowe pod etykieta.
            if (owner.getComponentPopupMenu() != null) {
                owner.getComponentPopupMenu().show(
                        owner.label, 0, owner.label.getHeight());
            }
        } else {
            // Any click that is not handled above reaches handleMouseClick twice: once from
            // mousePressed and once here.
            owner.handleMouseClick(evt);
        }
    }
}
