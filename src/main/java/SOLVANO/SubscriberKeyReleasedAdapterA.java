/*
 * Key adapter that reacts only to key releases, forwarding each to the owner SubscriberFrame's
 * onKeyReleased.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SubscriberKeyReleasedAdapterA extends KeyAdapter {
  final SubscriberFrame owner;

  SubscriberKeyReleasedAdapterA(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void keyReleased(KeyEvent e) {
    owner.onKeyReleased(e);
  }
}
