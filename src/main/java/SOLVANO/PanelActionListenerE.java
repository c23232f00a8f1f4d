/*
 * Forwards every action event unchanged to NoteDialog.onClose and keeps no state beyond its owner.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListenerE implements ActionListener
{
	final NoteDialog owner;

    PanelActionListenerE(final NoteDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onClose(e);
    }
}
