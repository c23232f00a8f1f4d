package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains to the ident panel's onIdentifierFocus handler.
 */
class ControlFocusGainForwarder extends FocusAdapter {
ControlFocusGainForwarder(IdentPanel panel) {
this.panel = panel;
}

public void focusGained(final FocusEvent e) {
panel.onIdentifierFocus(e);
}

final IdentPanel panel;
}
