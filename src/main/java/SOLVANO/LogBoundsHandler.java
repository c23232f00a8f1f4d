/*
 * Sends the frame's resize events to updateBoundsOnScreenChange and its move events to
 * onFrameMoved on the owning log frame.
 */
package SOLVANO;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LogBoundsHandler extends ComponentAdapter
{
	final EventLogFrame owner;
	
	LogBoundsHandler(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
    public void componentResized(ComponentEvent e)
    {
        owner.updateBoundsOnScreenChange(e);
    }

    public void componentMoved(ComponentEvent e)
    {
    	owner.onFrameMoved(e);    
   	}
}
