/*
 * Focus listener that forwards focus-gained events to onFocusGained of its DefinitionPanel and
 * does nothing on focus loss.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FirstFocusForwarder extends FocusAdapter {
    final DefinitionPanel panel;

    FirstFocusForwarder(DefinitionPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        panel.onFocusGained(evt);
    }
}
