/*
 * Forwards the button's action to ReportPanel.onAddSubscribers, which opens the subscriber search
 * and rebuilds the report item list.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubscribersButtonListener implements ActionListener {

  final ReportPanel owner;

  SubscribersButtonListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onAddSubscribers(evt);
  }
}
