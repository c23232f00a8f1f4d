package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes to the ident panel's onTypeItemChanged handler.
 */
class ControlItemChangeForwarder implements ItemListener {

    ControlItemChangeForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.onTypeItemChanged(e);
    }
    final IdentPanel panel;
}
