/*
 * Forwards mouse clicks to owner.onIdMouseClick; all other mouse events use MouseAdapter's empty
 * defaults and are ignored.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DetailsMouseListener extends MouseAdapter {
    final SubscriberEditorFrame owner;

    DetailsMouseListener(SubscriberEditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent mouseevent) {
        owner.onIdMouseClick(mouseevent);
    }
}
