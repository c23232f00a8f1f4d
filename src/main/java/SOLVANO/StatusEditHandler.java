/*
 * Forwards each action event, unchanged, to the owning event log frame's editStatus method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusEditHandler implements ActionListener
{
	final EventLogFrame owner;
	
	StatusEditHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.editStatus(e);
	}
}
