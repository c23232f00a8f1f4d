/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onFilter.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameFilterListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameFilterListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onFilter(e);
    }
}
