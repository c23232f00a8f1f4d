/*
 * Forwards each action event, unchanged, to the owning main frame's onReloginAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloginHandler implements ActionListener
{
	final MainFrame owner;
	
	ReloginHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onReloginAction(e);
	}
}
