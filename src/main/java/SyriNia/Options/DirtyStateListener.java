/*
 * Watches the settings model for "dirty" property changes. It prints each new state and enables
 * the apply button only while the model reports unsaved changes.
 */
package SyriNia.Options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DirtyStateListener implements PropertyChangeListener {

    final OptionsPanel owner;

    DirtyStateListener(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events for any other property name are ignored.
        if (evt.getPropertyName().equals("dirty")) {
            boolean dirty = (Boolean) evt.getNewValue();
            System.out.println("dirty " + dirty);
            owner.applyButton.setEnabled(dirty);
        }
    }
}
