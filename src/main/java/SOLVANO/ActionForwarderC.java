/*
 * Hands each action event, unchanged, to NetworkConfigDialog.onCloseAction and keeps no state of
 * its own.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarderC implements ActionListener {

    final NetworkConfigDialog owner;

    ActionForwarderC(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
       owner. onCloseAction (event);
    }

}
