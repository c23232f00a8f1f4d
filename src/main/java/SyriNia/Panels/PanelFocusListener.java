/*
 * Forwards focus-gained events to TimeExPanel.onFieldFocus; the FocusAdapter base ignores every
 * other focus event, including focus lost.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PanelFocusListener extends FocusAdapter {

  final TimeExPanel owner;

  PanelFocusListener(TimeExPanel owner) {
    super();
    this.owner = owner;
  }

  public void focusGained(FocusEvent evt) {
    owner.onFieldFocus(evt);
  }
}
