/*
 * Relays each typed key to ZonePanel.onDescriptionKeyTyped, which turns the save button on after
 * any description edit.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DescriptionKeyAdapter extends KeyAdapter {

  final ZonePanel adaptee;

  DescriptionKeyAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.onDescriptionKeyTyped(e);
  }

}
