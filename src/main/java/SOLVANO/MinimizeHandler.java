/*
 * Forwards each action event, unchanged, to the owning main frame's onMinimizeAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MinimizeHandler implements ActionListener
{
	final MainFrame owner;
	
	MinimizeHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onMinimizeAction(e);
	}
}
