/*
 * Forwards every action event unchanged to NoteDialog.onNormalSelected and keeps no state beyond
 * its owner.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListenerA implements ActionListener
{
	final NoteDialog owner;

    PanelActionListenerA(final NoteDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onNormalSelected(e);
    }
}
