/*
 * Relays action events from whatever component it is registered on to the owning NoteDialog and
 * keeps no state of its own.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListenerD implements ActionListener
{
	final NoteDialog owner;

    PanelActionListenerD(final NoteDialog owner)
    {
        this.owner = owner;
    }

    /**
     * Passes the OK action to NoteDialog.onSave.
     */
    public void actionPerformed(ActionEvent e)
    {
        owner.onSave(e);
    }
}
