/*
 * Forwards each action event, unchanged, to the owning event log frame's showMapLink method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MapLinkHandler implements ActionListener
{
	final EventLogFrame owner;
	
	MapLinkHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.showMapLink(e);
	}
}
