/*
 * Forwards focus-gained events from whatever component it is added to into the owning
 * TimeExPanel's onFieldFocus handler.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CodeEditorFocusAdapter extends FocusAdapter {
    final TimeExPanel owner;

    CodeEditorFocusAdapter(TimeExPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.owner.onFieldFocus(focusEvent);
    }
}
