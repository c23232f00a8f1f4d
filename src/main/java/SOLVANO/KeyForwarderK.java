package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every typed key to NetworkConfigDialog.onFieldKeyTyped; other key callbacks do nothing.
 */
class KeyForwarderK extends KeyAdapter {

    final NetworkConfigDialog owner;

    KeyForwarderK(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent event) {
       owner. onFieldKeyTyped (event);
    }

}
