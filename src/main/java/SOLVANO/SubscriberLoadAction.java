/*
 * Swing action that ignores its event and calls the owner SubscriberFrame's startNewSubscriber
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubscriberLoadAction extends AbstractAction {
  final SubscriberFrame owner;

  SubscriberLoadAction(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.startNewSubscriber();
  }
}
