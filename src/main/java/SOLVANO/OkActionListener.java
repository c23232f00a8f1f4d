/*
 * Forwards the OK button's action event to ConfigFrame.onOkClicked, which disposes the frame
 * without saving card settings.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final ConfigFrame owner;

    OkActionListener(ConfigFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onOkClicked(event);
    }
}
