/*
 * Forwards every item state change to FilterDialog.onFilterTypeChanged, passing the ItemEvent
 * through so the dialog sees which item changed.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemFilterHandler implements ItemListener
{
    final FilterDialog owner;

    ItemFilterHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged( ItemEvent evt )
    {
        owner.onFilterTypeChanged( evt );
    }
}
