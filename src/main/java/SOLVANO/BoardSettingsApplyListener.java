/*
 * Forwards Apply clicks to BoardSettingsFrame.onApply, which writes pending changes and keeps the
 * window open.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoardSettingsApplyListener implements ActionListener {

    final BoardSettingsFrame owner;

    BoardSettingsApplyListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onApply(e);
    }
}
