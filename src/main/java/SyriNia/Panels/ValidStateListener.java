/*
 * Enables the panel's save button exactly when the latest "valid" event carries true; events with
 * other property names are ignored.
 */
package SyriNia.Panels;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidStateListener implements PropertyChangeListener
{
    final ConnectionSettingsPanel panel;

    ValidStateListener(ConnectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if(evt.getPropertyName().equals("valid"))
        {
            panel.saveButton.setEnabled((Boolean)evt.getNewValue());
        }
    }

}
