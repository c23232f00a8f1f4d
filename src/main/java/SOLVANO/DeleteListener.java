/*
 * Sends the Delete button's action events to MacAddressDialog.handleDelete, which removes the
 * selected row, if any, from storage and table.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener implements ActionListener
{
    final MacAddressDialog owner;

    DeleteListener( MacAddressDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.handleDelete( evt );
    }
}
