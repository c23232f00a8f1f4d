/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onDeleteClicked handler method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberDeleteListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberDeleteListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onDeleteClicked(e);
  }
}
