/*
 * Forwards Close clicks to BoardSettingsFrame.onClose, which disposes the window without writing
 * pending changes.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoardSettingsCloseListener implements ActionListener {

    final BoardSettingsFrame owner;

    BoardSettingsCloseListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onClose(e);
    }
}
