package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape binding for the dialog; closes it without storing any values.
 */
class CancelAction3 extends AbstractAction
{

    final ReserveIdsDialog dialog;

    CancelAction3(ReserveIdsDialog reserveidsdialog)
    {
        dialog = reserveidsdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.closeDialog();
    }
}
