/*
 * Watches card configuration panels and copies their "dirty" flag onto ConfigFrame.setMaximized,
 * which enables the apply button while changes are pending.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Nasłuch zmian parametru.
 *
 */
class DirtyPropertyListener implements PropertyChangeListener {
    final ConfigFrame owner;

    /**
     * Utwórz nasłuch.
     */
    DirtyPropertyListener(ConfigFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("dirty")) {
            // Other property names are ignored; for "dirty" the new value must be a non-null
            // Boolean.
            owner.setMaximized(((Boolean) evt.getNewValue()).booleanValue());
        }
    }
}
