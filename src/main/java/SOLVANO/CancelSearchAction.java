/*
 * Swing action that disposes its SearchDialog; the dialog binds it to the Escape key.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelSearchAction extends AbstractAction {
    final SearchDialog owner;

    CancelSearchAction(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.owner.dispose();
    }
}
