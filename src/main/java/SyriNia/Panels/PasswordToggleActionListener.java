/*
 * Forwards action events from the show-password button to the panel's onPasswordToggled; showing
 * the password on press and release is handled by the mouse listener.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordToggleActionListener implements ActionListener {
    private final PanelSubscriberIdent panel;

    /*package*/ PasswordToggleActionListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onPasswordToggled(evt);
    }
}
