/*
 * Forwards every action event from the listened component unchanged to the ident panel's
 * onCopyAction handler.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlRunForwarder implements ActionListener {

    ControlRunForwarder(IdentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onCopyAction(e);
    }
    final IdentPanel panel;
}
