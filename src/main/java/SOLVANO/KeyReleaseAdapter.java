package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key releases to AboutDialog through handleKey; key presses are ignored.
 */
class KeyReleaseAdapter extends KeyAdapter {

    final AboutDialog owner;

    KeyReleaseAdapter(AboutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        AboutDialog.handleKey(owner, e);
    }
}
