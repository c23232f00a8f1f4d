/*
 * Swing action that calls refresh on the owning StatusBoardFrame each time it fires; the event is
 * ignored.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {

    final StatusBoardFrame owner;

    RefreshAction(StatusBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }
}
