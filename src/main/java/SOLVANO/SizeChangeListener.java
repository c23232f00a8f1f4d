/*
 * Forwards size slider changes to BoardSettingsFrame.onSizeChanged, which compares the slider with
 * the board's size mode.
 */
package SOLVANO;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SizeChangeListener implements ChangeListener {

    final BoardSettingsFrame owner;

    SizeChangeListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        owner.onSizeChanged(e);
    }
}
