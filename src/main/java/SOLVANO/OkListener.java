/*
 * Forwards OK clicks to BoardSettingsFrame.onOk, which applies pending changes and then disposes
 * the settings window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

    final BoardSettingsFrame owner;

    OkListener(final BoardSettingsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.onOk(e);
    }
}
