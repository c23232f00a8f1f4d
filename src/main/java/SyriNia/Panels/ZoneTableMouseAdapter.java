/*
 * After each mouse release over the zone table, asks ZonePanel to refill its form from the
 * selected row.
 */
package SyriNia.Panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ZoneTableMouseAdapter extends MouseAdapter {

  final ZonePanel adaptee;

  ZoneTableMouseAdapter(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    adaptee.refreshForm();
  }

}
