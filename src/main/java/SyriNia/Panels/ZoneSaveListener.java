/*
 * Routes save-button clicks to ZonePanel.onSaveClicked, which validates the form and then inserts
 * or updates a zone.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoneSaveListener implements ActionListener {

  final ZonePanel adaptee;

  ZoneSaveListener(ZonePanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.onSaveClicked(e);
  }

}
