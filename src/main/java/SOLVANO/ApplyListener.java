/*
 * Routes the Apply button's action events to IdentifierSelectDialog.onApply, which stores result 1
 * and then disposes the dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener
{
    final IdentifierSelectDialog owner;

    ApplyListener( IdentifierSelectDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onApply( evt );
    }
}
