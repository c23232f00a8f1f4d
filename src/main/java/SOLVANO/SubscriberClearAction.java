/*
 * Swing action that, whatever the event, calls the owner SubscriberFrame's closeWindow method; the
 * event is not passed on.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubscriberClearAction extends AbstractAction {
  final SubscriberFrame owner;

  SubscriberClearAction(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.closeWindow();
  }
}
