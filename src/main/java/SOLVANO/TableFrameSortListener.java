/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onSort.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameSortListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameSortListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onSort(e);
    }
}
