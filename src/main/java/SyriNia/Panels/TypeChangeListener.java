/*
 * Forwards every item change of the state combo box to the panel's onValidChanged, which syncs the
 * date field and enables Save.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reaguje na zmianę wyboru w combo stanu.
 */
class TypeChangeListener implements ItemListener {
    final TimeExPanel outer;

    TypeChangeListener(TimeExPanel outer) {
        this.outer = outer;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        outer.onValidChanged(event);
    }
}
