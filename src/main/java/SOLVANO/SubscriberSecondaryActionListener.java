/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onSearch method for handling.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberSecondaryActionListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberSecondaryActionListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onSearch(e);
  }
}
