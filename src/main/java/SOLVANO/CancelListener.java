/*
 * Routes the Cancel button's action events to IdentifierSelectDialog.onCancel, which stores result
 * 2 and then disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
    final IdentifierSelectDialog owner;

    CancelListener( IdentifierSelectDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onCancel( evt );
    }
}
