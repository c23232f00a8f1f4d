package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the ident panel's onIdentifierKey handler.
 */
class ControlKeyTypedForwarder extends KeyAdapter {
ControlKeyTypedForwarder(IdentPanel panel) {
this.panel = panel;
}

public void keyTyped(KeyEvent e) {
panel.onIdentifierKey(e);
}

final IdentPanel panel;
}
