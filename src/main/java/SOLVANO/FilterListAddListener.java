/*
 * Forwards clicks of FilterManagerDialog's New button to owner.onAdd, which opens a FilterDialog
 * and stores an accepted filter.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterListAddListener implements ActionListener {
    final FilterManagerDialog owner;

    FilterListAddListener(FilterManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onAdd(evt);
    }
}
