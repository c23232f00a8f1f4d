package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the ident panel's onAddAction handler.
 */
class ControlCommandForwarder implements ActionListener {

    ControlCommandForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onAddAction(e);
    }
    final IdentPanel panel;
}
