/*
 * Forwards OK button presses to KeyRestoreFrame.onOkClicked, which checks the activation key.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyRestoreOkListener implements ActionListener {

    private final KeyRestoreFrame self;

    KeyRestoreOkListener(KeyRestoreFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent evt) {
        self.onOkClicked(evt);
    }
}
