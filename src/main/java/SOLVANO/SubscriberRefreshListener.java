/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onRefresh handler.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberRefreshListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberRefreshListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onRefresh(e);
  }
}
