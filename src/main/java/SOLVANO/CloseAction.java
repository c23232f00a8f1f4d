/*
 * Swing action, built with no name or icon, that disposes the owning FilterDialog whenever it is
 * performed.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction
{
    final FilterDialog owner;

    CloseAction( FilterDialog owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.dispose();
    }
}
