/*
 * When the zone code field gains focus, passes the event to ZonePanel.selectTextOnFocus, the same
 * way DescriptionFocusAdapter does.
 */
package SyriNia.Panels;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ZoneFocusAdapter extends FocusAdapter {

  final ZonePanel adaptee;

  ZoneFocusAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void focusGained(FocusEvent e) {
    adaptee.selectTextOnFocus(e);
  }

}
