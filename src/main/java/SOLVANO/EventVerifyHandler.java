/*
 * Forwards every action event it receives, unchanged, to the owning frame's verifyEvent method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventVerifyHandler implements ActionListener
{
	final EventLogFrame owner;
	
	EventVerifyHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.verifyEvent(e);
	}
}
