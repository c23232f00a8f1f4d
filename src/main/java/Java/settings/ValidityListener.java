/*
 * Links a dialog editor's validity to its dialog: when the plugin component fires a "valid"
 * property change, the Boolean new value is passed to the dialog's setValid, and other properties
 * are ignored.
 */
package Java.settings;

import SOLVANO.OptionDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidityListener implements PropertyChangeListener {

    final OptionDialog dialog;
    final SettingsTableModel model;

    ValidityListener(SettingsTableModel model, OptionDialog dialog) {
        this.model = model;
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals(EditorPlugin.VALIDITY_PROPERTY)) {
            dialog.setValid(((Boolean) event.getNewValue()).booleanValue());
        }
    }
}
