/*
 * Swing action that ignores its event and calls the owner FrameSynoptic's closeDialog method.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SynopticViewAction extends AbstractAction {
  final FrameSynoptic owner;

  SynopticViewAction(FrameSynoptic owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.closeDialog();
  }
}
