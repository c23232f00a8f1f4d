/*
 * Forwards clicks on the search dialog's Close button to SearchDialog.closeDialog, which disposes
 * the window.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseSearchButtonListener implements ActionListener {
    final SearchDialog owner;

    CloseSearchButtonListener(SearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.closeDialog(evt);
    }
}
