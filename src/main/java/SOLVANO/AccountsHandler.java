/*
 * Forwards each action event, unchanged, to the owning main frame's onAccountsAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccountsHandler implements ActionListener
{
	final MainFrame owner;
	
	AccountsHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onAccountsAction(e);
	}
}
