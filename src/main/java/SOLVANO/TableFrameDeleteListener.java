/*
 * Forwards each action event, such as a button press, to StatusBoardFrame.onDelete.
 */
package SOLVANO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableFrameDeleteListener implements ActionListener {

    private final StatusBoardFrame self;

    TableFrameDeleteListener(StatusBoardFrame r) {
        this.self = r;
    }

    public void actionPerformed(ActionEvent e) {
        self.onDelete(e);
    }
}
