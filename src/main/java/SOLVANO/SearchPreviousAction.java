package SOLVANO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shift+F3 handler; searches backward, starting at the row just before the selected one.
 */
class SearchPreviousAction extends AbstractAction {
    final SearchDialog owner;

    SearchPreviousAction(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int r = owner.getCurrentRow();
        owner.searchFromIndex(r - 1, SearchDialog.BACKWARD);
    }
}
