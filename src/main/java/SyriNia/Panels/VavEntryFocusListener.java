/*
 * Attached to VavEntryPanel's code field; on focus gain it goes through forwardCodeFocusGained,
 * which selects all the field's text.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class VavEntryFocusListener extends FocusAdapter {
    final VavEntryPanel owner;

    VavEntryFocusListener(VavEntryPanel panel) {
        this.owner = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        VavEntryPanel.forwardCodeFocusGained(this.owner, evt);
    }
}
