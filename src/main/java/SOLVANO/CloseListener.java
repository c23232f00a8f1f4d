/*
 * Sends the Close button's action events to MacAddressDialog.handleClose, which disposes the
 * window without touching the stored addresses.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener
{
    final MacAddressDialog owner;

    CloseListener( MacAddressDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.handleClose( evt );
    }
}
