package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning main frame's onLogoutAction.
 */
class LogoutHandler implements ActionListener
{
	final MainFrame owner;
	
	LogoutHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onLogoutAction(e);
	}
}
