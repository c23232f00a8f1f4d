package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the ident panel's onRunControlEvent handler.
 */
class ControlCommandForwarder implements ActionListener {

    ControlCommandForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onRunControlEvent(e);
    }
    final IdentPanel panel;
}
