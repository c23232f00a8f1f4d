/*
 * ActionListener that passes every action event unchanged to the owner MainFrame's
 * onConfigMenuAction method for handling.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToSynopticActionListener implements ActionListener {
  final MainFrame owner;

  ForwardToSynopticActionListener(MainFrame owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onConfigMenuAction(e);
  }
}
