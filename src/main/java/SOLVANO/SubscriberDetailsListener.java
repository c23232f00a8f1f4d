/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onDetailsClicked handler method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberDetailsListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberDetailsListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onDetailsClicked(e);
  }
}
