/*
 * Routes Cancel button clicks to the dialog's onCancelClicked, which disposes it without storing
 * the count or start index.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener
        implements ActionListener
{

    final ReserveIdsDialog dialog;

    CancelButtonListener(ReserveIdsDialog reserveidsdialog)
    {
        dialog = reserveidsdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onCancelClicked(actionevent);
    }
}
