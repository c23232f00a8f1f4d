/*
 * Forwards each action event to the onClear method of the TimeExPanel given at construction,
 * keeping no other state.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {

  final TimeExPanel owner;

  PanelActionListener(TimeExPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onClear(evt);
  }
}
