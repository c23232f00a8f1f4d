/*
 * Relays key-typed events from its source to ConnectionConfigPanel.onFifthFieldKey, passing each
 * event on unchanged and adding no logic.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditorKeyAdapter extends KeyAdapter {

  final ConnectionConfigPanel adaptee;

  EditorKeyAdapter(ConnectionConfigPanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.onFifthFieldKey(e);
  }

}
