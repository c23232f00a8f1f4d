/*
 * Clears the entries of each child removed from the watched container; every removed child must be
 * a LogPanel, or the cast throws ClassCastException.
 */
package SOLVANO;

import SyriNia.Panels.LogPanel;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ContainerRemovalHandler extends ContainerAdapter
{
	final EventLogFrame owner;
	
	ContainerRemovalHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void componentRemoved(ContainerEvent e)
	{
		((LogPanel)e.getChild()).clearEntries();
	}
}
