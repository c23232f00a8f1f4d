/*
 * Forwards every action event it receives, unchanged, to the owning frame's applyColorScheme1
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorScheme1Handler implements ActionListener
{
	final EventLogFrame owner;
	
	ColorScheme1Handler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.applyColorScheme1(e);
	}
}
