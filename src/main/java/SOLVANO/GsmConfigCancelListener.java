/*
 * Forwards Cancel button presses to GsmConfigDialog.handleCancel, which disables the controls and
 * disposes the dialog without saving anything.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GsmConfigCancelListener implements ActionListener {
    final GsmConfigDialog owner;

    GsmConfigCancelListener(GsmConfigDialog gsmConfigDialog) {
        this.owner = gsmConfigDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        GsmConfigDialog.handleCancel(owner, e);

    }

}
