/*
 * Forwards OK button presses to GsmConfigDialog.handleSave, which replaces the stored GSM record,
 * closes the dialog and sends the card serial.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GsmConfigOkListener implements ActionListener {
    final GsmConfigDialog owner;

    GsmConfigOkListener(GsmConfigDialog gsmConfigDialog) {
        this.owner = gsmConfigDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        GsmConfigDialog.handleSave(owner, e);

    }

}
