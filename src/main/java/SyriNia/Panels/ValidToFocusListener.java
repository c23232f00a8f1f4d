package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Zaznacza tekst pola końca ważności po uzyskaniu fokusu.
 */
class ValidToFocusListener extends FocusAdapter {
    final TimeExPanel outer;

    ValidToFocusListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void focusGained(FocusEvent event) {
        outer.onFieldFocus(event);
    }
}
