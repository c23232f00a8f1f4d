/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onRefresh.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameRefreshListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameRefreshListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onRefresh(e);
    }
}
