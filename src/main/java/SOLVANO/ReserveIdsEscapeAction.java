/*
 * Escape-key action for the reservation dialog. It only disposes the dialog, so count and start
 * index keep their defaults.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReserveIdsEscapeAction extends AbstractAction
{

    final ReserveIdsDialog dialog;

    ReserveIdsEscapeAction(ReserveIdsDialog reserveidsdialog)
    {
        dialog = reserveidsdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.closeDialog();
    }
}
