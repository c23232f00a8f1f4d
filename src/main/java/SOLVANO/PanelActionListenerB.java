/*
 * Forwards every action event unchanged to NoteDialog.onTimedSelected and keeps no state beyond
 * its owner.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListenerB implements ActionListener
{
	final NoteDialog owner;

    PanelActionListenerB(final NoteDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onTimedSelected(e);
    }
}
