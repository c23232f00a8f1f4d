/*
 * Forwards focus gains on the GSM dialog's clip field to GsmConfigDialog.handleFocusGained, which
 * passes the field to FocusPolicy.selectAllText.
 */
package SOLVANO;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ClipFocusListener extends FocusAdapter {
    final GsmConfigDialog owner;

    ClipFocusListener(GsmConfigDialog gsmConfigDialog) {
        super();
        this.owner = gsmConfigDialog;
    }

    @Override
    public void focusGained(final FocusEvent e) {
        GsmConfigDialog.handleFocusGained(owner, e);
    }

}
