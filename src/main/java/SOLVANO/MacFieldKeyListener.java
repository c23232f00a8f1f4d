/*
 * Reports each key typed in the MAC address field to MacAddressDialog.onKeyTyped, which enables
 * Save until the next field refresh.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MacFieldKeyListener extends KeyAdapter
{
    final MacAddressDialog owner;

    MacFieldKeyListener( MacAddressDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void keyTyped( KeyEvent evt )
    {
        owner.onKeyTyped( evt );
    }
}
