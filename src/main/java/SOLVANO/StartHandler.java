/*
 * Forwards each action event, unchanged, to the owning main frame's onStartAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartHandler implements ActionListener
{
	final MainFrame owner;
	
	StartHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onStartAction(e);
	}
}
