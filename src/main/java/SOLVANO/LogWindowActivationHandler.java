/*
 * Calls the owning frame's focusDefault each time the watched window is activated.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LogWindowActivationHandler extends WindowAdapter
{
	final EventLogFrame owner;
	
	LogWindowActivationHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void windowActivated(WindowEvent e)
	{
		owner.focusDefault(e);
	}
}
