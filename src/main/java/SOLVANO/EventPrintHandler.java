/*
 * Forwards each action event, unchanged, to the owning event log frame's printEvent method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventPrintHandler implements ActionListener
{
	final EventLogFrame owner;
	
	EventPrintHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.printEvent(e);
	}
}
