package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item event unchanged to NetworkConfigDialog.onDhcpToggled; keeps no state.
 */
class ItemForwarderD implements ItemListener {

    final NetworkConfigDialog owner;

    ItemForwarderD(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
       owner. onDhcpToggled (event);
    }

}
