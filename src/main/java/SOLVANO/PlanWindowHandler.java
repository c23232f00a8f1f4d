/*
 * Forwards window-closing and window-opened events to the plan frame; closing leads to its
 * refresh, opening does nothing.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PlanWindowHandler extends WindowAdapter
{
	final PlanFrame owner;
	
	PlanWindowHandler(PlanFrame owner)
	{
		this.owner = owner;
	}
	
	public void windowClosing(WindowEvent e)
	{
		owner.onWindowClosing(e);
	}
	
	public void windowOpened(WindowEvent e)
	{
		owner.onWindowOpened(e);
	}
}
