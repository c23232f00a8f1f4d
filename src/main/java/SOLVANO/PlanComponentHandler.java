/*
 * Sends the plan frame's move events to savePosition and resize events to
 * updateBoundsOnScreenChange, which store location and size in Settings while visible.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PlanComponentHandler extends ComponentAdapter
{
	final PlanFrame owner;
	
	PlanComponentHandler(PlanFrame owner)
	{
		this.owner = owner;
	}
	
	public void componentMoved(ComponentEvent e)
	{
		owner.savePosition(e);
	}

    public void componentResized(ComponentEvent e)
    {
        owner.updateBoundsOnScreenChange(e);
    }
}
