/*
 * Shows the plain password only while the mouse is held on the show-password button: a press calls
 * the panel's onPasswordPressed and a release calls onPasswordReleased.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PasswordToggleMouseListener extends MouseAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ PasswordToggleMouseListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        panel.onPasswordPressed(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        panel.onPasswordReleased(evt);
    }
}
