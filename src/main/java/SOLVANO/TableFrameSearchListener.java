/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onSearch.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameSearchListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameSearchListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onSearch(e);
    }
}
