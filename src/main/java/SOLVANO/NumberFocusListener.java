/*
 * Forwards focus gains on the GSM dialog's number field to GsmConfigDialog.handleFocusGained,
 * which passes the field to FocusPolicy.selectAllText.
 */
package SOLVANO;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class NumberFocusListener extends FocusAdapter {
    final GsmConfigDialog owner;

    NumberFocusListener(GsmConfigDialog gsmConfigDialog) {
        super();
        this.owner = gsmConfigDialog;
    }

    @Override
    public void focusGained(final FocusEvent e) {
        GsmConfigDialog.handleFocusGained(owner, e);
    }


}
