/*
 * Forwards the button's action to ReportPanel.onEditClicked, which opens the identifier selection
 * dialog for the selected subscriber entry.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IdentifiersButtonListener implements ActionListener {

  final ReportPanel owner;

  IdentifiersButtonListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onEditClicked(evt);
  }
}
