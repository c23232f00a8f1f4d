/*
 * Forwards key-typed events to owner.onFieldKey; presses and releases fall to KeyAdapter's empty
 * defaults and are ignored.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DetailsKeyListener extends KeyAdapter {
    final SubscriberEditorFrame owner;

    DetailsKeyListener(SubscriberEditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        owner.onFieldKey(evt);
    }
}
