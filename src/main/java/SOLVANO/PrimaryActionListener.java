/*
 * Forwards its action events to NotesDialog.onClearClicked, passing each event through unchanged
 * for the dialog to handle.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener
{
    final NotesDialog owner;

    PrimaryActionListener( NotesDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        owner.onClearClicked( evt );
    }
}
