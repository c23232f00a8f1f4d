/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onPlansClicked handler method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberPlansListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberPlansListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onPlansClicked(e);
  }
}
