/*
 * Swing action that ignores its event and calls the owner SubscriberFrame's startDelete method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubscriberRefreshAction extends AbstractAction {
  final SubscriberFrame owner;

  SubscriberRefreshAction(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.startDelete();
  }
}
