/*
 * Forwards characters typed in the GSM dialog's password field to GsmConfigDialog.handleKeyTyped,
 * which enables the OK button.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PasswordKeyListener extends KeyAdapter {
    final GsmConfigDialog owner;

    PasswordKeyListener(GsmConfigDialog gsmConfigDialog) {
        super();
        this.owner = gsmConfigDialog;
    }

    @Override
    public void keyTyped(final KeyEvent e) {
        GsmConfigDialog.handleKeyTyped(owner, e);
    }

}
