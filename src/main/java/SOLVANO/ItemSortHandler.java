/*
 * Forwards every item state change to FilterDialog.onPeriodChanged, passing the ItemEvent through
 * so the dialog sees which item changed.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSortHandler implements ItemListener
{
    final FilterDialog owner;

    ItemSortHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged( ItemEvent evt )
    {
        owner.onPeriodChanged( evt );
    }
}
