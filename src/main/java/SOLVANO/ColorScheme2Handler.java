/*
 * Forwards every action event it receives, unchanged, to the owning frame's applyColorScheme2
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorScheme2Handler implements ActionListener
{
	final EventLogFrame owner;
	
	ColorScheme2Handler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.applyColorScheme2(e);
	}
}
