/*
 * Forwards each action event it receives to FilterDialog.onApply, passing the event through
 * unchanged for the dialog to handle.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionHandler implements ActionListener
{
    final FilterDialog owner;

    SecondActionHandler( FilterDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onApply( evt );
    }
}
