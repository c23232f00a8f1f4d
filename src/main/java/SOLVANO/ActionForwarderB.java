package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to NetworkConfigDialog.onMacTableButton; keeps no state.
 */
class ActionForwarderB implements ActionListener {

    final NetworkConfigDialog owner;

    ActionForwarderB(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
       owner. onMacTableButton (event);
    }

}
