/*
 * Forwards empty-objects checkbox toggles to BoardSettingsFrame.onEmptyObjectsToggled, which
 * compares the selection with the stored setting.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EmptyObjectsListener implements ItemListener {

    final BoardSettingsFrame owner;

    EmptyObjectsListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        owner.onEmptyObjectsToggled(e);
    }
}
