/*
 * Mirrors a "valid" property onto the given OptionDialog: each change with that name passes its
 * Boolean new value to setValid, and other property names are ignored. The new value must be a
 * non-null Boolean for the unboxing to succeed.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidityListenerB implements PropertyChangeListener
{
	final EventLogFrame owner;
	
	final OptionDialog validator;
	
	ValidityListenerB(EventLogFrame owner, OptionDialog validator)
	{
		this.owner = owner;
		this.validator = validator;
	}
	
	public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("valid"))
        {
            Boolean value = (Boolean)evt.getNewValue();
            
            validator.setValid(value.booleanValue());
        }
    }
}
