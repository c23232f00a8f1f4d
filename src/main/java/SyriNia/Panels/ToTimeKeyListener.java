package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Włącza zapis po wpisaniu znaku w polu godziny końcowej.
 */
class ToTimeKeyListener extends KeyAdapter {
    final TimeExPanel outer;

    ToTimeKeyListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        outer.onKeyTyped(event);
    }
}
