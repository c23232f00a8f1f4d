package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to ConnectionConfigPanel.onOuterActionPerformed.
 */
class OuterActionListener implements ActionListener {

  final ConnectionConfigPanel adaptee;

  OuterActionListener(ConnectionConfigPanel adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.onOuterActionPerformed(e);
  }

}
