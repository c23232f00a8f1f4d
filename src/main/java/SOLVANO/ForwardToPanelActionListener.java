/*
 * ActionListener that hands every action event, unchanged, to the owner MainFrame's onReportAction
 * method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToPanelActionListener implements ActionListener {
  final MainFrame owner;

  ForwardToPanelActionListener(MainFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onReportAction(e);
  }
}
