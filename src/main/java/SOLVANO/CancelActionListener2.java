package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pressing Cancel closes the dialog without saving.
 */
class CancelActionListener2 implements ActionListener {
    final GsmConfigDialog owner;

    CancelActionListener2(GsmConfigDialog gsmConfigDialog) {
        this.owner = gsmConfigDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        GsmConfigDialog.handleCancel(owner, e);

    }

}
