package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the ident panel's onDeleteAction handler.
 */
class ControlActionForwarder implements ActionListener {
ControlActionForwarder(IdentPanel panel) {
this.panel = panel;
}

public void actionPerformed(final ActionEvent e) {

panel.onDeleteAction(e);
}

final IdentPanel panel;
}
