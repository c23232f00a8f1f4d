/*
 * Forwards focus gains on the free-text field to UserCodeCidPanel.onFocusGained, so all of the
 * field's text gets selected.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TextFieldFocusAdapter extends FocusAdapter {
    final UserCodeCidPanel owner;

    TextFieldFocusAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.owner.onFocusGained(focusEvent);
    }
}
