/*
 * Calls InputDialog.onOkAction directly, since that handler is package-private; the dialog's
 * result becomes okResult.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
    final InputDialog dialog;

    OkButtonListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOkAction(e);
    }

}
