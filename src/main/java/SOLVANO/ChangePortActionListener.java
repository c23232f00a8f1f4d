/*
 * Forwards the change-port button's action event to ConfigFrame.onSearchClicked, which opens the
 * port test dialog.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePortActionListener implements ActionListener {
    final ConfigFrame owner;

    ChangePortActionListener(ConfigFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onSearchClicked(event);
    }
}
