/*
 * Forwards every property change event, whatever its property name, to the owning frame's
 * onEventSelectionChanged method.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EventSelectionListener implements PropertyChangeListener
{
	final EventLogFrame owner;
	
	EventSelectionListener(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		owner.onEventSelectionChanged(evt);
	}
}
