/*
 * Passes each key typed into the zone field to ZonePanel.onZoneKeyTyped, which enables the save
 * button.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ZoneKeyAdapter extends KeyAdapter {

  final ZonePanel adaptee;

  ZoneKeyAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    adaptee.onZoneKeyTyped(e);
  }

}
