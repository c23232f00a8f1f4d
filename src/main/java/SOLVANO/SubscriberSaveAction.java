/*
 * Swing action that ignores its event and calls the owner SubscriberFrame's startEdit method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubscriberSaveAction extends AbstractAction {
  final SubscriberFrame owner;

  SubscriberSaveAction(SubscriberFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.startEdit();
  }
}
