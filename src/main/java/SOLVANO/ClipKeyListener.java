/*
 * Forwards characters typed in the GSM dialog's clip field to GsmConfigDialog.handleKeyTyped,
 * which enables the OK button.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ClipKeyListener extends KeyAdapter {
    final GsmConfigDialog owner;

    ClipKeyListener(GsmConfigDialog gsmConfigDialog) {
        super();
        this.owner = gsmConfigDialog;
    }

    @Override
    public void keyTyped(final KeyEvent e) {
        GsmConfigDialog.handleKeyTyped(owner, e);

    }

}
