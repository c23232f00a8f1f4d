/*
 * On each key release in the MAC table, asks MacAddressDialog.updateFields to refill the form and
 * buttons from the selected row.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyListener extends KeyAdapter
{
    final MacAddressDialog owner;

    TableKeyListener( MacAddressDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void keyReleased( KeyEvent evt )
    {
        owner.updateFields();
    }
}
