package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Włącza zapis po wpisaniu znaku w polu końca ważności.
 */
class ValidToKeyListener extends KeyAdapter {
    final TimeExPanel outer;

    ValidToKeyListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        outer.onKeyTyped(event);
    }
}
