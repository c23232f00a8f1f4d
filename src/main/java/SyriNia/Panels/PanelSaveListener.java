package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning TimeExPanel's onDelete handler.
 */
class PanelSaveListener implements ActionListener {

  final TimeExPanel owner;

  PanelSaveListener(TimeExPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onDelete(evt);
  }
}
