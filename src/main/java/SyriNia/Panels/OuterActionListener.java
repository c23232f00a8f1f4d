/*
 * Keeps action handling in a small package-private adapter that holds one ConnectionConfigPanel
 * reference and delegates every event to it.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to ConnectionConfigPanel.onApplyClicked.
 */
class OuterActionListener implements ActionListener {

  final ConnectionConfigPanel adaptee;

  OuterActionListener(ConnectionConfigPanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.onApplyClicked(e);
  }

}
