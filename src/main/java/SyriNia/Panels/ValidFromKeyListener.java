package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Włącza zapis po wpisaniu znaku w polu początku ważności.
 */
class ValidFromKeyListener extends KeyAdapter {
    final TimeExPanel outer;

    ValidFromKeyListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        outer.onKeyTyped(event);
    }
}
