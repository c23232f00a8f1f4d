/*
 * Forwards each action event, unchanged, to the owning event log frame's assignKey method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyAssignHandler implements ActionListener
{
	final EventLogFrame owner;
	
	KeyAssignHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.assignKey(e);
	}
}
