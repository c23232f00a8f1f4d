package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning TimeExPanel's onRepeat handler.
 */
class PanelCancelListener implements ActionListener {

  final TimeExPanel owner;

  PanelCancelListener(TimeExPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onRepeat(evt);
  }
}
