/*
 * On each mouse button release over the MAC table, calls MacAddressDialog.updateFields so the form
 * follows the newly selected row.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener extends MouseAdapter
{
    final MacAddressDialog owner;

    TableMouseListener( MacAddressDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseReleased( MouseEvent evt )
    {
        owner.updateFields();
    }
}
