/*
 * Recomputes a TableFrame's buttons whenever its detail panel reports that a different tab has
 * been selected.
 */
package SOLVANO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TabChangeListener implements PropertyChangeListener {

    final TableFrame owner;

    TabChangeListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        // Every other property name is ignored.
        if (e.getPropertyName().equals("tabbedChangeSelected")) {
            owner.updateButtons();
        }
    }

}
