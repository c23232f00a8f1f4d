/*
 * Forwards Previous button clicks to SearchDialog.findPrevious, which searches backward from the
 * row before the current selection.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousButtonListener implements ActionListener {
    final SearchDialog owner;

    PreviousButtonListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.findPrevious(evt);
    }
}
