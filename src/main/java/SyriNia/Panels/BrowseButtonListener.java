/*
 * Forwards action events to ReportPanel.onBrowse, which lets the user pick the output directory
 * for the active mode.
 */
package SyriNia.Panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {

  final ReportPanel owner;

  BrowseButtonListener(ReportPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    owner.onBrowse(evt);
  }
}
