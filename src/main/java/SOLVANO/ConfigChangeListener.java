/*
 * Reacts to property changes named "add" and "clear". For "add" it passes the new ComPort value to
 * ConfigFrame.addMenuItem; for "clear" it empties the frame's popup menu. Events with any other
 * name are ignored.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import STAM.model.ComPort;

/**
 * Adds ports to the port menu of the configuration frame or clears it.
 */
class ConfigChangeListener implements PropertyChangeListener
{
	final ConfigFrame owner;


    ConfigChangeListener(final ConfigFrame owner)
    {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
        String propertyName = pce.getPropertyName();
        
        if (propertyName.equals("add"))
        {
            // The new value must be a ComPort, or the cast throws a ClassCastException.
            ComPort com = (ComPort) pce.getNewValue();
            owner.addMenuItem(com);
        }
        else
        if (propertyName.equals("clear"))
        {
            owner.popupMenu.removeAll();
        }
    }
}
