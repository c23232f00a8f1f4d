/*
 * Forwards each typed key in the code field to CardConfigPanel.onCodeKey, which marks the panel
 * modified.
 */
package SyriNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CodeKeyListener extends KeyAdapter {
    final CardConfigPanel owner;

    CodeKeyListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        owner.onCodeKey(e);
    }

}
