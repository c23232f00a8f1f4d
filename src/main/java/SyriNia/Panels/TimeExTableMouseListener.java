package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Po zwolnieniu przycisku myszy w tabeli ładuje zaznaczony wpis do formularza.
 */
class TimeExTableMouseListener extends MouseAdapter {
    final TimeExPanel outer;

    TimeExTableMouseListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        outer.showSelectedEntry();
    }
}
