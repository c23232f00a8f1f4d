/*
 * Hands focus-gained events to ZonePanel.selectTextOnFocus, which passes the focused component on
 * to FocusPolicy.selectAllText.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DescriptionFocusAdapter extends FocusAdapter {

  final ZonePanel adaptee;

  DescriptionFocusAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void focusGained(FocusEvent e) {
    adaptee.selectTextOnFocus(e);
  }

}
