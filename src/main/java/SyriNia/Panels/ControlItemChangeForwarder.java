package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item changes share onControlEvent with ControlActionForwarder's action events.
 */
class ControlItemChangeForwarder implements ItemListener {

    ControlItemChangeForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.onControlEvent(e);
    }
    final IdentPanel panel;
}
