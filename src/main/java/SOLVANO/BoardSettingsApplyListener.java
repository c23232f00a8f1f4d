package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply button handler. Writes pending changes without closing the frame.
 */
class BoardSettingsApplyListener implements ActionListener {

    final ConfigFrame2 owner;

    BoardSettingsApplyListener(final ConfigFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onApply(e);
    }
}
