package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Po zwolnieniu klawisza w tabeli ładuje zaznaczony wpis do formularza.
 */
class TimeExTableKeyListener extends KeyAdapter {
    final TimeExPanel outer;

    TimeExTableKeyListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        outer.showSelectedEntry();
    }
}
