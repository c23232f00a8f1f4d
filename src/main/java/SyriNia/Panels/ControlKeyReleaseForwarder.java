/*
 * Calls the ident panel's loadSelected on every key release, ignoring the event itself.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ControlKeyReleaseForwarder extends KeyAdapter {
ControlKeyReleaseForwarder(IdentPanel panel) {
this.panel = panel;
}

public void keyReleased(KeyEvent e) {
panel.loadSelected();
}

final IdentPanel panel;
}
