/*
 * On every key release in the zone table, refills ZonePanel's form from the now-selected row
 * through refreshForm.
 */
package SyriNia.Panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyAdapter extends KeyAdapter {

  final ZonePanel adaptee;

  TableKeyAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    adaptee.refreshForm();
  }

}
