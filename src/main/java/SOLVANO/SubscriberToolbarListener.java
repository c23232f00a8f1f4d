/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onExportAll handler method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberToolbarListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberToolbarListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onExportAll(e);
  }
}
