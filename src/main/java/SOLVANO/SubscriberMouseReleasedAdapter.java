/*
 * Mouse adapter that reacts only to button releases, forwarding each event to the owner
 * SubscriberFrame's onMouseReleased.
 */
package SOLVANO;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SubscriberMouseReleasedAdapter extends MouseAdapter {
  final SubscriberFrame owner;

  SubscriberMouseReleasedAdapter(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void mouseReleased(MouseEvent e) {
    owner.onMouseReleased(e);
  }
}
