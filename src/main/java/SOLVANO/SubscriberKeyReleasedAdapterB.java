/*
 * Key adapter that ignores presses and typing and forwards every key release to the owner
 * SubscriberFrame's onKeyReleased.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SubscriberKeyReleasedAdapterB extends KeyAdapter {
  final SubscriberFrame owner;

  SubscriberKeyReleasedAdapterB(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void keyReleased(KeyEvent e) {
    owner.onKeyReleased(e);
  }
}
