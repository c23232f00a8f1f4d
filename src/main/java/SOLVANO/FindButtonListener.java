/*
 * Forwards Find button clicks to SearchDialog.find, which always searches forward from the first
 * row.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindButtonListener implements ActionListener {
    final SearchDialog owner;

    FindButtonListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.find(evt);
    }
}
