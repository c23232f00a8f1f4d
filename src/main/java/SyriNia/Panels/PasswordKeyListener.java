/*
 * Passes each key release in the masked password field to the panel's onIdKeyTyped, so editing the
 * password enables save.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PasswordKeyListener extends KeyAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ PasswordKeyListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        panel.onIdKeyTyped(evt);
    }
}
