/*
 * Forwards every item state change to FilterDialog.onSourceChanged, passing the ItemEvent through
 * so the dialog sees which item changed.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectHandler implements ItemListener
{
    final FilterDialog owner;

    ItemSelectHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged( ItemEvent evt )
    {
        owner.onSourceChanged( evt );
    }
}
