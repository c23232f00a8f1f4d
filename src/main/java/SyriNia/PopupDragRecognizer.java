/*
 * Mouse drag gesture recognizer tied to a table cell, used here for its mouse handling. A press
 * marks the cell as clicked in the table context. A right click opens the cell's popup menu under
 * the owner's label, and other clicks go to the owner's handleMouseClick. The drag callbacks do
 * nothing.
 */
package SyriNia;

import java.awt.Component;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.MouseDragGestureRecognizer;
import java.awt.event.MouseEvent;

class PopupDragRecognizer extends MouseDragGestureRecognizer {

    /**
     * The recognized component cast to TableCell. It is null when the recognizer is built without
     * a component.
     */
    private TableCell component;
    final TableCell owner;

    protected PopupDragRecognizer(TableCell cel,
            DragSource ds, Component c, int act, DragGestureListener dgl) {
        super(ds, c, act, dgl);
        owner = cel;
        component = (TableCell) c;
    }

    /**
     * The shorter constructors fill in defaults down the chain: no listener, then source action 0,
     * then no component. The DragSource must not be null, because the superclass rejects it.
     */
    protected PopupDragRecognizer(TableCell cel,
            DragSource ds, Component c, int act) {
        this(cel, ds, c, act, null);
    }

    protected PopupDragRecognizer(TableCell cel,
            DragSource ds, Component c) {
        this(cel, ds, c, 0);
    }

    protected PopupDragRecognizer(TableCell cel,
            DragSource ds) {
        this(cel, ds, null);
    }

    // Obsluga przeciagania - na razie pusta.
    public void onDragGesture(DragGestureEvent dragGestureEvent) {
    }

    public void onDragEnter(DragSourceDragEvent dragSourceDragEvent) {
    }

    public void onDragOver(DragSourceDragEvent dragSourceDragEvent) {
    }

    public void onDropActionChanged(DragSourceDragEvent dragSourceDragEvent) {
    }

    public void onDragExit(DragSourceEvent dragSourceEvent) {
    }

    public void onDragEnd(DragSourceDropEvent dragSourceDropEvent) {
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            // Pokaz menu kontekstowe komponentu:
            if (component.getComponentPopupMenu() != null) {
                // The menu belongs to the component but opens at the left edge just below the
                // owner's label.
                component.getComponentPopupMenu().show(
                        owner.label, 0, owner.label.getHeight());
            }
        } else {
            owner.handleMouseClick(evt);
        }
    }

    /**
     * A press only selects the cell in the table context. The click that follows decides between
     * the popup and handleMouseClick.
     */
    @Override
    public void mousePressed(MouseEvent evt) {
        // Zaznacz komponent w kontekscie tabeli.
        owner.tableContext.cellClicked(component);
    }

    @Override
    public void mouseReleased(MouseEvent MouseEvent) {
    }

    @Override
    public void mouseEntered(MouseEvent MouseEvent) {
    }

    @Override
    public void mouseExited(MouseEvent MouseEvent) {
    }
}
