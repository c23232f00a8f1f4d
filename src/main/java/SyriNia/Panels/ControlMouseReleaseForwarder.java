/*
 * Calls the ident panel's loadSelected on every mouse release, ignoring the event itself.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ControlMouseReleaseForwarder extends MouseAdapter {
ControlMouseReleaseForwarder(IdentPanel panel) {
this.panel = panel;
}

public void mouseReleased(MouseEvent e) {
panel.loadSelected();
}

final IdentPanel panel;
}
