package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Zaznacza tekst pola godziny końcowej po uzyskaniu fokusu.
 */
class ToTimeFocusListener extends FocusAdapter {
    final TimeExPanel outer;

    ToTimeFocusListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void focusGained(FocusEvent event) {
        outer.onFieldFocus(event);
    }
}
