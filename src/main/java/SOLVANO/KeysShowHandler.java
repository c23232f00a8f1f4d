/*
 * Forwards each action event, unchanged, to the owning event log frame's showKeys method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeysShowHandler implements ActionListener
{
	final EventLogFrame owner;
	
	KeysShowHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.showKeys(e);
	}
}
