/*
 * Forwards focus gains on the code field to UserCodeCidPanel.onFocusGained, which selects all of
 * the field's text.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CodeFieldFocusAdapter extends FocusAdapter {
    final UserCodeCidPanel owner;

    CodeFieldFocusAdapter(UserCodeCidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.owner.onFocusGained(focusEvent);
    }
}
