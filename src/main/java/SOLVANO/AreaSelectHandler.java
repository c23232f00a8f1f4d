/*
 * Forwards each action event, unchanged, to the owning event log frame's selectArea method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AreaSelectHandler implements ActionListener
{
	final EventLogFrame owner;
	
	AreaSelectHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.selectArea(e);
	}
}
