/*
 * Keeps the dialog's status label current: on a property change named "needRefresh", it rereads
 * the description from the settings' config; other property names are ignored.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SettingsChangeListener implements PropertyChangeListener {

    final NetworkConfigDialog dialog;

    SettingsChangeListener(NetworkConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals("needRefresh")) {
            dialog.statusLabel.setText(dialog.settings.getConfig().getDescription());
        }
    }

}
