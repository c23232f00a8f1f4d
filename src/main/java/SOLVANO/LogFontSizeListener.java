/*
 * Applies the new value of the Log_events_font_size property as the owning frame's font size;
 * other properties are ignored.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LogFontSizeListener implements PropertyChangeListener
{
	final EventLogFrame owner;
	
	LogFontSizeListener(EventLogFrame owner)
	{
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("Log_events_font_size"))
		{
			// The new value must be a non-null Integer for this unboxing to succeed.
			int size = (Integer) evt.getNewValue();
			
			owner.setFontSize(size);
		}
	}
}
