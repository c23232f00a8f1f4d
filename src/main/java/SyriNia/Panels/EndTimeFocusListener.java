/*
 * Selects all text of the end-time field when it gains focus, so typing replaces the whole time.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EndTimeFocusListener extends FocusAdapter {
    final TimeZonePanel owner;
    EndTimeFocusListener(TimeZonePanel owner) {
        this.owner = owner;
    }
    @Override
    public void focusGained(FocusEvent evt) {
        owner.selectAllOnFocus(evt);
    }
}
