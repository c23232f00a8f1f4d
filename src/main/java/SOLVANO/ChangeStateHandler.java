/*
 * Passes every change event it receives to FilterDialog.onEventListToggled, so all reaction to the
 * change happens in that dialog.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeStateHandler implements ChangeListener
{
    final FilterDialog owner;

    ChangeStateHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent evt )
    {
        owner.onEventListToggled( evt );
    }
}
