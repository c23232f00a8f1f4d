/*
 * Sends the Clear button's action events to MacAddressDialog.handleClearAll, which asks for
 * confirmation before deleting all the card's addresses.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener
{
    final MacAddressDialog owner;

    ClearListener( MacAddressDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.handleClearAll( evt );
    }
}
