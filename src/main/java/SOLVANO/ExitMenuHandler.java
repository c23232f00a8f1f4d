/*
 * Forwards each action event, unchanged, to the owning main frame's onExitMenuAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitMenuHandler implements ActionListener
{
	final MainFrame owner;
	
	ExitMenuHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onExitMenuAction(e);
	}
}
