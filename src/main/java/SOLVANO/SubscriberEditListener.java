/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onEditClicked handler.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberEditListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberEditListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onEditClicked(e);
  }
}
