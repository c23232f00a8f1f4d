package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to NetworkConfigDialog.onApplyAction; keeps no state.
 */
class ActionForwarderA implements ActionListener {

    final NetworkConfigDialog owner;

    ActionForwarderA(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
       owner. onApplyAction (event);
    }

}
