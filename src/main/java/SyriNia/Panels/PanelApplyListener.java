/*
 * Forwards each action event to the onSave method of the TimeExPanel given at construction,
 * keeping no other state.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelApplyListener implements ActionListener {

  final TimeExPanel owner;

  PanelApplyListener(TimeExPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onSave(evt);
  }
}
