/*
 * Forwards each item-state change from its source to ZonePanel.onControlChanged, which in turn
 * enables the panel's save button.
 */
package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ControlItemListener implements ItemListener {

  final ZonePanel adaptee;

  ControlItemListener(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    adaptee.onControlChanged(e);
  }

}
