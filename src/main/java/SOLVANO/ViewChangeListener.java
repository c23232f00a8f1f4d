/*
 * Forwards map-view checkbox toggles to BoardSettingsFrame.onMapViewToggled, which recomputes the
 * pending view change and the OK button.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ViewChangeListener implements ItemListener {

    final BoardSettingsFrame owner;

    ViewChangeListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        owner.onMapViewToggled(e);
    }
}
