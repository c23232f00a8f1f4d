/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onNewClicked handler.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberNewListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberNewListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onNewClicked(e);
  }
}
