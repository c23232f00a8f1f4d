/*
 * Forwards its action events to NotesDialog.onCloseClicked, passing each event through unchanged
 * for the dialog to handle.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener
{
    final NotesDialog owner;

    SecondaryActionListener( NotesDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onCloseClicked( evt );
    }
}
