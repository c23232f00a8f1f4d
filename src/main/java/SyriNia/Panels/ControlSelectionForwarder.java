package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards selection actions to the ident panel's onSaveAction handler.
 */
class ControlSelectionForwarder implements ActionListener {

    ControlSelectionForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onSaveAction(e);
    }
    final IdentPanel panel;
}
