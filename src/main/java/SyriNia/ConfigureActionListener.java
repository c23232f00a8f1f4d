/*
 * Sends each press of the configure button to CardConfigPanel.onConfigure, which opens the dialog
 * for the card's type.
 */
package SyriNia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureActionListener implements ActionListener {
    final CardConfigPanel owner;

    ConfigureActionListener(CardConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onConfigure(e);
    }
}
