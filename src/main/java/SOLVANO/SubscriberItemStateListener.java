/*
 * ItemListener that passes every item state change, selected or deselected alike, to the owner
 * SubscriberFrame's onActiveToggled.
 */
package SOLVANO;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SubscriberItemStateListener implements ItemListener {
  final SubscriberFrame owner;

  SubscriberItemStateListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e) {
    owner.onActiveToggled(e);
  }
}
