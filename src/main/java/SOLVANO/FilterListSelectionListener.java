/*
 * Forwards every list selection change, including those still adjusting, to
 * owner.onSelectionChanged, which enables or disables Edit and Delete.
 */
package SOLVANO;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FilterListSelectionListener implements ListSelectionListener {
    final FilterManagerDialog owner;

    FilterListSelectionListener(FilterManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        owner.onSelectionChanged(lse);
    }
}
