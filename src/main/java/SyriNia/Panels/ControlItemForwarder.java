package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes to the ident panel's onConfirmToggled handler.
 */
class ControlItemForwarder implements ItemListener {

    ControlItemForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.onConfirmToggled(e);
    }
    final IdentPanel panel;
}
