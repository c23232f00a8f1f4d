/*
 * Forwards every action event it receives, unchanged, to the owning main frame's
 * onPasswordChangeAction method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordChangeHandler implements ActionListener
{
	final MainFrame owner;
	
	PasswordChangeHandler(MainFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.onPasswordChangeAction(e);
	}
}
