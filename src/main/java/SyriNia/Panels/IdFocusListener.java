/*
 * Calls the panel's onFocusGained whenever the ID field gains focus, so its whole text is selected
 * and typing replaces it.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IdFocusListener extends FocusAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ IdFocusListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.onFocusGained(evt);
    }
}
