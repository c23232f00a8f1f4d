/*
 * Forwards Next button clicks to SearchDialog.findNext, which searches forward from the row after
 * the selection.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextButtonListener implements ActionListener {

    final SearchDialog owner;

    NextButtonListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.findNext(evt);
    }
}
