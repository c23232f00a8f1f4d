/*
 * Sends the Save button's action events to MacAddressDialog.handleSave, which validates the form
 * and then adds or replaces an address.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener
{
    final MacAddressDialog owner;

    SaveListener( MacAddressDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.handleSave( evt );
    }
}
