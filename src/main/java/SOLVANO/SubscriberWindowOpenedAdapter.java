/*
 * Window adapter that handles only the window-opened event, passing it to the owner
 * SubscriberFrame's onWindowOpened.
 */
package SOLVANO;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SubscriberWindowOpenedAdapter extends WindowAdapter {
  final SubscriberFrame owner;

  SubscriberWindowOpenedAdapter(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void windowOpened(WindowEvent e) {
    owner.onWindowOpened(e);
  }
}
