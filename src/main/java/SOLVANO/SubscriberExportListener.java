/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onExport handler.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberExportListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberExportListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onExport(e);
  }
}
