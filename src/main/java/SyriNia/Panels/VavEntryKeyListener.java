/*
 * Attached to VavEntryPanel's code field; each typed key goes through forwardCodeKeyTyped, which
 * enables the save button.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class VavEntryKeyListener extends KeyAdapter {
    final VavEntryPanel owner;

    VavEntryKeyListener(VavEntryPanel panel) {
        this.owner = panel;
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        VavEntryPanel.forwardCodeKeyTyped(this.owner, evt);
    }
}
