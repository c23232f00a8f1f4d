package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pressing OK saves the settings, which also closes the dialog.
 */
class OkActionListener2 implements ActionListener {
    final GsmConfigDialog owner;

    OkActionListener2(GsmConfigDialog gsmConfigDialog) {
        this.owner = gsmConfigDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        GsmConfigDialog.handleSave(owner, e);

    }

}
