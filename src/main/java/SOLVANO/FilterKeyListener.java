/*
 * Reacts to each key release in the filter field by calling onFilterChanged, which restarts the
 * search with the field's text.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterKeyListener
    extends KeyAdapter {
    final SubscriberSearchDialog owner;

    FilterKeyListener(SubscriberSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.onFilterChanged(e);
    }
}
