/*
 * Reacts only to the component being shown, calling FilterDialog.onResized then; resize, move and
 * hide events are ignored.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownHandler extends ComponentAdapter
{
    final FilterDialog owner;

    ShownHandler( FilterDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void componentShown( ComponentEvent evt )
    {
        owner.onResized( evt );
    }
}
