/*
 * ActionListener that forwards each action event, unchanged, to the owner SubscriberFrame's
 * onSearch method for handling.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscriberPrimaryActionListener implements ActionListener {
  final SubscriberFrame owner;

  SubscriberPrimaryActionListener(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onSearch(e);
  }
}
