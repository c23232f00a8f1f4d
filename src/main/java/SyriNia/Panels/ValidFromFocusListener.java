package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Zaznacza tekst pola początku ważności po uzyskaniu fokusu.
 */
class ValidFromFocusListener extends FocusAdapter {
    final TimeExPanel outer;

    ValidFromFocusListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void focusGained(FocusEvent event) {
        outer.onFieldFocus(event);
    }
}
