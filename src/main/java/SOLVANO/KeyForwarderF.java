package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every typed key to NetworkConfigDialog.onFieldKeyTyped; other key callbacks do nothing.
 */
class KeyForwarderF extends KeyAdapter {

    final NetworkConfigDialog owner;

    KeyForwarderF(NetworkConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent event) {
       owner. onFieldKeyTyped (event);
    }

}
