package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Po zwolnieniu przycisku myszy w tabeli ładuje zaznaczony wpis do formularza.
 */
class TableMouseListener3 extends MouseAdapter {
    final TimeExPanel outer;

    TableMouseListener3(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        outer.showSelectedEntry();
    }
}
