package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the owning TimeExPanel's onKeyTyped handler.
 */
class TimeExValidDateKeyListener extends KeyAdapter {

  final TimeExPanel owner;

  TimeExValidDateKeyListener(TimeExPanel owner) {
    super();
    this.owner = owner;
  }

  public void keyTyped(KeyEvent evt) {
    owner.onKeyTyped(evt);
  }
}
