/*
 * Forwards focus-lost events to owner.onIdFocusLost; focus-gained events fall to FocusAdapter's
 * empty default and are dropped.
 */
package SOLVANO;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DetailsFocusListener extends FocusAdapter {
    final SubscriberEditorFrame owner;

    DetailsFocusListener(SubscriberEditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent focusevent) {
        owner.onIdFocusLost(focusevent);
    }
}
