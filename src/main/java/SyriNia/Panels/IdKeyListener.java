/*
 * Passes each key typed in the ID field to the panel's onIdKeyTyped, which turns the save button
 * back on after a change.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IdKeyListener extends KeyAdapter {
    private final PanelSubscriberIdent panel;

    /*package*/ IdKeyListener(PanelSubscriberIdent panel) {
        this.panel = panel;
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        panel.onIdKeyTyped(evt);
    }
}
