/*
 * Routes delete-button clicks to ZonePanel.onDeleteClicked, which removes the zone row currently
 * selected in the table.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoneDeleteListener implements ActionListener {

  final ZonePanel adaptee;

  ZoneDeleteListener(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.onDeleteClicked(e);
  }

}
