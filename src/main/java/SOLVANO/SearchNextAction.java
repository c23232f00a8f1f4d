/*
 * Handles F3 by searching forward from the row after the owner's current selection, or from row 0
 * when nothing is selected.
 */
package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchNextAction extends AbstractAction {
    final SearchDialog owner;

    SearchNextAction(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int r = owner.getCurrentRow();
        owner.searchFromIndex(r + 1, SearchDialog.FORWARD);
    }
}
