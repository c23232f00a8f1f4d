package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Cancel clicks through the static bridge to the private cancel handler.
 */
class CancelButtonListener2 implements ActionListener {
    final InputDialog dialog;

    CancelButtonListener2(InputDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        InputDialog.handleCancel(dialog, e);
    }

}
