/*
 * Forwards filter clicks to TableFrame.onFilter, which opens the document filter for the current
 * subscriber.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterListener implements ActionListener {

    final TableFrame owner;

    FilterListener(final TableFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {        
        owner.onFilter(e);
    }
}
