/*
 * Copies the panel's "valid" property changes onto the option dialog's valid flag and ignores
 * other properties.
 */
package SyriNia;

import SOLVANO.OptionDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidityListener implements PropertyChangeListener {

    final ConfigLoaderThread owner;
    final OptionDialog dialog;

    ValidityListener(ConfigLoaderThread o,
            OptionDialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("valid")) {
            // The new value must be a Boolean, or the cast fails.
            dialog.setValid(((Boolean) evt.getNewValue()).booleanValue());
        }
    }
}
