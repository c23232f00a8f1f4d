/*
 * Forwards dirty events from individual settings to their SettingsModel, which recomputes its
 * overall dirty flag over all settings and fires it to its own listeners.
 */
package Java.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DirtyListener implements PropertyChangeListener {

    final SettingsModel owner;

    DirtyListener(SettingsModel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals(SettingsModel.DIRTY_PROPERTY)) {
            owner.firePropertyChange(SettingsModel.DIRTY_PROPERTY, owner.isDirty());
        }
    }
}
