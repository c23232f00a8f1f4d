/*
 * Key adapter that forwards each key-typed event to the owner FrameSynoptic's onFieldKey method.
 */
package SOLVANO;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SynopticKeyListenerA extends KeyAdapter {
  final FrameSynoptic owner;

  SynopticKeyListenerA(FrameSynoptic owner) {
    this.owner = owner;
  }

  public void keyTyped(KeyEvent e) {
    owner.onFieldKey(e);
  }
}
