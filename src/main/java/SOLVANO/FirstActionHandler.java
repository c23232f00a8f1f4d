/*
 * Forwards each action event it is registered for to FilterDialog.onCancel, handing the event over
 * unchanged for the dialog to handle.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionHandler implements ActionListener
{
    final FilterDialog owner;

    FirstActionHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onCancel( evt );
    }
}
