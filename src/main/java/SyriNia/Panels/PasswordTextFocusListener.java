/*
 * Calls the panel's onFocusGained when the plain password field gains focus, so its whole text is
 * selected.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PasswordTextFocusListener extends FocusAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ PasswordTextFocusListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.onFocusGained(evt);
    }
}
