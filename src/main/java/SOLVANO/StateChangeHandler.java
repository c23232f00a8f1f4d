/*
 * Passes every change event it receives to FilterDialog.onTimeRangeToggled, so all reaction to the
 * change happens in that dialog.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeHandler implements ChangeListener
{
    final FilterDialog owner;

    StateChangeHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent evt )
    {
        owner.onTimeRangeToggled( evt );
    }
}
