/*
 * Forwards every action event it receives, unchanged, to the owning frame's
 * selectUnverifiedOrIncomingEvents method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnverifiedEventsHandler implements ActionListener
{
	final EventLogFrame owner;
	
	UnverifiedEventsHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.selectUnverifiedOrIncomingEvents(e);
	}
}
