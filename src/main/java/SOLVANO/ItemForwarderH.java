/*
 * Hands each item event, unchanged, to NetworkConfigDialog.onDnsDhcpToggled and keeps no state of
 * its own.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemForwarderH implements ItemListener {

    final NetworkConfigDialog owner;

    ItemForwarderH(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
       owner. onDnsDhcpToggled (event);
    }

}
