package SyriNia.Panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to the owning TimeExPanel's onValidChanged handler.
 */
class PanelItemListener implements ItemListener {

  final TimeExPanel owner;

  PanelItemListener(TimeExPanel owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent evt) {
    owner.onValidChanged(evt);
  }
}
